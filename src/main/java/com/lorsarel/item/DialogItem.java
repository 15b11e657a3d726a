/*
 * Record of one message, holding ids for the message, dialog, sender and receiver, a read flag, a
 * deleted_by value, body and body_ext text, a creation time, and DialogUser objects for both
 * parties. All numeric fields use wrapper types, so an unset value stays null rather than 0. A
 * caller that unboxes getIs_readed() or getCreated_at() into a primitive gets a
 * NullPointerException when the value is missing.
 */
package com.lorsarel.item;

public class DialogItem {

    private Long   	id;	//消息Id
    private Long 	dialog_id;
    private Long   	sender_id;	//消息发送者Id
    private Long   	receiver_id;	//消息接受者Id
    private Integer is_readed;	//消息是否已读
    private Long   	deleted_by;
    private String 	body;
    private String 	body_ext;
    private Long   	created_at;//消息的时间
    /**
     * The sender and receiver objects are stored beside sender_id and receiver_id; nothing here
     * keeps the objects and the ids consistent with each other.
     */
    private DialogUser sender;
    private DialogUser receiver;
    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public Long getDialog_id() {
        return dialog_id;
    }
    public void setDialog_id(Long dialog_id) {
        this.dialog_id = dialog_id;
    }
    public Long getSender_id() {
        return sender_id;
    }
    public void setSender_id(Long sender_id) {
        this.sender_id = sender_id;
    }
    public Long getReceiver_id() {
        return receiver_id;
    }
    public void setReceiver_id(Long receiver_id) {
        this.receiver_id = receiver_id;
    }
    public Integer getIs_readed() {
        return is_readed;
    }
    public void setIs_readed(Integer is_readed) {
        this.is_readed = is_readed;
    }
    public Long getDeleted_by() {
        return deleted_by;
    }
    public void setDeleted_by(Long deleted_by) {
        this.deleted_by = deleted_by;
    }
    public String getBody() {
        return body;
    }
    public void setBody(String body) {
        this.body = body;
    }
    public String getBody_ext() {
        return body_ext;
    }
    public void setBody_ext(String body_ext) {
        this.body_ext = body_ext;
    }
    public Long getCreated_at() {
        return created_at;
    }
    public void setCreated_at(Long created_at) {
        this.created_at = created_at;
    }
    public DialogUser getSender() {
        return sender;
    }
    public void setSender(DialogUser sender) {
        this.sender = sender;
    }
    public DialogUser getReceiver() {
        return receiver;
    }
    public void setReceiver(DialogUser receiver) {
        this.receiver = receiver;
    }
    
    
}

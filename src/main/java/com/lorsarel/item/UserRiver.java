/*
 * Ties a user_id to a notifier_id, an action string and an object identified by object_id,
 * object_type and object_owner_id. It can also carry the loaded notifier and object, plus an
 * ext-data bean, next to those ids. Plain accessors pass values in and out with no checks, so
 * nothing here keeps the ids and the attached objects in step; the code that fills it must.
 */
package com.lorsarel.item;

import java.io.Serializable;
import java.sql.Timestamp;

public class UserRiver implements Serializable {
    /**
     * This value is fixed so that instances serialized earlier still deserialize after compatible
     * edits; changing it makes those streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -3405436815232592248L;
    
    private Long id;
    private Long user_id;
    private Long notifier_id;
    private String action;
    private Long object_id;
    private String object_type;
    private Long object_owner_id;
    //额外需要展示的属性字段
    private UserRiverData object_ext_data;
    private Integer is_readed;
    private Timestamp created_at;
    /**
     * Serializing a UserRiver also writes notifier, object and object_ext_data when they are
     * non-null, so their classes must be serializable too, or writing fails with
     * NotSerializableException.
     */
    private UserRiverNotifier notifier;
    private UserRiverObject object;
    
    public UserRiver() {
        
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The accessor names keep the underscore, so JavaBeans introspection reports this property as
     * user_id, matching the field name rather than a camel-case form.
     */
    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getNotifier_id() {
        return notifier_id;
    }

    public void setNotifier_id(Long notifier_id) {
        this.notifier_id = notifier_id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Long getObject_id() {
        return object_id;
    }

    public void setObject_id(Long object_id) {
        this.object_id = object_id;
    }

    public String getObject_type() {
        return object_type;
    }

    public void setObject_type(String object_type) {
        this.object_type = object_type;
    }

    public Long getObject_owner_id() {
        return object_owner_id;
    }

    public void setObject_owner_id(Long object_owner_id) {
        this.object_owner_id = object_owner_id;
    }

    public UserRiverData getObject_ext_data() {
        return object_ext_data;
    }

    public void setObject_ext_data(UserRiverData object_ext_data) {
        this.object_ext_data = object_ext_data;
    }

    public Integer getIs_readed() {
        return is_readed;
    }

    public void setIs_readed(Integer is_readed) {
        this.is_readed = is_readed;
    }

    public Timestamp getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Timestamp created_at) {
        this.created_at = created_at;
    }

    public UserRiverNotifier getNotifier() {
        return notifier;
    }

    public void setNotifier(UserRiverNotifier notifier) {
        this.notifier = notifier;
    }

    public UserRiverObject getObject() {
        return object;
    }

    public void setObject(UserRiverObject object) {
        this.object = object;
    }

}

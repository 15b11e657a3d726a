/*
 * Serializable bean for the signed-in account, holding an id, a token, contact fields, two area
 * strings, an avatar and an int role, all through plain accessors.
 */
package com.lorsarel.item;

import java.io.Serializable;

/**
 * 登录的用户。
 */
public class User implements Serializable {
    /**
     * Pinned version id; changing it makes previously serialized users unreadable.
     */
    private static final long serialVersionUID = 4713272887495929099L;

    /**
     * A boxed Long, so it can be null; unboxing a null id into a long throws NullPointerException.
     */
    private Long id;
    /**
     * Held as plain text and included in java.io serialization with the rest of the object, since
     * the field is not transient.
     */
    private String access_token;
    private String username;
    private String email;
    private String cellphone;
    private String area1;
    private String area2;
    private String avatar;
    /**
     * A primitive int, so an unset role reads 0; nothing here restricts its range.
     */
    private int role;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getArea1() {
        return area1;
    }

    public void setArea1(String area1) {
        this.area1 = area1;
    }

    public String getArea2() {
        return area2;
    }

    public void setArea2(String area2) {
        this.area2 = area2;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}

/*
 * Serializable bean of five strings and an int status for one customer entry, all stored unchanged
 * through plain accessors.
 */
package com.lorsarel.item;

import java.io.Serializable;

/**
 * 顾问的客户/资源，status 大于 0 为已付款。
 */
public class UserCustomer implements Serializable {
    /**
     * Pinned version id for java.io serialization.
     */
    private static final long serialVersionUID = 5429049983425831933L;

    private String name;
    private String reason;
    private String phone;
    /**
     * Held separately from phone; nothing here derives one from the other, so the caller must set
     * both.
     */
    private String phone_mask;
    private String number;
    /**
     * A primitive int; an unset status reads 0, and negative values are accepted without checks.
     */
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone_mask() {
        return phone_mask;
    }

    public void setPhone_mask(String phone_mask) {
        this.phone_mask = phone_mask;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

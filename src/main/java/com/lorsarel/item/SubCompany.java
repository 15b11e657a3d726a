/*
 * Serializable bean of three strings for one branch, used as the element type of the list in
 * CompanyItem.
 */
package com.lorsarel.item;

import java.io.Serializable;

/**
 * 分公司：名称、电话、地址。
 */
public class SubCompany implements Serializable {
    private static final long serialVersionUID = 923998386263234020L;

    private String name;
    /**
     * Text with no format check, so leading zeros, dashes and spaces are kept exactly as given.
     */
    private String telphone;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

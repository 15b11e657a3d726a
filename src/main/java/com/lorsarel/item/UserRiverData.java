/*
 * Serializable bag of values attached to a UserRiver as object_ext_data: a route and title, five
 * AF_ strings, typeid, save and unread_number. The numeric fields are Integer, not int, so each
 * reads null until it is set.
 */
package com.lorsarel.item;

import java.io.Serializable;

public class UserRiverData implements Serializable {
    private static final long serialVersionUID = 4997148234605952031L;

    private String route;
    private String title;
    private String AF_Name;
    private String AF_Tel;
    private String AF_Email;
    private String AF_City;
    private String AF_Country;
    private Integer typeid;
    private Integer save;
    
    private Integer unread_number;
    
    public Integer getUnread_number() {
        return unread_number;
    }

    public void setUnread_number(Integer unread_number) {
        this.unread_number = unread_number;
    }

    /**
     * Introspection keeps a name whose first two letters are capitals as it is, so this getter
     * exposes the property AF_Name, not aF_Name.
     */
    public String getAF_Name() {
        return AF_Name;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the
     * unqualified assignment reaches the field. Renaming the parameter to AF_Name would make the
     * line assign the parameter to itself and leave the field null; the other AF_ setters follow
     * the same pattern.
     */
    public void setAF_Name(String aF_Name) {
        AF_Name = aF_Name;
    }

    public String getAF_Tel() {
        return AF_Tel;
    }

    public void setAF_Tel(String aF_Tel) {
        AF_Tel = aF_Tel;
    }

    public String getAF_Email() {
        return AF_Email;
    }

    public void setAF_Email(String aF_Email) {
        AF_Email = aF_Email;
    }

    public String getAF_City() {
        return AF_City;
    }

    public void setAF_City(String aF_City) {
        AF_City = aF_City;
    }

    public String getAF_Country() {
        return AF_Country;
    }

    public void setAF_Country(String aF_Country) {
        AF_Country = aF_Country;
    }

    public UserRiverData() {
        
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getTypeid() {
        return typeid;
    }

    public void setTypeid(Integer typeid) {
        this.typeid = typeid;
    }

    public Integer getSave() {
        return save;
    }

    public void setSave(Integer save) {
        this.save = save;
    }

}

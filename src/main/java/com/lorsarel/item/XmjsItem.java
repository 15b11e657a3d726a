/*
 * Serializable bean holding an id, five text sections and an int type, each read and written
 * through its own accessor pair.
 */
package com.lorsarel.item;

import java.io.Serializable;

public class XmjsItem implements Serializable {
    private static final long serialVersionUID = 7883790873890855680L;

    private String id;
    /**
     * The field is capitalised because abstract is a reserved word in Java; the accessors still
     * expose the bean property as abstract.
     */
    private String Abstract;
    private String advantage;
    private String demand;
    private String cooperation;
    private String intercalate;
    /**
     * This is a primitive int, so it reads 0 rather than null when never set, and callers cannot
     * tell an unset type from an explicit 0.
     */
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAbstract() {
        return Abstract;
    }

    public void setAbstract(String abs) {
        this.Abstract = abs;
    }

    public String getAdvantage() {
        return advantage;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    public String getDemand() {
        return demand;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public String getCooperation() {
        return cooperation;
    }

    public void setCooperation(String cooperation) {
        this.cooperation = cooperation;
    }

    public String getIntercalate() {
        return intercalate;
    }

    public void setIntercalate(String intercalate) {
        this.intercalate = intercalate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}

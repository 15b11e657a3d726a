/*
 * Serializable bean for a company name plus a list of SubCompany entries; the list reference is
 * stored and returned as is, not copied.
 */
package com.lorsarel.item;

import java.io.Serializable;
import java.util.List;

/**
 * 联系我们：一家公司及其分公司。
 */
public class CompanyItem implements Serializable {
    private static final long serialVersionUID = 5245232100685958957L;

    private String name;
    /**
     * Null until set, so callers that iterate it need a null check.
     */
    private List<SubCompany> subcompany;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SubCompany> getSubcompany() {
        return subcompany;
    }

    public void setSubcompany(List<SubCompany> subcompany) {
        this.subcompany = subcompany;
    }
}

/*
 * Groups a title and an adviser string with a list of UserStudySteps sub-steps.
 */
package com.lorsarel.item;

import java.util.List;

public class UserStudy {

    private String title;

    private List<UserStudySteps> substeps;

    private String adviser;

    public UserStudy() {

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<UserStudySteps> getSubsteps() {
        return substeps;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes through either reference show
     * in both; null is accepted.
     */
    public void setSubsteps(List<UserStudySteps> substeps) {
        this.substeps = substeps;
    }

    public String getAdviser() {
        return adviser;
    }

    public void setAdviser(String adviser) {
        this.adviser = adviser;
    }

}

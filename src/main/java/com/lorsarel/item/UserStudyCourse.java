/*
 * Holds a course's id, requirement, title, period strings, address, teacher, classtype and
 * banxing, built by a no-argument constructor.
 */
package com.lorsarel.item;

import java.util.List;

public class UserStudyCourse {

    private Long id;
    private String requirement;
    private String title;
    private List<String> course_period;
    private String address;
    private String teacher;
    private String classtype;
    private String banxing;

    public UserStudyCourse() {

    }
}

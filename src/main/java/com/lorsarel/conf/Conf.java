/*
 * Holds server base addresses as string constants; baseUrl and baseUrl1 differ only by the
 * trailing slash.
 */
package com.lorsarel.conf;

public class Conf {


    /**
     * 线上正式地址
     */
    public static final String BaseUrl_Guanjia = "http://api.crm.example/crm/api/";

    public static final String baseUrl="http://app.studyabroad.example/";

    public static final String baseUrl1="http://app.studyabroad.example";
}

/*
 * Static null-and-empty checks chosen by overload on the argument's compile-time type. A String
 * passed as Object gets only the null check, not the blank test.
 */
package com.lorsarel.util;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

public class ValidateUtil {

    /**
     * Whitespace-only strings count as invalid, since "  " trims to empty.
     */
    public static boolean isValid(String str) {
        return (str != null && !"".equals(str.trim()));
    }

    public static boolean isValid(Collection col) {
        return (col != null && (!col.isEmpty()));
    }

    public static boolean isValid(Object[] arr) {
        return (arr != null && arr.length != 0);
    }

    public static boolean isValid(Integer i) {
        return (i != null);
    }

    public static boolean isValid(Long i) {
        return (i != null);
    }

    public static boolean isValid(Object obj) {
        return (obj != null);
    }

    public static boolean isValid(JSONArray obj) {
        return (obj != null && obj.length() != 0);
    }

    public static boolean isValid(JSONObject obj) {
        return (obj != null && obj.length() != 0);
    }

    /**
     * Null throws. An empty string returns true because no character is checked, and
     * Character.isDigit also accepts non-ASCII digits.
     */
    public static boolean isNum(String str){
        boolean result = true;
        int i = str.length();
        while(--i >= 0){
            if (!Character.isDigit(str.charAt(i))){
                result = false;
                break;
            }
        }
        return result;
    }
}

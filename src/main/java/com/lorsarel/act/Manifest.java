/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package com.lorsarel.act;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.lorsarel.act.permission.JPUSH_MESSAGE";
  }
}

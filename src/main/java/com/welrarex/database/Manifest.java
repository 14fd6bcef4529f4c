/*
 * Exposes one custom permission name as a string constant.
 */
package com.welrarex.database;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.welrarex.sjwsdx.permission.JPUSH_MESSAGE";
  }
}

/*
 * Holds the app's custom permission names as string constants, grouped in the nested permission
 * class, so code can refer to them without repeating the literal strings.
 */
package com.ixterex.gyong;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.ixterex.gyong.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.ixterex.gyong.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.ixterex.gyong.permission.MIPUSH_RECEIVE";
    public static final String TT_PANGOLIN = "com.ixterex.gyong.openadsdk.permission.TT_PANGOLIN";
  }
}

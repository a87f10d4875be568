package com.ixterex.gyong.constants;

import unnamed.PrefKeys;

/**
 * Preference keys of the older screens: the same keys as PrefKeys.
 */
public class SpfKey {
    public static String USERID = PrefKeys.userIdKey;
    public static String TOKEN = PrefKeys.tokenKey;
    //4 = logged out
    public static String USERTYPE = PrefKeys.spfKeyUserType;
}

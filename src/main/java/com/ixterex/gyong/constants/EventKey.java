package com.ixterex.gyong.constants;

import unnamed.EventKeys;

/**
 * Keys shared between EventBus posts and preference storage. INSPIRE_TIME is also used as the
 * preference key for the last rewarded video time.
 */
public class EventKey {
    //the user's data changed (login, bind): EventKeys.REFRESH_USER
    public static String MINE = EventKeys.REFRESH_USER;

    //the login source BaseActivity.jumpLogin opens the login screen for: EventKeys.LOGIN
    public static String LOGIN = EventKeys.LOGIN;

    public static String VIDEO = "EVENTVIDEO";

    public static String HOME_ZA = "EVENTHOMEZA";

    public static String HOME_COLLECT = "EVENTHOMECOLLECT";

    public static String HOME_VISIBLE = "HOMEVISIBLE";

    public static String HOME_GONE = "HOMEGONE";

    public static String WEIXIN_LOGIN = "EVENTWXLOGIN";
    public static String MAIN_TAB = "EVENTMAINTAB";
    /**
     * Posted by DialogCoupon after a claim succeeds.
     */
    public static String COUPON = "COUPON";
    public static String INSPIRE_TIME = "INSPIRE_TIME";
    public static String TASK_BILL = "TASK_BILL";
    public static String BING_WEIXIN = "BING_WEIXIN";
}

/*
 * Holds app-wide settings as public static fields that are not final, so any code can reassign
 * them at runtime. They cover paging sizes, layout numbers, storage and third-party credentials,
 * fragment tab tags and timing values.
 */
package com.ixterex.gyong.constants;

public class Constants {

    public static String appId =  "YOUR_APP_ID";
    public static Boolean isSwitch = false;
    public static int page = 1;
    public static int size = 10;
    public static int ad_size = 8;


    public static int roteCompare = 80;
    /**
     * Its comment calls this the dialog's screen margin.
     */
    public static int dialogWidth = 30;//dialog屏幕边距


    // oss配置
    public static String oss_bucketName = "bucket-jhyt";
    public static String oss_endPoint = "http://oss-cn-shenzhen.aliyuncs.com";
    public static String oss_accessKeyId = "YOUR_OSS_ACCESS_KEY_ID";
    public static String oss_accessKeySecret = "YOUR_OSS_ACCESS_KEY_SECRET";
    public static String oss_upload = "video/";
    public static String weixin_id = "YOUR_WEIXIN_APP_ID";
    public static String weixin_key = "YOUR_WEIXIN_KEY";
    public static String QQ_Id = "YOUR_QQ_APP_ID";
    public static String QQ_KEY = "YOUR_QQ_KEY";
    public static String umeng_appkey = "YOUR_UMENG_APPKEY";
    public static String Umeng_Secret = "YOUR_UMENG_SECRET";
    public static String XIAOMI_ID = "YOUR_XIAOMI_APP_ID";
    public static String XIAOMI_KEY = "YOUR_XIAOMI_KEY";
    public static String OPPO_KEY = "YOUR_OPPO_KEY";
    public static String OPPO_SECRET = "YOUR_OPPO_SECRET";
    public static String MEIZU_ID = "YOUR_MEIZU_APP_ID";
    public static String MEIZU_KEY = "YOUR_MEIZU_KEY";
    public static String FOX_ID = "YOUR_FOX_ID";
    public static String FOX_Sercet = "YOUR_FOX_SECRET";

    /**
     * These are tag strings naming the five main fragments.
     */
    public static String FULL_TAB = "FullFragment";
    public static String HOME_TAB = "HomeFragment";
    public static String VIDEO_TAB = "VideoFragment";
    public static String TASK_TAB = "TaskFragment";
    public static String MINE_TAB = "MineFragment";
    public static String YLH_ID = "YOUR_YLH_APP_ID";

    public static int LOADING_DURATION = 1000;

    /**
     * DialogCoupon compares this against the difference between two ToolUtils.getNowDate values as
     * the minimum gap between rewarded videos. Its toast reports the remainder in seconds.
     */
    public static int INSPIRE_TIME = 30;
    public static String PangolinId = "YOUR_PANGOLIN_APP_ID";
    /**
     * DialogCoupon uses this as the CountDownTimer length in milliseconds, so 4000 keeps the
     * cancel text disabled for about 4 s.
     */
    public static int AD_CANCLE = 4000;
}

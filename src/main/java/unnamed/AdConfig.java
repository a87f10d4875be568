/*
 * Ad slot ids for the ad SDK, as string fields read by the app's ad code. The first group are
 * non-final statics, so code can assign other ids at run time. The second group are compile-time
 * constants that Java inlines into the classes using them, so a change needs those classes
 * recompiled.
 */
package unnamed;

/**
 * Ad slot ids of the ad SDK, one per place in the app.
 */
public class AdConfig {

    /**
     * Non-final, so a run-time assignment takes effect for every later read.
     */
    public static String splashAdId = "YOUR_SPLASH_AD_ID";
    public static String splashId = "YOUR_SPLASH_ID";
    public static String insertAdId = "YOUR_INSERT_AD_ID";
    public static String insertId = "YOUR_INSERT_ID";
    public static String inspireId = "YOUR_INSPIRE_ID";
    public static String adInspireSignId = "YOUR_INSPIRE_SIGN_ID";
    public static String adInspireTaskId = "YOUR_INSPIRE_TASK_ID";
    public static String adInsertTaskId = "YOUR_INSERT_TASK_ID";

    /**
     * static final String constants are copied into calling classes at compile time.
     */
    public static final String API_AD_ID = "YOUR_API_AD_ID";
    public static final String FLOW_AD_ID = "YOUR_FLOW_AD_ID";
    public static final String FLOW_ID = "YOUR_FLOW_ID";
    public static final String FULL_SCREEN_ID = "YOUR_FULL_SCREEN_ID";
    public static final String INSERT_AD_ID = "YOUR_INSERT_AD_ID";
    public static final String INSPIRE_AD_ID = "YOUR_INSPIRE_AD_ID";
    public static final String INSPIRE_ID = "YOUR_INSPIRE_ID";
    public static final String INSPIRE_ROUND = "YOUR_INSPIRE_ROUND_ID";
    public static final String RAIN_AD_ID = "YOUR_RAIN_AD_ID";
}

/*
 * Holds preference key names as shared static strings; ApiRequest reads tokenKey, firstUserKey,
 * aidKey and oaidKey through SecurePreferences. The fields are mutable statics, so reassigning one
 * changes the key used by every later read and write.
 */
package unnamed;

public class PrefKeys {

    public static String tokenKey = "TOKEN";
    public static String spfKeyUserType = "SPFKEYUSERTYPE";
    public static String userIdKey = "USERID";
    public static String weixinCodeKey = "WEIXINCODE";

    public static String roundProgressKey = "ROUND_PROGRESSS";

    public static String firstUserKey = "FIRSTUSER";

    public static String sroutineTypeKey = "SROUTINETYPE";

    //个性化推送
    public static String personalizedPushKey = "PERSONALIZED_PUSH";
    //个性化推送类型
    public static String personalizedTypeKey = "PERSONALIZED_TYPE";
    //Oaid
    public static String oaidKey = "OAID";
    //Aid
    public static String aidKey = "AID";

    //广告关闭
    public static String adCloseKey = "AD_CLOSE";
    public static String hidePiggyKey = "hide_piggy";

    //地址
    public static String locationKey = "Location";
    public static String tutntableNumberKey = "TUTNTABLE_NUMBER";
    public static String tutntableNumber2Key = "TUTNTABLE_NUMBER2";

    //直接提现(不看视频)
    public static String directWithdrawKey = "DIRECT_WITHDRAW";
}

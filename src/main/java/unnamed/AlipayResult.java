/*
 * Parses the map an Alipay authorisation returns. resultStatus, result and memo are taken as they
 * are. result is split on & and each key=value pair is checked against four keys that fill
 * resultCode, authCode, userId and openId. Any field stays null if the map is null, result is
 * empty, or its key is absent; memo is only shown through toString.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果: resultStatus, result, memo; result holds the auth fields as k=v&k=v
 */
public class AlipayResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String userId;
    private String openId;

    public AlipayResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            // A null map leaves every field null, so callers must check the getters.
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // "result_code=200&auth_code=abc" gives resultCode "200" and authCode "abc".
        for (String pair : result.split("&")) {
            // Only the first '=' splits the pair, so "k=a=b" gives value "a=b"; a pair with no '='
            // is skipped.
            int i = pair.indexOf('=');
            if (i < 0) {
                continue;
            }
            String key = pair.substring(0, i);
            String value = pair.substring(i + 1);
            // Strips one pair of surrounding quotes, so the quoted form of abc becomes abc; length
            // > 1 keeps a lone quote from counting as both ends.
            if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                value = value.substring(1, value.length() - 1);
            }
            // If a key appears twice, the later value wins.
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            } else if (key.equals("user_id")) {
                userId = value;
            } else if (key.equals("alipay_open_id")) {
                openId = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getOpenId() {
        return openId;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}

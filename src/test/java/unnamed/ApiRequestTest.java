/*
 * Checks the headers ApiRequest builds: an MD5 signature, which this test recomputes from the body
 * or the parameters plus a fixed tail, and also the content type, the token header and the device
 * id headers. Each case reads getHeaders from a new request and compares it with values set in
 * SecurePreferences beforehand, so the preference writes must come in the order shown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ixterex.gyong.networds.responses.FeedBackResponse;
import com.ixterex.gyong.utils.SecurePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    /**
     * Lowercase 32-digit hex of the UTF-8 MD5 digest; %032x restores the leading zeros BigInteger
     * drops, so a digest starting with byte 0x0a still prints as 0a.
     */
    private static String md5(String s) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }

    /**
     * The suffix every signature ends with; version and timestamp are read back from the same
     * headers, so the expected value matches whatever the request stamped.
     */
    private static String tail(Map<String, String> headers) {
        return "appId=YOUR_APP_ID&channelId=YOUR_CHANNEL_ID&version=" + headers.get("version")
                + "&timestamp=" + headers.get("timestamp") + "&key=YOUR_SIGN_KEY";
    }

    @Test
    public void jsonBodyIsSignedAndTheTokenGoesOnlyWhenStored() throws Exception {
        FeedBackResponse body = new FeedBackResponse();
        body.setType("标题");
        body.setContent("a=b<c>");
        Map<String, String> headers = new ApiRequest<>(body).getHeaders();
        // Ten digits means the timestamp counts seconds, not milliseconds.
        assertEquals(10, headers.get("timestamp").length());
        assertEquals("application/json", headers.get("ContentType"));
        // A body request signs json= followed by the serialized object, with fields in declaration
        // order and characters such as < and = left unescaped.
        assertEquals(md5("json={\"type\":\"标题\",\"content\":\"a=b<c>\"}&" + tail(headers)), headers.get("signture"));
        assertFalse(headers.containsKey("Authorization"));

        SecurePreferences.getInstance().edit().putString(PrefKeys.tokenKey, "tk1").commit();
        assertEquals("tk1", new ApiRequest<>(body).getHeaders().get("Authorization"));
        headers = new ApiRequest<>().getHeaders();
        // With no body the signed string starts with json= and has nothing before the ampersand.
        assertEquals(md5("json=&" + tail(headers)), headers.get("signture"));
    }

    @Test
    public void paramsAreSignedSortedAndDeviceHeadersFollowConsent() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("pageNum", "2");
        params.put("bizType", "1");
        Map<String, String> headers = new ApiRequest<>("tk2", params).getHeaders();
        assertEquals("text/xml", headers.get("ContentType"));
        // Parameters are signed sorted by key, so bizType comes before pageNum even though pageNum
        // was inserted first.
        assertEquals(md5("bizType=1&pageNum=2&" + tail(headers)), headers.get("signture"));
        assertEquals("tk2", headers.get("Authorization"));
        assertNull(headers.get("aid"));

        headers = new ApiRequest<>("", new HashMap<>()).getHeaders();
        // An empty token sends no Authorization header, and an empty map leaves only the tail to
        // sign, with no leading ampersand.
        assertEquals(md5(tail(headers)), headers.get("signture"));
        assertFalse(headers.containsKey("Authorization"));

        SecurePreferences.getInstance().edit().putString(PrefKeys.aidKey, "aid1").putString(PrefKeys.oaidKey, "oaid1").commit();
        // Stored aid and oaid stay out of the headers until firstUserKey is true.
        assertNull(new ApiRequest<>("", params).getHeaders().get("aid"));
        SecurePreferences.getInstance().edit().putBoolean(PrefKeys.firstUserKey, true).commit();
        headers = new ApiRequest<>("", params).getHeaders();
        assertEquals("aid1", headers.get("aid"));
        assertEquals("oaid1", headers.get("oaid"));
    }
}

/*
 * Builds the headers and MD5 signature for one API request. Each constructor first stamps a
 * 10-digit seconds timestamp. It then signs either the JSON body or the sorted params, plus fixed
 * appId, channelId, version, timestamp and key fields, and stores the result. Finally it fills the
 * header map with device identifiers (only when the stored first-user flag is true), the
 * timestamp, IDs, an optional Authorization token, the content type, the signature and the
 * version. The timestamp must be assigned before signing, because both signature builders read it.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixterex.gyong.MyApplication;
import com.ixterex.gyong.utils.SecurePreferences;
import com.ixterex.gyong.utils.ToolUtils;
import com.mb.adsdk.tools.DeviceUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApiRequest<T> {

   /**
    * The body is serialized into the "json=" part of the body signature. The signature is computed
    * once in the constructor, so assigning a new body later leaves the stored signature and header
    * unchanged.
    */
   public T body;
   /**
    * Only the params constructor assigns this map. buildQuerySignature dereferences it, so it must
    * be non-null whenever that method runs.
    */
   public Map<String, String> params;

   /**
    * Seconds as text: the first 10 digits of the millisecond clock, e.g. 1234567890123 becomes
    * "1234567890".
    */
   public final String timestamp;
   public final String signature;
   /**
    * Copied into the "ContentType" header only; neither signature includes it.
    */
   public String contentType = "";
   /**
    * Returns the live map, so entries a caller adds or replaces go out with the request.
    */
   public Map<String, String> getHeaders() {
      return headers;
   }

   /**
    * A HashMap, so iteration order is not the order in which the constructors insert headers.
    */
   public final Map<String, String> headers;

   public final String buildQuerySignature(){

      // the signature is md5 of the sorted params followed by appId, channelId, version, timestamp and key

      Map<String, String> sort = new LinkedHashMap<>();
      // Keys are sorted in natural String order, which is case-sensitive ("Z" sorts before "a"),
      // and copied into a LinkedHashMap to keep that order. For example, {b=2, a=1} becomes
      // "a=1&b=2" before the fixed fields are appended.
      Object [] array = params.keySet().toArray();
      Arrays.sort(array);
      for (Object o : array) {
         sort.put((String) o, params.get(o));
      }
      String query = "";
      for (Map.Entry<String, String> entry : sort.entrySet()) {
         String key = entry.getKey();
         String v = entry.getValue();
         // Each entry contains "=", so the query is empty only before the first entry; this puts
         // "&" between entries and never before the first. A null value is concatenated as the
         // text "null".
         if(TextUtils.isEmpty(query)){
            query = key + "=" + v;
         } else {
            query += "&"+key + "=" + v;
         }
      }
      // With no params, the fixed fields start the string without a leading "&".
      if(TextUtils.isEmpty(query)){
         query += "appId=YOUR_APP_ID&channelId=YOUR_CHANNEL_ID&version="+ ToolUtils.getVersionName(false)+ "&timestamp="+timestamp+"&key=YOUR_SIGN_KEY";
      } else {
         query += "&appId=YOUR_APP_ID&channelId=YOUR_CHANNEL_ID&version="+ToolUtils.getVersionName(false)
                 + "&timestamp="+timestamp+"&key=YOUR_SIGN_KEY";
      }
      // Result is a 32-character lowercase hex string, or null if the MD5 digest is unavailable.
      return md5(query);
   }

   public final String buildBodySignature(){
      // A null body signs "json=" with nothing after it. Otherwise the Gson output, with HTML
      // escaping off, is signed exactly as Gson writes it.
      String json = "json=";
      if (body != null)
         json = "json="+toJson(body);
      String query = json + "&appId=YOUR_APP_ID&channelId=YOUR_CHANNEL_ID&version="+ToolUtils.getVersionName(false)+ "&timestamp="+timestamp+"&key=YOUR_SIGN_KEY";
      return md5(query);
   }

   public ApiRequest(T body) {
      this.contentType = "application/json";
      this.headers = new HashMap<>();
      this.body = body;
      // substring(0,10) assumes the millisecond value has at least 10 digits.
      this.timestamp = String.valueOf(System.currentTimeMillis()).substring(0,10);
      this.signature = buildBodySignature();
      // Device identifiers are sent only when the first-user flag is stored as true. Each one is
      // skipped if it is empty, so the server may receive any subset of the four.
      if (SecurePreferences.getInstance().getBoolean(PrefKeys.firstUserKey, false)) {
         String aid = SecurePreferences.getInstance().getString(PrefKeys.aidKey, "");
         String imei = DeviceUtils.getImei(MyApplication.getApplication());
         String  deviceId = DeviceUtils.getAndroidID(MyApplication.getApplication());
         String  oaid = SecurePreferences.getInstance().getString(PrefKeys.oaidKey, "");

         if (!TextUtils.isEmpty(aid)) {
            headers.put("aid", aid);
         }
         if (!TextUtils.isEmpty(imei)) {
            headers.put("imei", imei);
         }
         if (!TextUtils.isEmpty(deviceId)) {
            headers.put("deviceId", deviceId);
         }

         if (!TextUtils.isEmpty(oaid)) {
            headers.put("oaid", oaid);
         }
      }
      System.out.println("11111:"+timestamp);
      System.out.println("11111:"+signature);
      headers.put("timestamp", timestamp);
      headers.put("appId", "YOUR_APP_ID");
      headers.put("channelId", "YOUR_CHANNEL_ID");
      String token = SecurePreferences.getInstance().getString(PrefKeys.tokenKey, "");
      // The token comes from stored preferences here; with no saved token, no Authorization header
      // is sent.
      if (!TextUtils.isEmpty(token)) {
         headers.put("Authorization", token);
      }
       headers.put("ContentType", contentType);
       headers.put("signture", signature);
      headers.put("version", ToolUtils.getVersionName(false));
   }

   /**
    * Signed with the sorted params instead of a JSON body.
    */
   public ApiRequest(String token,Map<String, String> params) {
      // The token comes from the argument instead of preferences, and the signature covers the
      // sorted params rather than a body. params is assigned before the timestamp and signature so
      // that buildQuerySignature can read both.
      this.contentType = "text/xml";
      this.params = params;
      this.headers = new HashMap<>();
      this.timestamp = String.valueOf(System.currentTimeMillis()).substring(0,10);
      this.signature = buildQuerySignature();
      if (SecurePreferences.getInstance().getBoolean(PrefKeys.firstUserKey, false)) {
         String aid = SecurePreferences.getInstance().getString(PrefKeys.aidKey, "");
         String imei = DeviceUtils.getImei(MyApplication.getApplication());
         String  deviceId = DeviceUtils.getAndroidID(MyApplication.getApplication());
         String  oaid = SecurePreferences.getInstance().getString(PrefKeys.oaidKey, "");

         if (!TextUtils.isEmpty(aid)) {
            headers.put("aid", aid);
         }
         if (!TextUtils.isEmpty(imei)) {
            headers.put("imei", imei);
         }
         if (!TextUtils.isEmpty(deviceId)) {
            headers.put("deviceId", deviceId);
         }

         if (!TextUtils.isEmpty(oaid)) {
            headers.put("oaid", oaid);
         }
      }
      headers.put("timestamp", timestamp);
      headers.put("appId", "YOUR_APP_ID");
      headers.put("channelId", "YOUR_CHANNEL_ID");
      headers.put("ContentType", contentType);
      headers.put("signture", signature);
      // A null or empty token argument omits the Authorization header.
      if (!TextUtils.isEmpty(token)) {
         headers.put("Authorization", token);
      }

      headers.put("version", ToolUtils.getVersionName(false));
   }


   /**
    * The body stays null, so the signature covers the bare "json=" prefix plus the fixed fields.
    */
   public ApiRequest() {
      this.contentType = "application/json";
      this.headers = new HashMap<>();
      this.timestamp = String.valueOf(System.currentTimeMillis()).substring(0,10);
      this.signature = buildBodySignature();
      if (SecurePreferences.getInstance().getBoolean(PrefKeys.firstUserKey, false)) {
         String aid = SecurePreferences.getInstance().getString(PrefKeys.aidKey, "");
         String imei = DeviceUtils.getImei(MyApplication.getApplication());
         String  deviceId = DeviceUtils.getAndroidID(MyApplication.getApplication());
         String  oaid = SecurePreferences.getInstance().getString(PrefKeys.oaidKey, "");

         if (!TextUtils.isEmpty(aid)) {
            headers.put("aid", aid);
         }
         if (!TextUtils.isEmpty(imei)) {
            headers.put("imei", imei);
         }
         if (!TextUtils.isEmpty(deviceId)) {
            headers.put("deviceId", deviceId);
         }

         if (!TextUtils.isEmpty(oaid)) {
            headers.put("oaid", oaid);
         }
      }
      headers.put("timestamp", timestamp);
      headers.put("appId", "YOUR_APP_ID");
      headers.put("channelId", "YOUR_CHANNEL_ID");
      String token = SecurePreferences.getInstance().getString(PrefKeys.tokenKey, "");
      if (!TextUtils.isEmpty(token)) {
         headers.put("Authorization", token);
      }
      headers.put("ContentType", contentType);
      headers.put("signture", signature);
      headers.put("version", ToolUtils.getVersionName(false));
   }

   /**
    * getBytes uses the platform default charset. Each digest byte becomes two hex digits, e.g.
    * byte 5 gives "05" and byte -1 gives "ff".
    */
   public static String md5(String string) {
      byte[] hash;
      try {
         hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
      } catch (NoSuchAlgorithmException e) {
         e.printStackTrace();
         return null;
      }
      StringBuilder hex = new StringBuilder();
      for (byte b : hash) {
         int i = b;
         // Maps a negative signed byte to its unsigned value: -1 + 256 = 255.
         if (i < 0)  i += 256;
         if (i < 0x10) hex.append("0");
         hex.append(Integer.toHexString(i));
      }
      return hex.toString();
   }

   /**
    * Creates a new Gson for each call. Disabling HTML escaping keeps characters such as < and =
    * literal, so the signed JSON matches the text Gson would otherwise escape.
    */
   public static String toJson(Object object) {
      GsonBuilder builder = new GsonBuilder();
      builder.disableHtmlEscaping();
      Gson gson = builder.create();
      return gson.toJson(object);
   }

}

/*
 * Runs the user/ endpoints of ApiService as static calls, each of which fires one request and
 * returns at once. params() starts a form map, and headers() turns the stored token plus that same
 * map into request headers. call() subscribes on the IO scheduler and passes the result or the
 * failure code to the listener on the Android main thread.
 */
package com.ixterex.gyong.networds;

import com.ixterex.gyong.networds.requests.ReflectRequest;
import com.ixterex.gyong.networds.responses.AdGatherResponse;
import com.ixterex.gyong.networds.responses.LoginResponse;
import com.ixterex.gyong.networds.responses.PageResponse;
import com.ixterex.gyong.networds.responses.ShareResponse;
import com.ixterex.gyong.networds.responses.VideoAdvReponse;
import com.ixterex.gyong.networds.responses.VideoResponse;
import com.ixterex.gyong.utils.SecurePreferences;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import unnamed.ApiRequest;
import unnamed.PrefKeys;
import unnamed.ResponseCallback;
import unnamed.SubscriberFactory;

/**
 * The older screens' calls, on the same client, headers and envelope as ApiCalls.
 */
public class UserManager {

    /**
     * The code type travels as the form field type, next to phone.
     */
    public static void code(String phone, String codeType, ResponseResultListener<String> listener) {
        Map<String, Object> params = params("phone", phone);
        params.put("type", codeType);
        call(ApiClient.service().userCode(params, headers(params)), listener);
    }

    public static void login(String phone, String code, ResponseResultListener<LoginResponse> listener) {
        Map<String, Object> params = params("phone", phone);
        params.put("code", code);
        call(ApiClient.service().userLogin(params, headers(params)), listener);
    }

    public static void bingMobile(String phone, String code, ResponseResultListener<String> listener) {
        Map<String, Object> params = params("phone", phone);
        params.put("code", code);
        call(ApiClient.service().userBingMobile(params, headers(params)), listener);
    }

    /**
     * All four values go into the form map, and Retrofit rejects a null value there, so none of
     * them may be null.
     */
    public static void saveAlipay(String name, String account, String phone, String code, ResponseResultListener<String> listener) {
        Map<String, Object> params = params("name", name);
        params.put("account", account);
        params.put("phone", phone);
        params.put("code", code);
        call(ApiClient.service().userSaveAlipay(params, headers(params)), listener);
    }

    /**
     * The page number is sent as its decimal text, so 2 becomes "2".
     */
    public static void getCollectList(int page, ResponseResultListener<PageResponse<VideoResponse>> listener) {
        Map<String, Object> params = params("page", String.valueOf(page));
        call(ApiClient.service().userGetCollectList(params, headers(params)), listener);
    }

    public static void getCollection(String id, ResponseResultListener<String> listener) {
        Map<String, Object> params = params("id", id);
        call(ApiClient.service().userGetCollection(params, headers(params)), listener);
    }

    public static void getlike(String id, ResponseResultListener<String> listener) {
        Map<String, Object> params = params("id", id);
        call(ApiClient.service().userGetlike(params, headers(params)), listener);
    }

    public static void getlikeList(int page, ResponseResultListener<PageResponse<VideoResponse>> listener) {
        Map<String, Object> params = params("page", String.valueOf(page));
        call(ApiClient.service().userGetlikeList(params, headers(params)), listener);
    }

    public static void getVideoList(int page, ResponseResultListener<PageResponse<VideoResponse>> listener) {
        Map<String, Object> params = params("page", String.valueOf(page));
        call(ApiClient.service().userGetVideoList(params, headers(params)), listener);
    }

    public static void delUserVideo(String id, ResponseResultListener<String> listener) {
        Map<String, Object> params = params("id", id);
        call(ApiClient.service().userDelUserVideo(params, headers(params)), listener);
    }

    /**
     * page and type are sent as text. keyword must not be null, because Retrofit rejects a null
     * value in a field map.
     */
    public static void getVideo(int page, int type, String keyword, ResponseResultListener<List<VideoAdvReponse>> listener) {
        Map<String, Object> params = params("page", String.valueOf(page));
        params.put("type", String.valueOf(type));
        params.put("keyword", keyword);
        call(ApiClient.service().userGetVideo(params, headers(params)), listener);
    }

    public static void getShareInfo(String id, ResponseResultListener<ShareResponse> listener) {
        Map<String, Object> params = params("id", id);
        call(ApiClient.service().userGetShareInfo(params, headers(params)), listener);
    }

    public static void getVideoView(String id, int type, ResponseResultListener<String> listener) {
        Map<String, Object> params = params("id", id);
        params.put("type", String.valueOf(type));
        call(ApiClient.service().userGetVideoView(params, headers(params)), listener);
    }

    /**
     * This call has no parameters, so its headers are built from an empty map.
     */
    public static void getAdGether(ResponseResultListener<List<AdGatherResponse>> listener) {
        call(ApiClient.service().userGetAdGether(headers(new HashMap<>())), listener);
    }

    /**
     * The headers come from an ApiRequest built on the request object alone, without the stored
     * token that headers() reads.
     */
    public static void getReflect(ReflectRequest request, ResponseResultListener<String> listener) {
        call(ApiClient.service().userGetReflect(request, new ApiRequest<>(request).getHeaders()), listener);
    }

    /**
     * Returns a new mutable HashMap holding one entry, so callers can add more keys before they
     * build headers.
     */
    private static Map<String, Object> params(String key, String value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    /**
     * Reads the token from SecurePreferences, using an empty string when none is stored, and
     * passes it with the params to ApiRequest. getHeaders() runs right here, so a key added to the
     * map afterwards would still be sent in the form but was absent when the headers were made.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, String> headers(Map<String, Object> params) {
        String token = SecurePreferences.getInstance().getString(PrefKeys.tokenKey, "");
        return new ApiRequest(token, params).getHeaders();
    }

    /**
     * The request runs on the IO scheduler, and both callbacks arrive on the main thread, so
     * listeners may touch views directly.
     */
    private static <T> void call(Observable<T> observable, final ResponseResultListener<T> listener) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberFactory<T>().create(new ResponseCallback<T>() {
                    @Override
                    public void onSuccess(T data, String msg) {
                        listener.success(data, msg);
                    }

                    @Override
                    public void failed(String code, String msg) {
                        listener.failed(code, msg);
                    }
                }));
    }
}

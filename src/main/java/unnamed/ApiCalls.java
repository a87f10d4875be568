/*
 * Turns backend endpoints into static, fire-and-forget calls. A method wraps the caller's
 * ResponseCallback in a Subscriber from SubscriberFactory, then gathers its inputs into either a
 * parameter map or a request object. It hands those to ApiRequest, or VideoApiRequest for video
 * endpoints, to get headers, and asks an ApiClient service for an Observable. Every method
 * subscribes on the RxJava io scheduler and observes on the Android main thread, so the network
 * work runs in the background while the callback runs on the UI thread. Many map-based calls read
 * the session token from SecurePreferences at call time, so they send whatever token is stored at
 * that moment. Video endpoints use a freshly built ApiClient and its videoService rather than the
 * shared ApiClient.service().
 */
package unnamed;

import android.text.TextUtils;

import com.ixterex.gyong.networds.ApiClient;
import com.ixterex.gyong.networds.requests.CodeRequest;
import com.ixterex.gyong.networds.requests.LoginRequest;
import com.ixterex.gyong.networds.requests.PersonalRequest;
import com.ixterex.gyong.networds.requests.VideoRequest;
import com.ixterex.gyong.networds.responses.AdResponse;
import com.ixterex.gyong.networds.responses.AlipayResponse;
import com.ixterex.gyong.networds.responses.BeanRecoredResponse;
import com.ixterex.gyong.networds.responses.BoxResponse;
import com.ixterex.gyong.networds.responses.DaySignResponse;
import com.ixterex.gyong.networds.responses.FeedBackResponse;
import com.ixterex.gyong.networds.responses.IngotRecoredResponse;
import com.ixterex.gyong.networds.responses.LoginResponse;
import com.ixterex.gyong.networds.responses.MineResponse;
import com.ixterex.gyong.networds.responses.NavContentResponse;
import com.ixterex.gyong.networds.responses.NewGiftResponse;
import com.ixterex.gyong.networds.responses.PiggyBankResponse;
import com.ixterex.gyong.networds.responses.ProtocolResponse;
import com.ixterex.gyong.networds.responses.RainResponse;
import com.ixterex.gyong.networds.responses.RankListResponse;
import com.ixterex.gyong.networds.responses.RankResponse;
import com.ixterex.gyong.networds.responses.RecordResponse;
import com.ixterex.gyong.networds.responses.TabResponse;
import com.ixterex.gyong.networds.responses.TaskAcountResponse;
import com.ixterex.gyong.networds.responses.TaskResponse;
import com.ixterex.gyong.networds.responses.TaskRewardResponse;
import com.ixterex.gyong.networds.responses.TurntableInfoResponse;
import com.ixterex.gyong.networds.responses.TurntableResponse;
import com.ixterex.gyong.networds.responses.TurntableResultResponse;
import com.ixterex.gyong.networds.responses.VersionResponse;
import com.ixterex.gyong.networds.responses.VideoAdvReponse;
import com.ixterex.gyong.networds.responses.VideoResponse;
import com.ixterex.gyong.networds.responses.VideoRoundResponse;
import com.ixterex.gyong.networds.responses.VideoRoundWithdrawResponse;
import com.ixterex.gyong.networds.responses.WithDrawResponse;
import com.ixterex.gyong.networds.responses.WithdrawResultResponse;
import com.ixterex.gyong.utils.SecurePreferences;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Has only static methods and no fields, so calls share no state here beyond the stored token and
 * what ApiClient.service() returns. No method returns a value, and the Subscription that subscribe
 * produces is discarded. A started request therefore cannot be cancelled by the caller, and
 * results arrive only through the ResponseCallback.
 */
public class ApiCalls {


    /**
     * Phone and code go in a LoginRequest body, and the same object is handed to ApiRequest, which
     * adds the stored token. The result is typed MineResponse, unlike loginWithPhone, which
     * sends the same fields and gets a LoginResponse.
     */
    public static void loginByPhone(String phone, String code, ResponseCallback<MineResponse> response) {
        // The Subscriber and the factory are raw types, so the compiler does not check that the
        // callback's type matches the Observable's element type; a mismatch would only show at run
        // time.
        Subscriber subscriber = new SubscriberFactory().create(response);
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setPhone(phone);
        loginRequest.setCode(code);
        ApiRequest apiRequest = new ApiRequest(loginRequest);
        Observable<MineResponse> observable = ApiClient.service().loginByPhone(loginRequest, apiRequest.getHeaders());
        // subscribeOn(io) starts the request on a background thread, and observeOn(mainThread)
        // delivers success or failure on the UI thread. unsubscribeOn(io) keeps teardown work off
        // the UI thread. The same chain ends every method in this class.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Sends openId as a one-entry map. Unlike the LoginRequest-based logins, it reads the token
     * here and gives ApiRequest the token together with the same map that becomes the body.
     */
    public static void loginByOpenId(String openId, ResponseCallback<MineResponse> response) {
        Subscriber subscriber = new SubscriberFactory().create(response);
        // getString falls back to the empty string, so with no stored token ApiRequest receives ""
        // rather than null.
        String token = SecurePreferences.getInstance().getString(PrefKeys.tokenKey, "");
        Map<String, Object> params = new HashMap<>();
        params.put("openId", openId);
        ApiRequest apiRequest = new ApiRequest(token, params);
        Observable<MineResponse> observable = ApiClient.service().loginByOpenId(params, apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //获取服务协议信息
    public static void fetchProtocol(int protocolType, ResponseCallback<ProtocolResponse> listener) {
        // protocolType is sent as text, so 2 becomes "2". The map is the request body, and
        // ApiRequest is built with an explicit empty token instead of the stored one.
        Subscriber subscriber = new SubscriberFactory<>().create(listener);
        Map<String, Object> params = new HashMap();
        params.put("protocolType", String.valueOf(protocolType));
        // The empty-string token is passed literally; SecurePreferences is not consulted by this
        // method.
        ApiRequest<Map<String, Object>> apiRequest = new ApiRequest("", params);
        Observable<ProtocolResponse> observable = ApiClient.service().getProtocol(params, apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //获取宝箱信息
    public static void fetchBox(ResponseCallback<BoxResponse> listener) {
        // No parameters: the no-argument ApiRequest supplies the headers and getBox takes nothing
        // else. The other parameterless fetches below follow the same pattern.
        Subscriber subscriber = new SubscriberFactory<>().create(listener);
        ApiRequest apiRequest = new ApiRequest();
        Observable<BoxResponse> observable = ApiClient.service().getBox(apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //微信账号登录
    public static void loginAndFetchMine(String code, ResponseCallback<MineResponse> listener) {
        // Only the code is set on the LoginRequest and phone stays unset. The same object is both
        // the body and the ApiRequest input, and the reply is parsed as a MineResponse.
        Subscriber subscriber = new SubscriberFactory<>().create(listener);
        LoginRequest request = new LoginRequest();
        request.setCode(code);
        ApiRequest<LoginRequest> apiRequest = new ApiRequest(request);
        Observable<MineResponse> observable = ApiClient.service().loginAndGetMine(request, apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //一键登陆
    public static void loginWithCode(String code, ResponseCallback<LoginResponse> listener) {
        // Sends the same code-only LoginRequest as loginAndFetchMine but to the loginWithCode
        // endpoint, whose reply is a LoginResponse rather than a MineResponse.
        Subscriber subscriber = new SubscriberFactory<>().create(listener);
        LoginRequest request = new LoginRequest();
        request.setCode(code);
        ApiRequest<LoginRequest> apiRequest = new ApiRequest(request);
        Observable<LoginResponse> observable = ApiClient.service().loginWithCode(request, apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //请求验证码
    public static void sendCode(String phone, ResponseCallback<String> listener) {
        // The callback is typed String, so the reply is handed over as text rather than as a
        // parsed model.
        Subscriber subscriber = new SubscriberFactory<>().create(listener);
        // The phone number goes into the CodeRequest constructor. That one object is both the body
        // and the ApiRequest input, which adds the stored token.
        CodeRequest request = new CodeRequest(phone);
        ApiRequest<CodeRequest> apiRequest = new ApiRequest(request);
        Observable<String> observable = ApiClient.service().sendCode(request, apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }



    //日签签到
    public static void fetchDaySign(ResponseCallback<DaySignResponse> listener) {
        // ApiRequest is declared with a String type argument but built with no body. Only its
        // headers are used.
        Subscriber subscriber = new SubscriberFactory<>().create(listener);
        ApiRequest<String> apiRequest = new ApiRequest();
        Observable<DaySignResponse> observable = ApiClient.service().getDaySign(apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //获取雨活动信息
    public static void fetchRainInfo(ResponseCallback<RainResponse> listener) {
        // Headers only; the rain activity data comes back as a RainResponse.
        Subscriber subscriber = new SubscriberFactory<>().create(listener);
        ApiRequest<String> apiRequest = new ApiRequest();
        Observable<RainResponse> observable = ApiClient.service().getRainInfo(apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //排行榜页面信息
    public static void fetchRankInfo(ResponseCallback<RankResponse> listener) {
        // Headers only. This returns the single RankResponse for the page, while fetchRankList
        // returns paged rows.
        Subscriber subscriber = new SubscriberFactory<>().create(listener);
        ApiRequest<String> apiRequest = new ApiRequest();
        Observable<RankResponse> observable = ApiClient.service().getRankInfo(apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //获取任务列表
    public static void fetchTaskList(ResponseCallback<List<TaskResponse>> response) {
        // The reply is a list, so the callback receives List<TaskResponse>. The factory is raw
        // here but uses the diamond form elsewhere; erasure makes the two behave the same at run
        // time.
        Subscriber subscriber = new SubscriberFactory().create(response);
        ApiRequest apiRequest = new ApiRequest();
        Observable<List<TaskResponse>> observable = ApiClient.service().getTaskList(apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //获取tab标签列表
    public static void fetchTabs(ResponseCallback<List<TabResponse>> response) {
        // Headers only; the tab list is returned as List<TabResponse>.
        Subscriber subscriber = new SubscriberFactory().create(response);
        ApiRequest apiRequest = new ApiRequest();
        Observable<List<TabResponse>> observable = ApiClient.service().getTabs(apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //获取提现结果
    public static void fetchWithdrawResult(String orderNo, ResponseCallback<WithdrawResultResponse> response) {
        // Reads the stored token before building the map. orderNo goes in as given, so a null
        // orderNo becomes a null map value rather than being left out.
        Subscriber subscriber = new SubscriberFactory().create(response);
        String token = SecurePreferences.getInstance().getString(PrefKeys.tokenKey, "");
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        // The same map is both the body of getWithdrawResult and the ApiRequest input, so the
        // headers are built from exactly the parameters that are sent.
        ApiRequest apiRequest = new ApiRequest(token, params);
        Observable<WithdrawResultResponse> observable = ApiClient.service().getWithdrawResult(params, apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //获取导航内容
    public static void fetchNavContent(int type, ResponseCallback<List<NavContentResponse>> listener) {
        // params stays empty: type travels as its own argument to getNavContent, and the map only
        // feeds VideoApiRequest when it builds headers.
        Subscriber subscriber = new SubscriberFactory<>().create(listener);
        Map<String, Object> params = new HashMap();

        VideoApiRequest<Map<String, Object>> apiRequest = new VideoApiRequest(params);
        // A new ApiClient with a fixed base address is created on every call. This request
        // therefore does not go through the client returned by ApiClient.service().
        Observable<List<NavContentResponse>> observable = new ApiClient("https://videoapi.example/api/").videoService.getNavContent(type, apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * The HashMap given to ApiRequest is not passed to getUserSettings, which receives only the
     * headers. The token is an explicit empty string, not the stored value.
     */
    public static void fetchUserSettings(ResponseCallback<String> response) {
        Subscriber subscriber = (new SubscriberFactory()).create(response);
        ApiRequest apiRequest = new ApiRequest("", new HashMap());
        Observable<String> observable = ApiClient.service().getUserSettings(apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    //转盘页用户信息
    public static void fetchTurntable(ResponseCallback<TurntableResponse> response) {
        // Headers only; the user's turntable state comes back as a TurntableResponse.
        Subscriber subscriber = (new SubscriberFactory()).create(response);
        ApiRequest apiRequest = new ApiRequest();
        Observable<TurntableResponse> observable = ApiClient.service().getTurntable(apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    //转盘页抽奖结果
    public static void fetchTurntableResult(ResponseCallback<TurntableResultResponse> response) {
        // Sends no parameters describing the draw, only headers, and receives a
        // TurntableResultResponse.
        Subscriber subscriber = (new SubscriberFactory()).create(response);
        ApiRequest apiRequest = new ApiRequest();
        Observable<TurntableResultResponse> observable = ApiClient.service().getTurntableResult(apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    //转盘页其他说明信息
    public static void fetchTurntableInfo(ResponseCallback<List<TurntableInfoResponse>> response) {
        // Headers only; the reply is a list of TurntableInfoResponse entries for the page's
        // descriptive text.
        Subscriber subscriber = (new SubscriberFactory()).create(response);
        ApiRequest apiRequest = new ApiRequest();
        Observable<List<TurntableInfoResponse>> observable = ApiClient.service().getTurntableInfo(apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Uses the diamond form for both the factory and ApiRequest; the request itself is headers
     * only.
     */
    public static void fetchAd(ResponseCallback<AdResponse> listener) {
        Subscriber subscriber = ( new SubscriberFactory<>()).create( listener);
        ApiRequest<String> apiRequest = new ApiRequest<>();
        Observable<AdResponse> observable = ApiClient.service().getAd(apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    //获取任务账户
    public static void fetchTaskAccount(ResponseCallback<TaskAcountResponse> response) {
        // Headers only; the task account comes back as a TaskAcountResponse.
        Subscriber subscriber = new SubscriberFactory().create(response);
        ApiRequest apiRequest = new ApiRequest();
        Observable<TaskAcountResponse> observable = ApiClient.service().getTaskAccount(apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }



    //获取版本信息
    public static void fetchVersionInfo(ResponseCallback<VersionResponse> response) {
        // Calls getVersionInfo. checkAppVersion calls a different endpoint, checkVersion, but
        // expects the same VersionResponse model.
        Subscriber subscriber = new SubscriberFactory().create(response);
        ApiRequest apiRequest = new ApiRequest();
        Observable<VersionResponse> observable = ApiClient.service().getVersionInfo(apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


    /**
     * 获取简单的配置信息
     */
    public static void fetchSimpleConfig(ResponseCallback<String> response) {
        // Headers only; the configuration comes back as raw text through a String callback.
        Subscriber subscriber = new SubscriberFactory().create(response);
        ApiRequest apiRequest = new ApiRequest();
        Observable<String> observable = ApiClient.service().getSimpleConfig(apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


    //新人礼包
    public static void fetchNewGift(ResponseCallback<NewGiftResponse> listener) {
        // Headers only; the new-user gift arrives as a NewGiftResponse.
        Subscriber subscriber = new SubscriberFactory<>().create(listener);
        ApiRequest<String> apiRequest = new ApiRequest();
        Observable<NewGiftResponse> observable = ApiClient.service().getNewGift(apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //获取视频轮次信息
    public static void fetchVideoRound(ResponseCallback<VideoRoundResponse> listener) {
        // Headers only; the current video round arrives as a VideoRoundResponse.
        Subscriber subscriber = new SubscriberFactory<>().create(listener);
        ApiRequest<String> apiRequest = new ApiRequest();
        Observable<VideoRoundResponse> observable = ApiClient.service().getVideoRound(apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //提现页信息
    public static void fetchWithdrawInfo(ResponseCallback<WithDrawResponse> listener) {
        // Headers only; the withdraw page data arrives as a WithDrawResponse.
        Subscriber subscriber = new SubscriberFactory<>().create(listener);
        ApiRequest<String> apiRequest = new ApiRequest();
        Observable<WithDrawResponse> observable = ApiClient.service().getWithdrawInfo(apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 提交选项
     */
    public static void submitOption(String optionId, ResponseCallback<Object> response) {
        // optionId goes in unchanged as a String. The reply is typed Object, so the callback gets
        // whatever the subscriber produces without a specific model.
        Subscriber subscriber = new SubscriberFactory().create(response);
        String token = SecurePreferences.getInstance().getString(PrefKeys.tokenKey, "");
        Map<String, Object> params = new HashMap<>();
        params.put("optionId", optionId);
        ApiRequest apiRequest = new ApiRequest(token, params);
        Observable<Object> observable = ApiClient.service().submitOption(params, apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 直接上报视频状态
     */
    public static void reportVideoStatus(String id, int status,String videoTime) {
        // Unlike the other methods, this one takes no callback and checks the stored token first.
        // TextUtils.isEmpty is true for both null and "", so with no stored token nothing is sent
        // at all.
        String token = SecurePreferences.getInstance().getString(PrefKeys.tokenKey, "");
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // Both callback bodies are empty, so the outcome is discarded; the subscriber exists only
        // so the chain has something to subscribe to.
        Subscriber subscriber = new SubscriberFactory().create(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {}

            @Override
            public void failed(String code, String msg) {}
        });
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // status is turned into text, so 3 becomes "3". id and videoTime go in as given, so either
        // can be a null value in the map.
        params.put("status", String.valueOf(status));
        params.put("videoTime",videoTime);
        // The token checked above is the one handed to ApiRequest, so the header token and the
        // early-return check always agree within one call.
        ApiRequest apiRequest = new ApiRequest(token, params);
        Observable<String> observable = ApiClient.service().reportVideoStatus(params, apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);


    }

    /**
     * Pagination: pageSize is always AppConstants.PAGE_SIZE and pageNum is the caller's page. For
     * pageNum 2 and bizType 5, the map holds pageSize as text, pageNum "2" and bizType "5".
     * Nothing here checks that pageNum is in range.
     */
    public static void fetchRecords(int pageNum, int bizType, ResponseCallback<List<RecordResponse>> listener) {
        Subscriber subscriber = new SubscriberFactory<>().create(listener);
        String token = SecurePreferences.getInstance().getString(PrefKeys.tokenKey, "");
        Map<String, Object> params = new HashMap();

        // pageSize is converted with String.valueOf like the other numbers, so every value in this
        // map is a String.
        params.put("pageSize", String.valueOf(AppConstants.PAGE_SIZE));
        params.put("pageNum", String.valueOf(pageNum));
        params.put("bizType", String.valueOf(bizType));
        ApiRequest<Map<String, Object>> apiRequest = new ApiRequest(token, params);
        Observable<List<RecordResponse>> observable = ApiClient.service().getRecords(params, apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //提现页支付宝信息
    public static void fetchAlipayInfo(ResponseCallback<AlipayResponse> response) {
        // Headers only; the Alipay section of the withdraw page arrives as an AlipayResponse.
        Subscriber subscriber = new SubscriberFactory().create(response);
        ApiRequest apiRequest = new ApiRequest();
        Observable<AlipayResponse> observable = ApiClient.service().getAlipayInfo(apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


    //额外奖励视频广告列表详情
    public static void fetchVideoAdsById(String id, int type, ResponseCallback<List<VideoAdvReponse>> listener) {
        // id and type go in the map, which is both the argument to getVideoAdsById and the
        // VideoApiRequest input. The two-argument VideoApiRequest gets an empty token, unlike
        // fetchVideoAds, which uses the one-argument form.
        Subscriber subscriber = (new SubscriberFactory()).create(listener);
        Map<String, Object> params = new HashMap();
        params.put("id", id);
        params.put("type", String.valueOf(type));
        VideoApiRequest<Map<String, Object>> apiRequest = new VideoApiRequest("", params);
        // Like the other video calls, this builds its own ApiClient per request and uses
        // videoService.
        Observable<List<VideoAdvReponse>> observable = new ApiClient("https://videoapi.example/api/").videoService.getVideoAdsById(params, apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //额外奖励视频广告列表
    public static void fetchVideoAds(int page, int type, ResponseCallback<List<VideoAdvReponse>> listener) {
        // Page size is fixed at AppConstants.VIDEO_PAGE_SIZE. For page 1 and type 2, the map holds
        // type "2", page "1" and size as text. Here the keys are page and size, not the pageNum
        // and pageSize used by the main API's lists.
        Subscriber subscriber = (new SubscriberFactory()).create(listener);
        Map<String, Object> params = new HashMap();
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(AppConstants.VIDEO_PAGE_SIZE));
        VideoApiRequest<Map<String, Object>> apiRequest = new VideoApiRequest(params);
        // The same map is passed to VideoApiRequest and to getVideoAds, so the headers and the
        // query see the same three entries.
        Observable<List<VideoAdvReponse>> observable = new ApiClient("https://videoapi.example/api/").videoService.getVideoAds(params, apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //视频列表
    public static void fetchVideoList(String type, ResponseCallback<List<VideoResponse>> listener) {
        // type is already a String and goes straight to getVideoList. The empty map serves only
        // VideoApiRequest's header building.
        Subscriber subscriber = (new SubscriberFactory()).create(listener);
        Map<String, Object> params = new HashMap();
        VideoApiRequest<Map<String, Object>> apiRequest = new VideoApiRequest("", params);
        Observable<List<VideoResponse>> observable = new ApiClient("https://videoapi.example/api/").videoService.getVideoList(type, apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //视频详情
    public static void fetchVideoDetail(String id, ResponseCallback<VideoResponse> listener) {
        // id goes directly to getVideoDetail. As in fetchVideoList, the empty map and empty token
        // are used only to build headers.
        Subscriber subscriber = (new SubscriberFactory()).create(listener);
        Map<String, Object> params = new HashMap();
        VideoApiRequest<Map<String, Object>> apiRequest = new VideoApiRequest("", params);
        Observable<VideoResponse> observable = new ApiClient("https://videoapi.example/api/").videoService.getVideoDetail(id, apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Headers only; the piggy bank state arrives as a PiggyBankResponse.
     */
    public static void fetchPiggyBank(ResponseCallback<PiggyBankResponse> response) {
        Subscriber subscriber = (new SubscriberFactory()).create(response);
        ApiRequest apiRequest = new ApiRequest();
        Observable<PiggyBankResponse> observable = ApiClient.service().getPiggyBank(apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //投稿信息
    public static void fetchServiceInfo(ResponseCallback<String> listener) {
        // Headers only; the submission info comes back as raw text.
        Subscriber subscriber = (new SubscriberFactory()).create(listener);
        ApiRequest<String> apiRequest = new ApiRequest();
        Observable<String> observable = ApiClient.service().getServiceInfo(apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //检查app版本
    public static void checkAppVersion(ResponseCallback<VersionResponse> listener) {
        // Calls checkVersion, not the getVersionInfo used by fetchVersionInfo, although both
        // replies are parsed as VersionResponse.
        Subscriber subscriber = new SubscriberFactory<>().create(listener);
        ApiRequest<String> apiRequest = new ApiRequest();
        Observable<VersionResponse> observable = ApiClient.service().checkVersion(apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Fetches the same MineResponse model that loginByPhone, loginByOpenId and bindAlipay return,
     * but with headers only.
     */
    public static void fetchMineInfo(ResponseCallback<MineResponse> response) {
        Subscriber subscriber = (new SubscriberFactory()).create(response);
        ApiRequest apiRequest = new ApiRequest();
        Observable<MineResponse> observable = ApiClient.service().getMine(apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //金币记录
    public static void fetchBeanRecords(int pageNum, ResponseCallback<List<BeanRecoredResponse>> response) {
        // Same paging scheme as fetchRecords without bizType. pageNum 3 yields pageNum "3", and
        // pageSize comes from AppConstants.PAGE_SIZE.
        Subscriber subscriber = (new SubscriberFactory()).create(response);
        String token = SecurePreferences.getInstance().getString(PrefKeys.tokenKey, "");
        Map<String, Object> params = new HashMap();

        params.put("pageSize", String.valueOf(AppConstants.PAGE_SIZE));
        params.put("pageNum", String.valueOf(pageNum));
        // The stored token and the paging map go to ApiRequest together, and the map alone becomes
        // the getBeanRecords argument.
        ApiRequest apiRequest = new ApiRequest(token, params);
        Observable<List<BeanRecoredResponse>> observable = ApiClient.service().getBeanRecords(params, apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }


    //元宝记录
    public static void fetchIngotRecords(int pageNum, ResponseCallback<List<IngotRecoredResponse>> response) {
        // Same two paging keys as fetchBeanRecords; only the endpoint and the row type
        // IngotRecoredResponse differ.
        Subscriber subscriber = (new SubscriberFactory()).create(response);
        String token = SecurePreferences.getInstance().getString(PrefKeys.tokenKey, "");
        Map<String, Object> params = new HashMap();
        params.put("pageSize", String.valueOf(AppConstants.PAGE_SIZE));
        params.put("pageNum", String.valueOf(pageNum));
        ApiRequest apiRequest = new ApiRequest(token, params);
        Observable<List<IngotRecoredResponse>> observable = ApiClient.service().getIngotRecords(params, apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //排行榜信息
    public static void fetchRankList(int pageNum, ResponseCallback<List<RankListResponse>> response) {
        // Pages through ranking rows with the shared PAGE_SIZE, so page 1 and page 2 request
        // consecutive blocks of the same size.
        Subscriber subscriber = (new SubscriberFactory()).create(response);
        String token = SecurePreferences.getInstance().getString(PrefKeys.tokenKey, "");
        Map<String, Object> params = new HashMap();

        params.put("pageSize", String.valueOf(AppConstants.PAGE_SIZE));
        params.put("pageNum", String.valueOf(pageNum));


        ApiRequest apiRequest = new ApiRequest(token, params);
        Observable<List<RankListResponse>> observable = ApiClient.service().getRankList(params, apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //领取任务奖励
    public static void claimTaskReward(int isDouble, ResponseCallback<TaskRewardResponse> response) {
        // isDouble is sent as text, so 1 becomes "1". The map is built before the token is read,
        // which has no effect because both are only combined when ApiRequest is built.
        Subscriber subscriber = (new SubscriberFactory()).create(response);
        Map<String, Object> params = new HashMap();
        params.put("isDouble", String.valueOf(isDouble));
        String token = SecurePreferences.getInstance().getString(PrefKeys.tokenKey, "");
        ApiRequest apiRequest = new ApiRequest(token, params);
        Observable<TaskRewardResponse> observable = ApiClient.service().claimTaskReward(params, apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


//短视频投稿
    public static void publishVideo(String id, String type, String duration, String authorName, String title, List<String> coverList, ResponseCallback<String> response) {
        // channel is fixed at 1 for every submission; the caller supplies everything else. All
        // fields are set before the object is handed to ApiRequest and then used as the body.
        VideoRequest videoRequest = new VideoRequest();
        Subscriber subscriber = (new SubscriberFactory()).create(response);
        videoRequest.setId(id);
        videoRequest.setType(type);
        videoRequest.setDuration(duration);
        videoRequest.setAuthorName(authorName);
        videoRequest.setTitle(title);
        videoRequest.setChannel(1);
        // coverList is passed through setCoverListArray as given; how the list appears in the body
        // is up to VideoRequest.
        videoRequest.setCoverListArray(coverList);
        // The VideoRequest object form of ApiRequest is used here, not the token-and-map form, so
        // this method does not read the stored token itself.
        ApiRequest apiRequest = new ApiRequest(videoRequest);
        Observable<String> observable = ApiClient.service().publishVideo(videoRequest, apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }








    //修改短视频投稿
    public static void updateVideo(String id, String type, String duration, String authorName, String title, List<String> coverList, ResponseCallback<String> response) {
        // Builds the same VideoRequest as publishVideo, channel 1 included; only the updateVideo
        // endpoint differs. Keep the field setup identical in both methods when changing either
        // one.
        VideoRequest videoRequest = new VideoRequest();
        Subscriber subscriber = (new SubscriberFactory()).create(response);
        videoRequest.setId(id);
        videoRequest.setType(type);
        videoRequest.setDuration(duration);
        videoRequest.setAuthorName(authorName);
        videoRequest.setTitle(title);
        videoRequest.setChannel(1);
        videoRequest.setCoverListArray(coverList);
        // As in publishVideo, the one object serves as both the ApiRequest input and the body.
        ApiRequest apiRequest = new ApiRequest(videoRequest);
        Observable<String> observable = ApiClient.service().updateVideo(videoRequest,apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //二级登陆
    public static void loginWithPhone(String phone, String code, ResponseCallback<LoginResponse> listener) {
        // Sets both phone and code, so it differs from loginWithCode only by the phone field and
        // the endpoint.
        Subscriber subscriber = new SubscriberFactory<>().create(listener);
        LoginRequest request = new LoginRequest();
        request.setPhone(phone);
        request.setCode(code);
        ApiRequest<LoginRequest> apiRequest = new ApiRequest(request);
        Observable<LoginResponse> observable = ApiClient.service().loginWithPhone(request, apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //反馈
    public static void submitFeedback(FeedBackResponse feedback, ResponseCallback<String> listener) {
        // The caller's FeedBackResponse object is sent as the body, and the same instance is given
        // to ApiRequest; nothing is copied or validated here.
        Subscriber subscriber = new SubscriberFactory<>().create(listener);

        ApiRequest<FeedBackResponse> apiRequest = new ApiRequest(feedback);
        Observable<String> observable = ApiClient.service().submitFeedback(feedback, apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //  权限页提交信息
    public static void updatePersonalInfo(PersonalRequest request, ResponseCallback<String> listener) {
        // The caller's PersonalRequest is both the body and the ApiRequest input, and is sent as
        // built by the caller.
        Subscriber subscriber = new SubscriberFactory<>().create(listener);
        ApiRequest<PersonalRequest> apiRequest = new ApiRequest(request);
        Observable<String> observable = ApiClient.service().updatePersonalInfo(request, apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * activeId is sent under the key id, and the two ints become text. optionId 4 and isDouble 0
     * give optionId "4" and isDouble "0".
     */
    public static void submitTaskProgress(String activeId, int optionId, int isDouble, ResponseCallback<String> response) {
        Subscriber subscriber = (new SubscriberFactory<>().create(response));
        String token = SecurePreferences.getInstance().getString(PrefKeys.tokenKey, "");
        Map<String, Object> params = new HashMap();
        params.put("id", activeId);
        params.put("optionId", String.valueOf(optionId));
        params.put("isDouble", String.valueOf(isDouble));
        // The stored token is read just before this point, so a token saved after the call starts
        // is not picked up.
        ApiRequest apiRequest = new ApiRequest(token, params);
        Observable<String> observable = ApiClient.service().submitTaskProgress(params, apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }



    //完成任务
    public static void completeTask(Integer taskid, String code, String optionId, int isDouble, int isIngot, ResponseCallback<TaskRewardResponse> listener) {
        // taskid is an Integer, so String.valueOf picks its Object overload. 7 becomes "7", and a
        // null taskid becomes the text "null" instead of throwing.
        Subscriber subscriber = new SubscriberFactory<>().create(listener);
        Map<String, Object> params = new HashMap();
        params.put("id", String.valueOf(taskid));
        // code goes in as given, so a null code is stored as a null value, unlike optionId, which
        // is skipped when empty.
        params.put("code", code);
        params.put("isDouble", String.valueOf(isDouble));
        // optionId is added only when it is neither null nor empty. Otherwise the map has no
        // optionId key at all, rather than an empty value.
        if (!TextUtils.isEmpty(optionId)) {
            params.put("optionId", optionId);
        }


        // isIngot is converted to text, so 0 becomes "0". HashMap order does not follow insertion,
        // so where this put sits relative to optionId has no effect.
        params.put("isIngot", String.valueOf(isIngot));
        String token = SecurePreferences.getInstance().getString(PrefKeys.tokenKey, "");
        ApiRequest<Map<String, Object>> apiRequest = new ApiRequest(token, params);
        Observable<TaskRewardResponse> observable = ApiClient.service().completeTask(params, apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //提交选项 (视频)
    public static void submitOptionVote(String optionId, int type, ResponseCallback<String> listener) {
        // optionId is passed as given and type as text, so type 2 becomes "2". It has the same map
        // shape as submitOptionChoice but goes to a different endpoint.
        Subscriber subscriber = new SubscriberFactory<>().create(listener);
        String token = SecurePreferences.getInstance().getString(PrefKeys.tokenKey, "");
        Map<String, Object> params = new HashMap();
        params.put("optionId", optionId);
        params.put("type", String.valueOf(type));

        ApiRequest<Map<String, Object>> apiRequest = new ApiRequest(token, params);
        Observable<String> observable = ApiClient.service().submitOptionVote(params, apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //视频答题选择项提交
    public static void submitOptionChoice(String optionId, int isRound, ResponseCallback<String> listener) {
        Subscriber subscriber = new SubscriberFactory<>().create(listener);
        String token = SecurePreferences.getInstance().getString(PrefKeys.tokenKey, "");
        Map<String, Object> params = new HashMap();
        params.put("optionId", optionId);

        // isRound is sent under the key type, so isRound 1 yields type "1"; the request has no
        // isRound key.
        params.put("type", String.valueOf((isRound)));


        ApiRequest<Map<String, Object>> apiRequest = new ApiRequest(token, params);
        Observable<String> observable = ApiClient.service().submitOptionChoice(params, apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Here optionId is an int and gets converted, unlike the String optionId in submitOption. With
     * optionId 3, isDouble 1 and isIngot 0, the map holds "3", "1" and "0".
     */
    public static void applyVideoRoundWithdraw(int optionId, int isDouble, int isIngot, ResponseCallback<VideoRoundWithdrawResponse> response) {
        Subscriber subscriber = new SubscriberFactory().create(response);
        String token = SecurePreferences.getInstance().getString(PrefKeys.tokenKey, "");
        Map<String, Object> params = new HashMap<>();
        params.put("optionId", String.valueOf(optionId));
        params.put("isDouble", String.valueOf(isDouble));
        params.put("isIngot", String.valueOf(isIngot));
        ApiRequest apiRequest = new ApiRequest(token, params);
        Observable<VideoRoundWithdrawResponse> observable = ApiClient.service().applyVideoRoundWithdraw(params, apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * The token to log in with is sent as a map entry. ApiRequest receives an explicit empty
     * string, so the token stored in SecurePreferences is not read by this method.
     */
    public static void loginWithToken(String token, ResponseCallback<LoginResponse> response) {
        Subscriber subscriber = new SubscriberFactory().create(response);
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        ApiRequest apiRequest = new ApiRequest("", params);
        Observable<LoginResponse> observable = ApiClient.service().loginWithToken(params, apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * id is an Integer, so a null id is sent as the text "null", while 12 is sent as "12". The
     * reply is raw text.
     */
    public static void fetchOrderDetail(Integer id, ResponseCallback<String> listener) {
        Subscriber subscriber = new SubscriberFactory<>().create(listener);
        String token = SecurePreferences.getInstance().getString(PrefKeys.tokenKey, "");
        Map<String, Object> params = new HashMap();
        params.put("id", String.valueOf(id));
        ApiRequest<Map<String, Object>> apiRequest = new ApiRequest(token, params);
        Observable<String> observable = ApiClient.service().getOrderDetail(params, apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //退出登录
    public static void logout(ResponseCallback<String> listener) {
        // Only the headers are sent. This method does not touch the stored token; it only issues
        // the request and reports back.
        Subscriber subscriber = new SubscriberFactory<>().create(listener);
        ApiRequest<String> apiRequest = new ApiRequest();
        Observable<String> observable = ApiClient.service().logout(apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 绑定支付宝: the server binds the account from Alipay's auth code
     */
    public static void bindAlipay(String authCode, ResponseCallback<MineResponse> response) {
        // authCode is sent unchanged in a one-entry map together with the stored token. The reply
        // is parsed as a MineResponse.
        Subscriber subscriber = new SubscriberFactory().create(response);
        String token = SecurePreferences.getInstance().getString(PrefKeys.tokenKey, "");
        Map<String, Object> params = new HashMap<>();
        params.put("authCode", authCode);
        ApiRequest apiRequest = new ApiRequest(token, params);
        Observable<MineResponse> observable = ApiClient.service().bindAlipay(params, apiRequest.getHeaders());
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

}

/*
 * Declares the app API's endpoints, and Retrofit turns each method into one HTTP request against
 * the base URL of ApiClient.service(). A @Body method posts its object as JSON through Gson, and a
 * @FormUrlEncoded method sends each map entry as a form field. The remaining methods are GETs that
 * carry only the header map. Each Observable's type argument is the type the converter uses for
 * the envelope's data, but the item emitted is the BaseResponse itself. Nothing is sent until the
 * Observable is subscribed.
 */
package com.ixterex.gyong.networds;

import com.ixterex.gyong.networds.requests.CodeRequest;
import com.ixterex.gyong.networds.requests.LoginRequest;
import com.ixterex.gyong.networds.requests.PersonalRequest;
import com.ixterex.gyong.networds.requests.ReflectRequest;
import com.ixterex.gyong.networds.requests.VideoRequest;
import com.ixterex.gyong.networds.responses.AdGatherResponse;
import com.ixterex.gyong.networds.responses.AdResponse;
import com.ixterex.gyong.networds.responses.AlipayResponse;
import com.ixterex.gyong.networds.responses.BeanRecoredResponse;
import com.ixterex.gyong.networds.responses.BoxResponse;
import com.ixterex.gyong.networds.responses.DaySignResponse;
import com.ixterex.gyong.networds.responses.FeedBackResponse;
import com.ixterex.gyong.networds.responses.IngotRecoredResponse;
import com.ixterex.gyong.networds.responses.LoginResponse;
import com.ixterex.gyong.networds.responses.MineResponse;
import com.ixterex.gyong.networds.responses.NewGiftResponse;
import com.ixterex.gyong.networds.responses.PageResponse;
import com.ixterex.gyong.networds.responses.PiggyBankResponse;
import com.ixterex.gyong.networds.responses.ProtocolResponse;
import com.ixterex.gyong.networds.responses.RainResponse;
import com.ixterex.gyong.networds.responses.RankListResponse;
import com.ixterex.gyong.networds.responses.RankResponse;
import com.ixterex.gyong.networds.responses.RecordResponse;
import com.ixterex.gyong.networds.responses.ShareResponse;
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

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The app API's endpoints (ApiClient.service()): one per call of ApiCalls and UserManager. A JSON
 * body is posted as is, a params map as a form, and a call with neither is a GET.
 */
public interface ApiService {

    /**
     * Gson writes the LoginRequest's public fields, as in {"phone":"...","code":"..."}, and leaves
     * out any field still null. The data is read as MineResponse.
     */
    @POST("loginByPhone")
    Observable<MineResponse> loginByPhone(@Body LoginRequest body, @HeaderMap Map<String, String> headers);

    /**
     * Each map entry becomes one form field through its toString. Retrofit rejects a null key or a
     * null value in the map.
     */
    @FormUrlEncoded
    @POST("loginByOpenId")
    Observable<MineResponse> loginByOpenId(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("bindAlipay")
    Observable<MineResponse> bindAlipay(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("getProtocol")
    Observable<ProtocolResponse> getProtocol(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    /**
     * There is no body or query here, so only the headers travel; the data is read as BoxResponse.
     */
    @GET("getBox")
    Observable<BoxResponse> getBox(@HeaderMap Map<String, String> headers);

    @POST("loginAndGetMine")
    Observable<MineResponse> loginAndGetMine(@Body LoginRequest body, @HeaderMap Map<String, String> headers);

    /**
     * Sends the same JSON body as loginByPhone, but the data is read as LoginResponse, which
     * carries the token fields.
     */
    @POST("loginWithCode")
    Observable<LoginResponse> loginWithCode(@Body LoginRequest body, @HeaderMap Map<String, String> headers);

    /**
     * For a String result, Gson reads a JSON string or number in data as its text.
     */
    @POST("sendCode")
    Observable<String> sendCode(@Body CodeRequest body, @HeaderMap Map<String, String> headers);

    @GET("getDaySign")
    Observable<DaySignResponse> getDaySign(@HeaderMap Map<String, String> headers);

    @GET("getRainInfo")
    Observable<RainResponse> getRainInfo(@HeaderMap Map<String, String> headers);

    @GET("getRankInfo")
    Observable<RankResponse> getRankInfo(@HeaderMap Map<String, String> headers);

    /**
     * The List type reaches Gson whole, so the data must be a JSON array, and each of its items
     * becomes a TaskResponse.
     */
    @GET("getTaskList")
    Observable<List<TaskResponse>> getTaskList(@HeaderMap Map<String, String> headers);

    @GET("getTabs")
    Observable<List<TabResponse>> getTabs(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("getWithdrawResult")
    Observable<WithdrawResultResponse> getWithdrawResult(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    /**
     * The data is read as a String; the scalar converter is never reached, because the envelope
     * converter answers first.
     */
    @GET("getUserSettings")
    Observable<String> getUserSettings(@HeaderMap Map<String, String> headers);

    @GET("getTurntable")
    Observable<TurntableResponse> getTurntable(@HeaderMap Map<String, String> headers);

    @GET("getTurntableResult")
    Observable<TurntableResultResponse> getTurntableResult(@HeaderMap Map<String, String> headers);

    @GET("getTurntableInfo")
    Observable<List<TurntableInfoResponse>> getTurntableInfo(@HeaderMap Map<String, String> headers);

    @GET("getAd")
    Observable<AdResponse> getAd(@HeaderMap Map<String, String> headers);

    @GET("getTaskAccount")
    Observable<TaskAcountResponse> getTaskAccount(@HeaderMap Map<String, String> headers);

    @GET("getVersionInfo")
    Observable<VersionResponse> getVersionInfo(@HeaderMap Map<String, String> headers);

    @GET("getSimpleConfig")
    Observable<String> getSimpleConfig(@HeaderMap Map<String, String> headers);

    @GET("getNewGift")
    Observable<NewGiftResponse> getNewGift(@HeaderMap Map<String, String> headers);

    @GET("getVideoRound")
    Observable<VideoRoundResponse> getVideoRound(@HeaderMap Map<String, String> headers);

    @GET("getWithdrawInfo")
    Observable<WithDrawResponse> getWithdrawInfo(@HeaderMap Map<String, String> headers);

    /**
     * With Object as the data type, Gson picks a generic form: a JSON object becomes a map, an
     * array becomes a list and a number becomes a Double.
     */
    @FormUrlEncoded
    @POST("submitOption")
    Observable<Object> submitOption(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("reportVideoStatus")
    Observable<String> reportVideoStatus(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    /**
     * A form post whose answer is a list. An empty JSON array gives an empty list, and a null data
     * gives null.
     */
    @FormUrlEncoded
    @POST("getRecords")
    Observable<List<RecordResponse>> getRecords(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    @GET("getAlipayInfo")
    Observable<AlipayResponse> getAlipayInfo(@HeaderMap Map<String, String> headers);

    @GET("getPiggyBank")
    Observable<PiggyBankResponse> getPiggyBank(@HeaderMap Map<String, String> headers);

    @GET("getServiceInfo")
    Observable<String> getServiceInfo(@HeaderMap Map<String, String> headers);

    @GET("checkVersion")
    Observable<VersionResponse> checkVersion(@HeaderMap Map<String, String> headers);

    /**
     * A GET with headers only, whose data is read as MineResponse, the same type the MineResponse
     * logins return.
     */
    @GET("getMine")
    Observable<MineResponse> getMine(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("getBeanRecords")
    Observable<List<BeanRecoredResponse>> getBeanRecords(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("getIngotRecords")
    Observable<List<IngotRecoredResponse>> getIngotRecords(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("getRankList")
    Observable<List<RankListResponse>> getRankList(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("claimTaskReward")
    Observable<TaskRewardResponse> claimTaskReward(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    /**
     * The VideoRequest goes as JSON, and its channel field is included even when 0 because it is a
     * primitive. updateVideo below posts the same body type.
     */
    @POST("publishVideo")
    Observable<String> publishVideo(@Body VideoRequest body, @HeaderMap Map<String, String> headers);

    @POST("updateVideo")
    Observable<String> updateVideo(@Body VideoRequest body, @HeaderMap Map<String, String> headers);

    @POST("loginWithPhone")
    Observable<LoginResponse> loginWithPhone(@Body LoginRequest body, @HeaderMap Map<String, String> headers);

    /**
     * The body type here is FeedBackResponse, which Gson posts as JSON with its type and content
     * fields.
     */
    @POST("submitFeedback")
    Observable<String> submitFeedback(@Body FeedBackResponse body, @HeaderMap Map<String, String> headers);

    /**
     * Gson posts the PersonalRequest as JSON; fields left unset are omitted instead of being sent
     * as null.
     */
    @POST("updatePersonalInfo")
    Observable<String> updatePersonalInfo(@Body PersonalRequest body, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("submitTaskProgress")
    Observable<String> submitTaskProgress(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("completeTask")
    Observable<TaskRewardResponse> completeTask(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("submitOptionVote")
    Observable<String> submitOptionVote(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("submitOptionChoice")
    Observable<String> submitOptionChoice(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("applyVideoRoundWithdraw")
    Observable<VideoRoundWithdrawResponse> applyVideoRoundWithdraw(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    /**
     * Unlike the JSON-body logins above, this is a form post, so its inputs must be put in the
     * params map.
     */
    @FormUrlEncoded
    @POST("loginWithToken")
    Observable<LoginResponse> loginWithToken(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("getOrderDetail")
    Observable<String> getOrderDetail(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    /**
     * A GET with headers only, whose data is read as a String.
     */
    @GET("logout")
    Observable<String> logout(@HeaderMap Map<String, String> headers);


    // the older screens (UserManager)

    @FormUrlEncoded
    @POST("user/code")
    Observable<String> userCode(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    /**
     * Paths under user/ resolve against the same base URL, giving the base followed by user/login.
     * These user/ methods are the ones UserManager calls.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<LoginResponse> userLogin(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("user/bingMobile")
    Observable<String> userBingMobile(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("user/saveAlipay")
    Observable<String> userSaveAlipay(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    /**
     * The data is read as PageResponse of VideoResponse, and the type argument is kept for Gson.
     */
    @FormUrlEncoded
    @POST("user/getCollectList")
    Observable<PageResponse<VideoResponse>> userGetCollectList(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("user/getCollection")
    Observable<String> userGetCollection(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("user/getlike")
    Observable<String> userGetlike(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("user/getlikeList")
    Observable<PageResponse<VideoResponse>> userGetlikeList(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("user/getVideoList")
    Observable<PageResponse<VideoResponse>> userGetVideoList(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("user/delUserVideo")
    Observable<String> userDelUserVideo(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    /**
     * The data must be a JSON array; each of its items becomes a VideoAdvReponse.
     */
    @FormUrlEncoded
    @POST("user/getVideo")
    Observable<List<VideoAdvReponse>> userGetVideo(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("user/getShareInfo")
    Observable<ShareResponse> userGetShareInfo(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("user/getVideoView")
    Observable<String> userGetVideoView(@FieldMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    /**
     * The only GET among the user/ calls; UserManager builds its headers from an empty params map.
     */
    @GET("user/getAdGether")
    Observable<List<AdGatherResponse>> userGetAdGether(@HeaderMap Map<String, String> headers);

    /**
     * The only JSON body among the user/ calls: Gson writes the ReflectRequest's public fields.
     */
    @POST("user/getReflect")
    Observable<String> userGetReflect(@Body ReflectRequest body, @HeaderMap Map<String, String> headers);
}

/*
 * Declares the video host's GET endpoints, which are used through the videoService field of an
 * ApiClient built for that host. Every parameter travels in the query string, and answers are
 * decoded into the same envelope as the app API's.
 */
package com.ixterex.gyong.networds;

import com.ixterex.gyong.networds.responses.NavContentResponse;
import com.ixterex.gyong.networds.responses.VideoAdvReponse;
import com.ixterex.gyong.networds.responses.VideoResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The video host's endpoints (ApiClient(url).videoService).
 */
public interface VideoService {

    /**
     * The int type is appended as text, as in type=3.
     */
    @GET("getNavContent")
    Observable<List<NavContentResponse>> getNavContent(@Query("type") int type, @HeaderMap Map<String, String> headers);

    @GET("getVideoAdsById")
    Observable<List<VideoAdvReponse>> getVideoAdsById(@QueryMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    @GET("getVideoAds")
    Observable<List<VideoAdvReponse>> getVideoAds(@QueryMap Map<String, Object> params, @HeaderMap Map<String, String> headers);

    /**
     * A null type leaves the type parameter out, because Retrofit skips null query values.
     */
    @GET("getVideoList")
    Observable<List<VideoResponse>> getVideoList(@Query("type") String type, @HeaderMap Map<String, String> headers);

    @GET("getVideoDetail")
    Observable<VideoResponse> getVideoDetail(@Query("id") String id, @HeaderMap Map<String, String> headers);
}

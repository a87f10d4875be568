/*
 * Builds the Retrofit clients for the app API and the video host, and turns every answer body into
 * a BaseResponse envelope. service() keeps one cached ApiService and rebuilds it whenever the
 * gyong.api.url property changes, while each ApiClient instance builds its own VideoService. Both
 * kinds of client share one OkHttpClient and one Gson. EnvelopeConverterFactory parses each body
 * once and hands the subscriber the envelope, not the bare data.
 */
package com.ixterex.gyong.networds;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixterex.gyong.BuildConfig;
import com.ixterex.gyong.networds.responses.BaseResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The Retrofit clients of the two hosts. The app API's base URL is the system property
 * gyong.api.url (default BuildConfig.Base_URL); the video host's is gyong.video.url (default: the
 * URL the caller names). Every answer is read as the envelope (BaseResponse) whose data has the
 * type the service method declares; the envelope itself goes on to the subscriber.
 */
public class ApiClient {

    public static final String API_URL_PROPERTY = "gyong.api.url";
    public static final String VIDEO_URL_PROPERTY = "gyong.video.url";

    /**
     * Every Retrofit built here shares this one client, so both hosts use the same connection pool
     * and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();
    /**
     * Holds the cached app-API service and the URL it was built for; both are read and written
     * only under the class lock that service() takes.
     */
    private static ApiService service;
    private static String serviceUrl;

    public final VideoService videoService;

    /**
     * When the system property is set it wins over the caller's URL. Retrofit needs the base URL
     * to end in '/' so that relative paths such as getVideoList resolve under it.
     */
    public ApiClient(String baseUrl) {
        videoService = retrofit(System.getProperty(VIDEO_URL_PROPERTY, baseUrl)).create(VideoService.class);
    }

    public static synchronized ApiService service() {
        String url = System.getProperty(API_URL_PROPERTY, BuildConfig.Base_URL);
        // Rebuilds when the property changes between calls, for example from the BuildConfig
        // default to another host, so later calls go to the new URL.
        if (service == null || !url.equals(serviceUrl)) {
            service = retrofit(url).create(ApiService.class);
            serviceUrl = url;
        }
        return service;
    }

    /**
     * The envelope factory comes first and answers for every response type, so the scalar and Gson
     * factories only serve request bodies.
     */
    private static Retrofit retrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(new EnvelopeConverterFactory())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    static final class EnvelopeConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws java.io.IOException {
                    try {
                        // Reads the whole body as text; a body that is not a JSON object makes
                        // getAsJsonObject throw.
                        JsonObject json = JsonParser.parseString(body.string()).getAsJsonObject();
                        BaseResponse result = new BaseResponse();
                        result.code = json.get("code").getAsString();
                        JsonElement message = json.get("message");
                        // A missing message, or a JSON null one, becomes an empty string rather
                        // than null.
                        result.message = message == null || message.isJsonNull() ? "" : message.getAsString();
                        JsonElement data = json.get("data");
                        // Gson parses data with the full declared Type, so List<TaskResponse> or
                        // PageResponse<VideoResponse> keeps its element type. A missing or null
                        // data stays null.
                        result.data = data == null || data.isJsonNull() ? null : gson.fromJson(data, type);
                        return result;
                    } finally {
                        body.close();
                    }
                }
            };
        }
    }
}

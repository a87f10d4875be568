package unnamed;

import com.ixterex.gyong.networds.responses.BaseResponse;
import com.ixterex.gyong.utils.ToastUtils;

import rx.Subscriber;

/**
 * Makes the subscriber of one request: the envelope that ApiClient's converter emits is unwrapped
 * into onSuccess(data, message) when its code is BaseResponse.SUCCESS and failed(code, message)
 * otherwise, the server's message shown first (no failed() body shows it); a transport error
 * becomes failed(NETWORK_ERROR, its message).
 */
public class SubscriberFactory<T> {

    public static final String NETWORK_ERROR = "-1";

    /** For a failed() that the user waits on: a lost connection says so (the server's refusal is shown already). */
    public static void showLostConnection(String code) {
        if (NETWORK_ERROR.equals(code)) {
            ToastUtils.show("网络异常，请稍后再试");
        }
    }

    public <R> Subscriber<R> create(final ResponseCallback<R> callback) {
        return new Subscriber<R>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                callback.failed(NETWORK_ERROR, String.valueOf(e.getMessage()));
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onNext(R r) {
                BaseResponse result = (BaseResponse) r;
                if (BaseResponse.SUCCESS.equals(result.code)) {
                    callback.onSuccess((R) result.data, result.message);
                } else {
                    ToastUtils.show(result.message);
                    callback.failed(result.code, result.message);
                }
            }
        };
    }
}

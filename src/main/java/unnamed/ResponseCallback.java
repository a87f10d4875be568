package unnamed;

/**
 * Result of one ApiCalls request, delivered on the main thread: the envelope's data and message on
 * success, otherwise its code and message (network errors included).
 */
public interface ResponseCallback<T> {

    void onSuccess(T data, String msg);

    void failed(String code, String msg);
}

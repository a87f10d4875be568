package com.ixterex.gyong.networds;

/**
 * Result of one UserManager request (the older screens), delivered on the main thread.
 */
public interface ResponseResultListener<T> {

    void success(T data, String msg);

    void failed(String resCode, String msg);
}

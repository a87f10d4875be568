package com.ixterex.gyong.networds.responses;

/**
 * The envelope of every answer of both hosts: {"code": "200", "message": "...", "data": ...}.
 * ApiClient's converter reads it and hands it on under the call's declared type; the subscriber
 * from SubscriberFactory unwraps it.
 */
public class BaseResponse {

    public static final String SUCCESS = "200";

    public String code;
    public String message;
    public Object data;
}

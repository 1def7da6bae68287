package com.welvitix.tianming.api.model;

/**
 * The envelope of every answer: code 0 is success, msg explains, data is the payload.
 */
public class HttpResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

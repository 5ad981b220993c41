/*
 * Envelope that Gson fills from every backend answer; post branches on code and passes the bean
 * on.
 */
package com.galdavex.yiciyuan.bean;

/** A backend answer; code 200 is success. */
public class BaseBean<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public T getData() { return data; }
}

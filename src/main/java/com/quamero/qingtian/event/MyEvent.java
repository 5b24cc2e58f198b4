package com.quamero.qingtian.event;

/**
 * Message passed over EventBus: an int code that says what happened, and optional data.
 */
public class MyEvent<T> {

    private int code;
    private T data;

    /**
     * data stays null with this constructor, so receivers calling getData must allow for that.
     */
    public MyEvent(int code) {
        this.code = code;
    }

    public MyEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

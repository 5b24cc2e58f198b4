// Part of the maker's own library module (com.qingtian.mylibrary), written here from the app's calls.
package com.qingtian.mylibrary.retrofit.result;

/**
 * Envelope of every backend answer: {"status":200,"errorMessage":"","data":{...}}.
 * status 200 means success; data is null on errors.
 */
public class RetrofitBaseCall<T> {

    /**
     * 200 means success; any other value carries its reason in errorMessage.
     */
    private int status;
    private String errorMessage;
    /**
     * Check status before reading data, because it is null on errors.
     */
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RetrofitBaseCall{status=" + status + ", errorMessage='" + errorMessage + "', data=" + data + "}";
    }
}

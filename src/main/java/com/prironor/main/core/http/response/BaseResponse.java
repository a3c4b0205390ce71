package com.prironor.main.core.http.response;

/**
 * The server's answer: success flag, code, message, the data (rows) and, for a page, the total.
 */
public class BaseResponse<T> {

    private boolean success;
    private String code;
    private String msg;
    private T rows;
    private int total;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public T getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}

// Replacement for xUtils' HTTP exception (not the real library).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public final int code;

    public HttpException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}

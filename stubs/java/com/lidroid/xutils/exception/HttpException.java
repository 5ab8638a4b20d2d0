/*
 * Stand-in for xUtils 2's HttpException: a failed request (transport error or HTTP error status).
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException(int exceptionCode, String detailMessage) {
        super(exceptionCode + " " + detailMessage);
    }

    public HttpException(Throwable cause) {
        super(cause.toString(), cause);
    }
}

// Stand-in for xUtils 2 (com.lidroid.xutils): only the members this app calls.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private final int exceptionCode;

    /** Non-2xx reply: code is the HTTP status. */
    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    /** I/O failure. */
    public HttpException(Throwable throwable) {
        super(throwable);
        this.exceptionCode = 0;
    }

    @Override
    public String toString() {
        return super.toString() + (exceptionCode != 0 ? " (" + exceptionCode + ")" : "");
    }
}

package com.id.app.comm.lib.http;

/**
 * A failed request: no connection, an HTTP error status, or a reply that could not be read.
 */
public class HttpException extends Exception {

    public HttpException() {
        super();
    }

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Exception cause) {
        super(cause == null ? null : cause.toString(), cause);
    }
}

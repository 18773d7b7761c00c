package com.galvirex.net;

/**
 * A failed call of the v2 services: an HTTP error reply, or an exception on the way (network,
 * timeout, JSON parsing). The message names the exception class, so callers can tell a
 * JsonSyntaxException apart.
 */
public class RetrofitError extends RuntimeException {

    private RetrofitError(String message, Throwable cause) {
        super(message, cause);
    }

    public static RetrofitError httpError(String url, retrofit2.Response response) {
        return new RetrofitError("HTTP " + response.code() + " " + response.message() + " " + url, null);
    }

    public static RetrofitError unexpectedError(String url, Throwable exception) {
        return new RetrofitError(String.valueOf(exception), exception);
    }
}

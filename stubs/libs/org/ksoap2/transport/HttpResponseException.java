/*
 * Stand-in for ksoap2's HttpResponseException (org.ksoap2.transport): the service answered with
 * an HTTP error status. It is an IOException, as the callers' catch order requires.
 */
package org.ksoap2.transport;

import java.io.IOException;

public class HttpResponseException extends IOException {

    private final int statusCode;

    public HttpResponseException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }
}

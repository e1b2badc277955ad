/*
 * Stand-in for OkGo's Response (jd.app.okgo.model.Response): the converted body on success, the
 * exception on failure.
 */
package jd.app.okgo.model;

/**
 * Carries no HTTP code, message, headers or raw call, which OkGo's Response also exposes.
 */
public class Response<T> {

    private final T body;
    private final Throwable exception;

    private Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public static <T> Response<T> success(T body) {
        return new Response<>(body, null);
    }

    public static <T> Response<T> error(Throwable exception) {
        return new Response<>(null, exception);
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}

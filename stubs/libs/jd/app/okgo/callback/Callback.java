/*
 * Stand-in for OkGo's Callback (jd.app.okgo.callback.Callback). convertResponse runs off the main
 * thread and turns the okhttp response into T; the other methods are called on the main thread:
 * onStart, then onSuccess or onError, then onFinish.
 */
package jd.app.okgo.callback;

import jd.app.okgo.model.Response;
import jd.app.okgo.request.base.Request;

public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    T convertResponse(okhttp3.Response response) throws Throwable;
}

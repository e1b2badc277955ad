/*
 * Stand-in for OkGo's AbsCallback (jd.app.okgo.callback.AbsCallback): a Callback whose start,
 * error and finish steps do nothing unless overridden.
 */
package jd.app.okgo.callback;

import jd.app.okgo.model.Response;
import jd.app.okgo.request.base.Request;

public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    @Override
    public void onError(Response<T> response) {
    }

    @Override
    public void onFinish() {
    }
}

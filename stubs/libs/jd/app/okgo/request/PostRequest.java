/*
 * Stand-in for OkGo's PostRequest (jd.app.okgo.request.PostRequest): sends the parameters as an
 * url-encoded form body.
 */
package jd.app.okgo.request;

import java.util.Map;

import jd.app.okgo.request.base.Request;
import okhttp3.FormBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected RequestBody generateRequestBody() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
            // A null value is sent as an empty field, where okhttp's FormBody.Builder.add would
            // throw on it.
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return form.build();
    }
}

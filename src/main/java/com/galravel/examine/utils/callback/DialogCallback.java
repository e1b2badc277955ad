package com.galravel.examine.utils.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import jd.app.okgo.callback.AbsCallback;
import jd.app.okgo.request.base.Request;

/**
 * OkGo callback that shows a waiting dialog while the request runs and hands the answer's JSON
 * body on as parsed JSON (maps, lists and values).
 */
public abstract class DialogCallback<T> extends AbsCallback<T> {

    /** Whole numbers stay whole, so an id or count read back as text is "3", not "3.0". */
    private static final Gson JSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private ProgressDialog dialog;
    private final Context context;

    public DialogCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = ProgressDialog.show(context, null, "请求网络中...");
        }
    }

    @Override
    public void onFinish() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        return (T) JSON.fromJson(response.body().string(), Object.class);
    }
}

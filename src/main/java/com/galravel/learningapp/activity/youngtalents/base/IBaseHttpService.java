/*
 * Callback hooks for an HTTP request: start, success, failure with its error, and finish.
 */
package com.galravel.learningapp.activity.youngtalents.base;

public interface IBaseHttpService {

    void doStart();

    void doSuccess(int statusCode, String responseString);

    void doFailure(int statusCode, String responseString, Throwable throwable);

    void doFinish();
}

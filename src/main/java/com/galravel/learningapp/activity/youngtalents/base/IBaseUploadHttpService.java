/*
 * The HTTP request callbacks plus doProgress, which reports bytes written so far out of the total
 * size.
 */
package com.galravel.learningapp.activity.youngtalents.base;

public interface IBaseUploadHttpService {

    void doStart();

    void doSuccess(int statusCode, String responseString);

    void doFailure(int statusCode, String responseString, Throwable throwable);

    void doFinish();

    void doProgress(long bytesWritten, long totalSize);
}

package com.galravel.examine.utils.httputils;

/**
 * Callbacks of one request: started, answered, failed, and finished either way.
 */
public interface IBaseHttpService {

    void doStart();

    void doSuccess(int code, Object obj);

    void doFailure(int code, Throwable t);

    void doFinish();
}

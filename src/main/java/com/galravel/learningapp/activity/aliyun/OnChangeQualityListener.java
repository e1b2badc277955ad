package com.galravel.learningapp.activity.aliyun;

/**
 * Told by the player view whether switching to another quality (definition) worked.
 */
public interface OnChangeQualityListener {

    void onChangeQualitySuccess(String finalQuality);

    void onChangeQualityFail(int code, String msg);
}

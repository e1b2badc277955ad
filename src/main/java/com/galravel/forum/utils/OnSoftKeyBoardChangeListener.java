/*
 * Callback pair reporting when the soft keyboard is shown or hidden.
 */
package com.galravel.forum.utils;

/**
 * 是否打开输入法接口回调
 */
public interface OnSoftKeyBoardChangeListener {
    void keyBoardShow();

    void keyBoardHide();
}

/*
 * Screen hooks to show a network error and to show or hide loading.
 */
package com.galravel.learningapp.activity.youngtalents.base;

public interface IBaseView {

    void onShowNetError();

    void onShowLoading();

    void onHideLoading();
}

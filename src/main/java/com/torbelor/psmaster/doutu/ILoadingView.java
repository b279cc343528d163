/*
 * Package-private contract for showing and hiding loading dialogs and progress.
 */
package com.torbelor.psmaster.doutu;

interface ILoadingView {
    void showLoadingDialog(boolean cancelable);
    void dismissLoadingDialog();
    void showProgress();
    void showContent();
}

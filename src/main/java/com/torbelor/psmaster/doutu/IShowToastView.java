/*
 * Package-private view contract that shows a string resource, plain text or a Throwable.
 */
package com.torbelor.psmaster.doutu;

interface IShowToastView {
    void showToastRes(int toastRes);
    void showMessage(String message);
    void showError(Throwable error);
}

// Stand-in for the QQ open SDK (com.tencent.tauth, not served). No QQ client can be reached here,
// so a share answers through onError as the SDK does when QQ is missing.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

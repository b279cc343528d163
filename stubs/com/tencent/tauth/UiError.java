// Stand-in for the QQ open SDK (com.tencent.tauth, not served). No QQ client can be reached here,
// so a share answers through onError as the SDK does when QQ is missing.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}

// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves: only what QqUtils calls.
package com.tencent.tauth;

public class UiError {
    public String errorMessage;

    /**
     * Only a message here; the QQ SDK's UiError also carries errorCode and errorDetail.
     */
    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}

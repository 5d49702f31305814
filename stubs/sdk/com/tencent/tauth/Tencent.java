// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves. A sign-in service is not
// rebuilt here: login always answers that QQ is not installed, so no QQ account ever signs in through it.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError("您还未安装QQ客户端"));
        return -1;
    }
}

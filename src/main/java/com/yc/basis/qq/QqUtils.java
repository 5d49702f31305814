/*
 * QQ sign-in: login creates a Tencent instance for the app id and starts the SDK flow. On
 * completion, the openid and access_token are posted to qq-login through HttpCommon.login, which
 * posts the LoginEventEntity. An SDK error posts flag 0 here, while cancel only toasts and posts
 * no event.
 */
package com.yc.basis.qq;

import android.app.Activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.yc.basis.entity.LoginEventEntity;
import com.yc.basis.http.HttpBody;
import com.yc.basis.http.response.HttpCommon;
import com.yc.basis.utils.Toaster;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * QQ 登录：拿到 openid 和 access_token 后在服务器 (qq-login) 换成本应用的 token 和用户
 */
public class QqUtils {
    private static final String QQ_ID = "101000000";
    private static final QqUtils instance = new QqUtils();

    public static QqUtils getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        Tencent.createInstance(QQ_ID, activity).login(activity, "all", new IUiListener() {
            @Override
            public void onComplete(Object o) {
                // optString yields an empty string for a missing key, so the server gets empty
                // values rather than the app crashing.
                JSONObject j = (JSONObject) o;
                HttpCommon.login("qq-login", new HttpBody().add("openid", j.optString("openid")).add("access_token", j.optString("access_token")));
            }

            @Override
            public void onError(UiError uiError) {
                Toaster.toast(uiError.errorMessage);
                EventBus.getDefault().post(new LoginEventEntity("0"));
            }

            @Override
            public void onCancel() {
                Toaster.toast("取消登录");
            }
        });
    }
}

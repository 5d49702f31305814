/*
 * Sends WeChat login and payment requests through the open SDK. Both go through api(), which shows
 * a toast and returns null when WeChat is not installed, so nothing is sent in that case.
 */
package com.yc.lovetest.pay;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yc.basis.entity.WeChatPayEntity;
import com.yc.basis.http.BasisInfo;
import com.yc.basis.utils.Toaster;

/**
 * 微信登录和支付，结果回到 wxapi 的 WXEntryActivity 和 WXPayEntryActivity
 */
public class WeChatPay {

    private static IWXAPI api(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, BasisInfo.getWxId(), true);
        if (!api.isWXAppInstalled()) {
            Toaster.toast("您还未安装微信客户端");
            return null;
        }
        // Registration runs on every call, ahead of any sendReq.
        api.registerApp(BasisInfo.getWxId());
        return api;
    }

    public static void weChatLogin(Context context) {
        IWXAPI api = api(context);
        if (api != null) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // WeChat hands this state back in the auth response.
            req.state = "lovetest";
            api.sendReq(req);
        }
    }

    public static void pay(Activity activity, WeChatPayEntity entity) {
        IWXAPI api = api(activity);
        if (api != null) {
            // Every field is copied unchanged from the server's order entity; the sign must match
            // these values, so none may be altered here.
            PayReq req = new PayReq();
            req.appId = entity.appId;
            req.partnerId = entity.partnerId;
            req.prepayId = entity.prepayId;
            req.packageValue = entity.packageValue;
            req.nonceStr = entity.nonceStr;
            req.timeStamp = entity.timeStamp;
            req.sign = entity.sign;
            api.sendReq(req);
        }
    }
}

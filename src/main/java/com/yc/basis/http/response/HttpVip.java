/*
 * VIP plan and order requests. vipList refills the caller's list and PayType in place from
 * vip-list before calling success, so a screen can keep one adapter bound to that list. order
 * posts the token, plan id and pay type to vip-order. Depending on type, it hands the order text
 * to aliPay or a filled WeChatPayEntity to weChat. Both failure paths toast the message before
 * reporting.
 */
package com.yc.basis.http.response;

import com.yc.basis.entity.VipEntity;
import com.yc.basis.entity.WeChatPayEntity;
import com.yc.basis.http.BaseCallbackString;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.BasisInfo;
import com.yc.basis.http.HttpBody;
import com.yc.basis.http.OkhttpManager;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.Toaster;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpVip {
    /**
     * Sent as the order type and used as the keys of the pay object in vip-list.
     */
    public static final String WX = "wx";
    public static final String ZFB = "zfb";

    public interface PayTypeListener {
        void weChat(WeChatPayEntity entity);

        void aliPay(String msg);

        /**
         * Takes no message because failure has already shown it as a toast.
         */
        void error();
    }

    /**
     * 服务器开放的支付方式
     */
    public static class PayType {
        public boolean isZfbPay;
        public boolean isWxPay;
    }

    /**
     * 会员套餐和支付方式，填进 data 和 payType
     */
    public static void vipList(List<VipEntity> data, PayType payType, BaseHttpListener<Object> listener) {
        OkhttpManager.getInstance().post(BasisInfo.url + "vip-list", new HttpBody().build(), new BaseCallbackString() {
            @Override
            public void success(String result) throws JSONException {
                JSONObject j = new JSONObject(result);
                JSONArray list = j.getJSONArray("list");
                // Cleared only after list is found, so a reply without list leaves the old items
                // in place.
                data.clear();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject jo = list.getJSONObject(i);
                    VipEntity vip = new VipEntity();
                    vip.id = DataUtils.getString(jo, "id");
                    vip.name = DataUtils.getString(jo, "name");
                    vip.zfbMoney = DataUtils.getString(jo, "zfb_money");
                    vip.wxMoney = DataUtils.getString(jo, "wx_money");
                    data.add(vip);
                }
                JSONObject pay = j.getJSONObject("pay");
                // Each method counts as offered only when its flag is 1.
                payType.isZfbPay = DataUtils.getInt(pay, ZFB) == 1;
                payType.isWxPay = DataUtils.getInt(pay, WX) == 1;
                // success receives the same list object that was passed in.
                listener.success(data);
            }

            @Override
            public void failure(String code, String msg) {
                Toaster.toast(msg);
                listener.error(msg);
            }
        });
    }

    /**
     * 下单，把要交给微信或支付宝的参数交给 listener
     */
    public static void order(String id, String type, PayTypeListener listener) {
        // id is a plan's VipEntity.id, and type is ZFB or WX from the pay buttons.
        HttpBody body = new HttpBody().add("token", SPUtils.getToken()).add("id", id).add("type", type);
        OkhttpManager.getInstance().post(BasisInfo.url + "vip-order", body.build(), new BaseCallbackString() {
            @Override
            public void success(String result) throws JSONException {
                JSONObject j = new JSONObject(result);
                // Any type other than ZFB, not just WX, is read as the weChat fields.
                if (ZFB.equals(type)) {
                    listener.aliPay(DataUtils.getString(j, "order"));
                    return;
                }
                WeChatPayEntity entity = new WeChatPayEntity();
                entity.appId = DataUtils.getString(j, "appid");
                entity.partnerId = DataUtils.getString(j, "partnerid");
                entity.prepayId = DataUtils.getString(j, "prepayid");
                entity.packageValue = DataUtils.getString(j, "package");
                entity.nonceStr = DataUtils.getString(j, "noncestr");
                entity.timeStamp = DataUtils.getString(j, "timestamp");
                entity.sign = DataUtils.getString(j, "sign");
                listener.weChat(entity);
            }

            @Override
            public void failure(String code, String msg) {
                Toaster.toast(msg);
                listener.error();
            }
        });
    }
}

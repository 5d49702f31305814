/*
 * Account requests. getUserInfo posts the saved token to user-info, and login posts a third-party
 * body to the given path; both read the client object through user. login also saves the
 * access_token, the user and its id, then posts a LoginEventEntity with flag 1. On failure it
 * toasts and posts flag 0. Because login reports by event and not by callback, screens must
 * register on the EventBus to learn its result.
 */
package com.yc.basis.http.response;

import com.yc.basis.entity.LoginEventEntity;
import com.yc.basis.entity.User;
import com.yc.basis.http.BaseCallbackString;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.BasisInfo;
import com.yc.basis.http.HttpBody;
import com.yc.basis.http.OkhttpManager;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.Toaster;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpCommon {

    /**
     * 用保存的 token 重新取用户
     */
    public static void getUserInfo(BaseHttpListener listener) {
        OkhttpManager.getInstance().post(BasisInfo.url + "user-info", new HttpBody().add("token", SPUtils.getToken()).build(), new BaseCallbackString() {
            @Override
            public void success(String result) throws JSONException {
                // A missing client object throws JSONException, which BaseCallbackString turns
                // into failure, so listener.error gets the parse message.
                User user = user(new JSONObject(result).getJSONObject("client"));
                SPUtils.saveUser(user);
                listener.success(user);
            }

            @Override
            public void failure(String code, String msg) {
                listener.error(msg);
            }
        });
    }

    /**
     * 第三方登录 (qq-login, wx-login)：保存 token 和用户，发出 LoginEventEntity
     */
    public static void login(String path, HttpBody body) {
        OkhttpManager.getInstance().post(BasisInfo.url + path, body.build(), new BaseCallbackString() {
            @Override
            public void success(String result) throws JSONException {
                JSONObject j = new JSONObject(result);
                User user = user(j.getJSONObject("client"));
                SPUtils.saveToken(DataUtils.getString(j, "access_token"));
                SPUtils.saveUser(user);
                SPUtils.saveUserId(user.id);
                EventBus.getDefault().post(new LoginEventEntity("1"));
            }

            @Override
            public void failure(String code, String msg) {
                Toaster.toast(msg);
                EventBus.getDefault().post(new LoginEventEntity("0"));
            }
        });
    }

    private static User user(JSONObject j) {
        User user = new User();
        user.id = DataUtils.getString(j, "id");
        user.name = DataUtils.getString(j, "username");
        user.photo = DataUtils.getString(j, "avatar");
        // Only the value 1 counts as VIP; any other value gives false.
        user.isVip = DataUtils.getInt(j, "is_vip") == 1;
        // Non-VIP users keep the empty VIP defaults from User.
        if (user.isVip) {
            user.vipId = DataUtils.getString(j, "level_id");
            user.timeText = DataUtils.getString(j, "vip_due_time_text");
            // The server sends seconds, and times 1000 gives milliseconds; for example, 86400
            // becomes 86400000, held in a long.
            user.time = DataUtils.getLong(j, "vip_due_time") * 1000;
        }
        return user;
    }
}

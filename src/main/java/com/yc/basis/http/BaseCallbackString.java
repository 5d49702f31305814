/*
 * Splits a server reply into success or failure; OkhttpManager calls answer on the main thread.
 */
package com.yc.basis.http;

import com.yc.basis.utils.MyLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器的应答 {"code":1,"msg":"","data":{}}：code 为 1 时把 data 交给 success，否则交给 failure
 */
public abstract class BaseCallbackString {

    public abstract void success(String data) throws JSONException;

    public abstract void failure(String code, String msg);

    void answer(String body) {
        try {
            JSONObject j = new JSONObject(body);
            // A missing or non-numeric code reads as 0 and goes to failure.
            if (j.optInt("code") == 1) {
                success(j.optString("data"));
            } else {
                failure(j.optString("code"), j.optString("msg"));
            }
        } catch (JSONException e) {
            MyLog.d(body);
            failure("-1", "数据解析失败");
        }
    }
}

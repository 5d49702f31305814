/*
 * Handles the WeChat response for login, turning a successful auth code into a server login.
 */
package com.yc.lovetest.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.yc.basis.entity.LoginEventEntity;
import com.yc.basis.http.HttpBody;
import com.yc.basis.http.response.HttpCommon;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录的回调：和支付的回调一样接收微信的结果，用 code 在服务器 (wx-login) 换 token 和用户
 */
public class WXEntryActivity extends WXPayEntryActivity {

	@Override
	public void onResp(BaseResp resp) {
		// Errors, cancels and responses that are not SendAuth all post LoginEventEntity("0")
		// instead.
		if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
			HttpCommon.login("wx-login", new HttpBody().add("code", ((SendAuth.Resp) resp).code));
		} else {
			EventBus.getDefault().post(new LoginEventEntity("0"));
		}
		// The page closes on every response, with no exit animation.
		finish();
		overridePendingTransition(0, 0);
	}
}

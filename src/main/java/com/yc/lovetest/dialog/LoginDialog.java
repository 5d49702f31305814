/*
 * Bottom dialog offering login choices: QQ login, a phone-number login screen and a cancel button.
 * Each handled button closes the dialog after starting its action. The static login helper builds
 * the dialog and shows it in one call.
 */
package com.yc.lovetest.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.yc.basis.dialog.BaseDialog;
import com.yc.basis.qq.QqUtils;
import com.yc.lovetest.R;
import com.yc.lovetest.pay.WeChatPay;
import com.yc.lovetest.ui.LoginsActivity;

public class LoginDialog extends BaseDialog implements View.OnClickListener {

    public LoginDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.dialog_login);
        setWidth();
        setGravity(Gravity.BOTTOM);
        findViewById(R.id.iv_login_qq).setOnClickListener(this);
        findViewById(R.id.iv_login_wx).setVisibility(View.GONE);
        findViewById(R.id.iv_login_sj).setOnClickListener(this);
        findViewById(R.id.iv_dialog_cancel).setOnClickListener(this);
    }

    public static void login(Context context) {
        LoginDialog dialog = new LoginDialog(context);
        dialog.myShow();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id, and each handled branch dismisses the dialog once
        // its action has been started.
        int i = v.getId();
        if (i == R.id.iv_login_qq) {
            // Casts context to Activity, so the dialog must be created from an Activity for the QQ
            // button to work.
            QqUtils.getInstance().login((Activity) context);
            myDismiss();
        } else if (i == R.id.iv_login_wx) {
            WeChatPay.weChatLogin(context);
            myDismiss();
        } else if (i == R.id.iv_login_sj) {
            // Opens the phone login screen from the dialog's own context.
            context.startActivity(new Intent(context, LoginsActivity.class));
            myDismiss();
        } else if (i == R.id.iv_dialog_cancel) {
            myDismiss();
        }
    }
}

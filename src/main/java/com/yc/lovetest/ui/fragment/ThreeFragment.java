/*
 * Profile tab built by overriding MeBasisFragment's hooks. It supplies how the user header and the
 * VIP line are drawn, how login starts and which screen the VIP entry opens, and it adds a link to
 * the user's test records.
 */
package com.yc.lovetest.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.yc.basis.entity.User;
import com.yc.basis.ui.fragment.MeBasisFragment;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.GlideUtil;
import com.yc.basis.utils.SPUtils;
import com.yc.lovetest.R;
import com.yc.lovetest.dialog.LoginDialog;
import com.yc.lovetest.ui.MyTestNewActivity;
import com.yc.lovetest.ui.VipsActivity;

public class ThreeFragment extends MeBasisFragment {

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.tv_me_wdcs).setOnClickListener(this);
    }

    @Override
    protected void setUser() {
        // Here the login state depends on whether a token is stored, not on SPUtils.isLogin.
        if (DataUtils.isEmpty(SPUtils.getToken())) {
            userPhoto.setImageResource(R.drawable.user_default);
            userName.setText("未登录");
            login.setText("登录");
        } else {
            User user = SPUtils.getUser();
            GlideUtil.userPhoto(user.photo, userPhoto);
            userName.setText(user.name);
            login.setText("退出登录");
        }
    }

    @Override
    protected void setVipText() {
        if (SPUtils.isVip()) {
            vipKg.setSelected(SPUtils.getAd());
            long time = SPUtils.getUser().time;
            // For a stored time of 1000 or less, no date is shown and only the label appears.
            // Larger values are formatted as yyyy-MM-dd.
            if (time > 1000) {
                vip.setText("会员中心    到期时间:" + DataUtils.timeToData(time, "yyyy-MM-dd"));
            } else {
                vip.setText("会员中心");
            }
        } else {
            vipKg.setSelected(false);
            vip.setText("会员中心");
        }
    }

    @Override
    protected void login() {
        // Only a guest gets the LoginDialog; a logged-in user gets no action here.
        if (!SPUtils.isLogin()) {
            new LoginDialog(getActivity()).myShow();
        }
    }

    @Override
    protected void startVipActivity() {
        startActivity(new Intent(getContext(), VipsActivity.class));
    }

    @Override
    public void baseClick(View v) {
        // The base class handles its own ids before the test-record entry is checked.
        super.baseClick(v);
        if (v.getId() == R.id.tv_me_wdcs) {
            startActivity(new Intent(getContext(), MyTestNewActivity.class));
        }
    }
}

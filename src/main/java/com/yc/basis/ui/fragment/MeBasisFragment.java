/*
 * Profile page on fragment_me. initView binds and wires the login, vip and vipKg views. onResume
 * refreshes the user and VIP text through subclass hooks each time the page returns, for example
 * after the VIP center. The login view toggles between logging out and starting the subclass
 * login.
 */
package com.yc.basis.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.basis.R;
import com.yc.basis.base.BaseFragment;
import com.yc.basis.entity.User;
import com.yc.basis.utils.SPUtils;

/**
 * “我的”页：用户、登录和退出、会员中心、会员开关
 */
public abstract class MeBasisFragment extends BaseFragment {
    protected ImageView userPhoto;
    protected TextView userName;
    protected TextView login;
    protected TextView vip;
    protected View vipKg;

    @Override
    protected int setLayout() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        userPhoto = findViewById(R.id.userPhoto);
        userName = findViewById(R.id.userName);
        login = findViewById(R.id.login);
        vip = findViewById(R.id.vip);
        vipKg = findViewById(R.id.vipKg);
        login.setOnClickListener(this);
        vip.setOnClickListener(this);
        vipKg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        setUser();
        setVipText();
    }

    protected abstract void setUser();

    protected abstract void setVipText();

    protected abstract void login();

    protected abstract void startVipActivity();

    @Override
    public void baseClick(View v) {
        int id = v.getId();
        if (id == R.id.login) {
            if (SPUtils.isLogin()) {
                // Logs out by saving an empty token and a blank User, then redraws at once since
                // onResume will not run.
                SPUtils.saveToken("");
                SPUtils.saveUser(new User());
                setUser();
                setVipText();
            } else {
                login();
            }
        } else if (id == R.id.vip) {
            startVipActivity();
        } else if (id == R.id.vipKg) {
            // For VIP users, vipKg flips the saved ad flag; others are sent to the VIP center
            // instead.
            if (SPUtils.isVip()) {
                SPUtils.setAd(!SPUtils.getAd());
                setVipText();
            } else {
                startVipActivity();
            }
        }
    }
}

/*
 * Membership purchase screen. initView builds the plan grid and a payment callback that passes a
 * WeChat order or an Alipay string to the matching pay helper. initData fills the expiry line,
 * either by starting WeChat login or by showing the stored user and refreshing it from the server.
 * Login results that arrive as a LoginEventEntity rewrite that line. Leaving, by the back key or
 * the title's back area, goes through back(), which shows a retention dialog to non-VIP users.
 */
package com.yc.lovetest.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.basis.base.CommonAdapter;
import com.yc.basis.base.ViewHolder;
import com.yc.basis.dialog.BaseDialogListener;
import com.yc.basis.dialog.VipKeepDialog;
import com.yc.basis.entity.LoginEventEntity;
import com.yc.basis.entity.User;
import com.yc.basis.entity.VipEntity;
import com.yc.basis.entity.WeChatPayEntity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.response.HttpCommon;
import com.yc.basis.http.response.HttpVip;
import com.yc.basis.ui.BasisVipActivity;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.Toaster;
import com.yc.lovetest.R;
import com.yc.lovetest.pay.WeChatPay;
import com.yc.lovetest.pay.ZFBPay;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipsActivity extends BasisVipActivity {
    private GridView gv;
    private TextView vipName, time;
    private User user;
    private VipKeepDialog dialog;

    @Override
    protected void login() {
        WeChatPay.weChatLogin(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_vip);
        setTextBlack(false);

        // Every branch, error included, removes the loading layout, so no reply leaves the screen
        // blocked.
        typeListener = new HttpVip.PayTypeListener() {
            @Override
            public void weChat(WeChatPayEntity entity) {
                WeChatPay.pay(VipsActivity.this, entity);
                removeLoadLayout();
            }

            @Override
            public void aliPay(String msg) {
                ZFBPay.startAlipay(VipsActivity.this, msg);
                removeLoadLayout();
            }

            @Override
            public void error() {
                removeLoadLayout();
            }
        };

        vipName = findViewById(R.id.tv_vip_name);
        time = findViewById(R.id.tv_vip_time);
        zfbZf = findViewById(R.id.tv_vip_zfb);
        wxZf = findViewById(R.id.tv_vip_wx);
        wxZfLayout = findViewById(R.id.fl_vip_wx);
        zfbZfLayout = findViewById(R.id.fl_vip_zfb);
        gv = findViewById(R.id.gv_vip);
        adapter = new CommonAdapter<VipEntity>(this, mData, R.layout.activity_vip_item) {
            @Override
            public void convert(ViewHolder holder, VipEntity o, int position) {
                View myView = holder.getView(R.id.ll_vip_item);
                TextView name = holder.getView(R.id.tv_vip_item_name);
                TextView zfb = holder.getView(R.id.tv_vip_item_zfb);
                TextView wx = holder.getView(R.id.tv_vip_item_wx);
                ImageView ivTj = holder.getView(R.id.iv_vip_tj);

                myView.setSelected(position == index);
                name.setText(o.name);
                zfb.setText(DataUtils.getYuan() + o.zfbMoney);
                wx.setText(DataUtils.getYuan() + o.wxMoney);
                zfb.setVisibility(payType.isZfbPay ? View.VISIBLE : View.GONE);
                wx.setVisibility(payType.isWxPay ? View.VISIBLE : View.GONE);
                // When the user's vipId equals this plan's id, the header's plan name is set
                // during binding, so the header changes only once that cell is bound. A null user
                // or an empty vipId leaves it as it was.
                if (user != null && !DataUtils.isEmpty(user.vipId) && user.vipId.equals(o.id)) {
                    vipName.setText(o.name);
                }
                // Only the last plan shows the iv_vip_tj image. With three plans, position 2 shows
                // it and positions 0 and 1 hide it; the else branch resets a reused cell.
                if (position == mData.size() - 1) {
                    ivTj.setVisibility(View.VISIBLE);
                } else {
                    ivTj.setVisibility(View.GONE);
                }
            }
        };
        gv.setAdapter(adapter);
        gv.setOnItemClickListener((parent, view, position, id) -> setIndex(position));
        dialog = new VipKeepDialog(this);
        dialog.setBaseDialogListener(new BaseDialogListener() {
            @Override
            public void ok(Object object) {
                finish();
            }
        });
    }

    /**
     * A flag of "1" means success and rereads the stored user for its timeText. Any other flag,
     * null included, leaves only the bare expiry label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEventEntity entity) {
        if ("1".equals(entity.flag)) {
            Toaster.toast("登录成功");
            user = SPUtils.getUser();
            time.setText("到期时间:" + user.timeText);
        } else {
            Toaster.toast("登录失败");
            time.setText("到期时间:");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("会员中心");
        // A guest starts WeChat login, and the expiry line waits for the login event. A logged-in
        // user sees the cached expiry at once, then gets a server refresh that rereads the stored
        // user on success and keeps the cached text on error.
        if (!SPUtils.isLogin()) {
            WeChatPay.weChatLogin(this);
        } else {
            user = SPUtils.getUser();
            time.setText("到期时间:" + user.timeText);
            HttpCommon.getUserInfo(new BaseHttpListener() {
                @Override
                public void success(Object data) {
                    user = SPUtils.getUser();
                    time.setText("到期时间:" + user.timeText);
                }

                @Override
                public void error(String msg) {
                }
            });
        }

        // The title's back area and the hardware back key both go through back(), so the retention
        // check covers either exit.
        backLayout.setOnClickListener(view -> back());
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void baseClick(View v) {
    }

    private void back() {
        if (!SPUtils.isVip()) {
            dialog.myShow();
        } else {
            finish();
        }
    }
}

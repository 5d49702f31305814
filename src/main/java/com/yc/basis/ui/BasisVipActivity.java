/*
 * VIP center base: initData wires the two pay buttons and loads plans into mData and payType,
 * showing only the offered pay layouts. Paying needs a login, else the subclass's login runs.
 * After login it shows the load layout and orders the plan at index with typeListener, which the
 * subclass supplies. Pay results come as PayEntity events on the EventBus.
 */
package com.yc.basis.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.base.CommonAdapter;
import com.yc.basis.entity.PayEntity;
import com.yc.basis.entity.VipEntity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.response.HttpCommon;
import com.yc.basis.http.response.HttpVip;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.Toaster;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员中心：套餐列表、选择套餐、微信或支付宝支付
 */
public abstract class BasisVipActivity extends BasisBaseActivity {
    protected HttpVip.PayTypeListener typeListener;
    protected TextView zfbZf;
    protected TextView wxZf;
    protected View zfbZfLayout;
    protected View wxZfLayout;
    protected CommonAdapter<VipEntity> adapter;
    protected List<VipEntity> mData = new ArrayList<>();
    /**
     * Selected plan position in mData; starts at 0 and changes through setIndex.
     */
    protected int index;
    protected HttpVip.PayType payType = new HttpVip.PayType();

    protected abstract void login();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        zfbZf.setOnClickListener(v -> pay(HttpVip.ZFB));
        wxZf.setOnClickListener(v -> pay(HttpVip.WX));
        HttpVip.vipList(mData, payType, new BaseHttpListener<Object>() {
            @Override
            public void success(Object data) {
                zfbZfLayout.setVisibility(payType.isZfbPay ? View.VISIBLE : View.GONE);
                wxZfLayout.setVisibility(payType.isWxPay ? View.VISIBLE : View.GONE);
                // adapter is set by the subclass and must be bound to mData, which vipList
                // refilled in place.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    private void pay(String type) {
        if (!SPUtils.isLogin()) {
            login();
            return;
        }
        showLoadLayout();
        HttpVip.order(mData.get(index).id, type, typeListener);
    }

    protected void setIndex(int index) {
        this.index = index;
        // Redraws every row so the adapter can mark the new selection.
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEntity entity) {
        if ("支付成功".equals(entity.msg)) {
            // Refetches the user so the saved VIP state and due time reflect the payment before
            // the success toast.
            HttpCommon.getUserInfo(new BaseHttpListener<Object>() {
                @Override
                public void success(Object data) {
                    Toaster.toast("支付成功");
                }

                @Override
                public void error(String msg) {
                    Toaster.toast(msg);
                }
            });
        } else {
            Toaster.toast("支付失败");
        }
    }
}

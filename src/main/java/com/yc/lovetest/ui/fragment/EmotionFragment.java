/*
 * Paged emotion article list. getData requests the page given by the inherited pageIndex, and the
 * result is handled in onSuccess or onFailure, which refill mData and toggle the empty view.
 * Tapping an item opens EmotionDetailsOldActivity, but every item after the first requires a
 * logged-in VIP.
 */
package com.yc.lovetest.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.base.BaseRefreshFragment;
import com.yc.basis.dialog.BaseDialogListener;
import com.yc.basis.dialog.CommonDialog;
import com.yc.basis.satusbar.StatusBarUtil;
import com.yc.basis.utils.SPUtils;
import com.yc.lovetest.R;
import com.yc.lovetest.adapter.EmotionOldAdapter;
import com.yc.lovetest.entity.DataEntity;
import com.yc.lovetest.http.HttpData;
import com.yc.lovetest.pay.WeChatPay;
import com.yc.lovetest.ui.EmotionDetailsOldActivity;
import com.yc.lovetest.ui.VipsActivity;

import java.util.ArrayList;
import java.util.List;

public class EmotionFragment extends BaseRefreshFragment {
    private RecyclerView newsRlv;
    private EmotionOldAdapter adapter;
    /**
     * This is the same list instance the adapter was given, so in-place changes followed by
     * notifyDataSetChanged update the view.
     */
    private List<DataEntity> mData = new ArrayList<>();

    @Override
    protected void initView() {
        //设置状态栏高度
        StatusBarUtil.setStatusBarHeight(findViewById(R.id.tv_title));
        //vip
        findViewById(R.id.iv_one_banner).setOnClickListener(view -> startActivity(new Intent(getContext(), VipsActivity.class)));

        newsRlv = findViewById(R.id.rlv_refresh);
        newsRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new EmotionOldAdapter(getContext(), mData);
        newsRlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        adapter.setRecyclerOnIntemClickListener((view, position) -> {
            // Position 0 is open to everyone. At position 3, a guest is sent to WeChat login, and
            // a logged-in non-VIP gets a dialog whose confirm opens VipsActivity. Both paths
            // return before the detail screen is opened.
            if (position > 0) {
                if (!SPUtils.isLogin()) {
                    WeChatPay.weChatLogin(getContext());
                    return;
                } else if (!SPUtils.isVip()) {
                    CommonDialog dialog = new CommonDialog(getActivity());
                    dialog.setDesc("开通VIP才能查看该资源哦~");
                    dialog.setOk("立即开通");
                    dialog.setBaseDialogListener(new BaseDialogListener() {
                        @Override
                        public void ok(Object object) {
                            startActivity(new Intent(getContext(), VipsActivity.class));
                        }
                    });
                    dialog.myShow();
                    return;
                }
            }

            Intent intent = new Intent(getContext(), EmotionDetailsOldActivity.class);
            intent.putExtra("Data", mData.get(position));
            startActivity(intent);
        });

        // The first load starts only after the click listener is attached.
        autoRefresh();
    }

    @Override
    public void baseClick(View v) {
    }

    @Override
    protected int setLayout() {
        return R.layout.fragement_emotion;
    }

    @Override
    protected void getData() {
        HttpData.answerList(pageIndex, httpListener);
    }

    @Override
    protected void onSuccess(boolean isRefresh, Object o) {
        // A refresh replaces the list, while a later page appends to it: 10 existing items plus a
        // page of 10 gives 20.
        if (isRefresh)
            mData.clear();
        mData.addAll((List<DataEntity>) o);
        adapter.notifyDataSetChanged();
        if (mData.size() == 0) {
            showNoMessage();
        } else {
            removeNoMessage();
        }
    }

    @Override
    protected void onFailure(String msg) {
        // A failure keeps whatever is already listed and shows the empty view only when the list
        // holds nothing.
        if (mData.size() == 0) {
            showNoMessage();
        } else {
            removeNoMessage();
        }
    }
}

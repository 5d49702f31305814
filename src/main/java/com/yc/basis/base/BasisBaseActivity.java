/*
 * Base activity: onCreate calls initView, which must set the content view, then finds the title
 * bar's title and backLayout views and calls initData last. backLayout, when present, finishes the
 * activity. The load layout is one ProgressBar made on first use and added centered on the content
 * frame. Both show and remove check its parent, so repeated calls never add it twice.
 */
package com.yc.basis.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.yc.basis.R;

/**
 * 页面的基类：initView() 设置布局，然后找到标题栏 (title, backLayout)，再 initData()
 */
public abstract class BasisBaseActivity extends FragmentActivity implements View.OnClickListener {
    protected TextView title;
    protected View backLayout;
    private ProgressBar loadLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Null if the layout has no title view, and setTitleText needs it.
        title = findViewById(R.id.title);
        backLayout = findViewById(R.id.backLayout);
        if (backLayout != null) {
            backLayout.setOnClickListener(v -> finish());
        }
        initData();
    }

    protected abstract void initView();

    protected abstract void initData();

    public abstract void baseClick(View v);

    @Override
    public void onClick(View v) {
        baseClick(v);
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    /**
     * 状态栏文字是否用深色
     */
    public void setTextBlack(boolean black) {
        // Passing 0 clears every system UI flag on the decor view, not just the light status bar
        // flag.
        getWindow().getDecorView().setSystemUiVisibility(black ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
    }

    public void showLoadLayout() {
        if (loadLayout == null) {
            loadLayout = new ProgressBar(this);
        }
        if (loadLayout.getParent() == null) {
            ((ViewGroup) findViewById(android.R.id.content)).addView(loadLayout,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public void removeLoadLayout() {
        if (loadLayout != null && loadLayout.getParent() != null) {
            ((ViewGroup) loadLayout.getParent()).removeView(loadLayout);
        }
    }
}

/*
 * Tabbed home: the subclass's initView fills pager, mData and the parallel lists, then initData
 * builds the adapter, links tab texts and pages both ways, and selects tab 0. textViews,
 * drawablesY and drawablesN are indexed together, so both drawable lists need at least as many
 * entries as textViews.
 */
package com.yc.basis.ui;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.widget.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：ViewPager 加底部的标签，子类在 initView() 里填 pager、mData、textViews、图标和颜色
 */
public abstract class BasisMainVpActivity extends BasisBaseActivity {
    protected ViewPagerFixed pager;
    protected List<Fragment> mData = new ArrayList<>();
    protected List<TextView> textViews = new ArrayList<>();
    protected List<Drawable> drawablesY = new ArrayList<>();
    protected List<Drawable> drawablesN = new ArrayList<>();
    protected int colorN;
    protected int colorY;

    @Override
    protected void initData() {
        // Keeps every fragment's page in memory; for example, 4 fragments give a limit of 4.
        pager.setOffscreenPageLimit(mData.size());
        // Only the visible fragment is moved to resumed, and the others stay started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return mData.get(position);
            }

            @Override
            public int getCount() {
                return mData.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        for (int i = 0; i < textViews.size(); i++) {
            int position = i;
            // The index is copied to a local for the lambda. false switches with no scroll
            // animation, and onPageSelected then recolors the tabs.
            textViews.get(i).setOnClickListener(v -> pager.setCurrentItem(position, false));
        }
        select(0);
    }

    private void select(int position) {
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setTextColor(i == position ? colorY : colorN);
            textViews.get(i).setCompoundDrawablesWithIntrinsicBounds(null, i == position ? drawablesY.get(i) : drawablesN.get(i), null, null);
        }
    }
}

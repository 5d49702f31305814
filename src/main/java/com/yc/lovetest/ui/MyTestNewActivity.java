/*
 * Hosts a TwoFragment under the title "我的测试". initView inflates the layout, and initData adds the
 * fragment into R.id.fl_my_test in one transaction.
 */
package com.yc.lovetest.ui;

import android.view.View;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.lovetest.R;
import com.yc.lovetest.ui.fragment.TwoFragment;

public class MyTestNewActivity extends BasisBaseActivity {
    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_test);
    }

    @Override
    protected void initData() {
        title.setText("我的测试");
        getSupportFragmentManager().beginTransaction().add(R.id.fl_my_test, new TwoFragment()).commit();
    }

    @Override
    public void baseClick(View view) {

    }
}

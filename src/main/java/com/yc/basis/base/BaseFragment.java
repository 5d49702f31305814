/*
 * Base fragment: onCreateView inflates the setLayout id, then runs initView and initData in that
 * order before returning the root. Subclasses can therefore look up views in initView through
 * findViewById, which searches that saved root. The load-layout calls forward to the host only
 * when it is a BasisBaseActivity.
 */
package com.yc.basis.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment 的基类：加载 setLayout() 的布局，然后 initView()、initData()
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Null until onCreateView runs, so findViewById called before then throws.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false because the fragment manager adds the returned view to container itself.
        view = inflater.inflate(setLayout(), container, false);
        initView();
        initData();
        return view;
    }

    protected abstract int setLayout();

    protected abstract void initView();

    protected abstract void initData();

    public abstract void baseClick(View v);

    @Override
    public void onClick(View v) {
        baseClick(v);
    }

    public <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    public void showLoadLayout() {
        if (getActivity() instanceof BasisBaseActivity) {
            ((BasisBaseActivity) getActivity()).showLoadLayout();
        }
    }

    public void removeLoadLayout() {
        if (getActivity() instanceof BasisBaseActivity) {
            ((BasisBaseActivity) getActivity()).removeLoadLayout();
        }
    }
}

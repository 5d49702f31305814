/*
 * Paged list on the RecyclerView rlv_refresh, which the layout must contain. autoRefresh resets
 * pageIndex to 1 and loads with refresh true, and scrolling down to the end adds a page and loads
 * with refresh false. Each load only sets the flags and calls getData. The subclass request must
 * report to httpListener, because that listener is what clears isLoading and passes the refresh
 * flag to onSuccess.
 */
package com.yc.basis.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.R;
import com.yc.basis.http.BaseHttpListener;

/**
 * 分页列表 (rlv_refresh)：autoRefresh() 加载第一页，滑到底加载下一页
 */
public abstract class BaseRefreshFragment extends BaseFragment {
    protected int pageIndex = 1;
    private boolean isRefresh;
    private boolean isLoading;

    protected BaseHttpListener<Object> httpListener = new BaseHttpListener<Object>() {
        @Override
        public void success(Object data) {
            isLoading = false;
            onSuccess(isRefresh, data);
        }

        @Override
        public void error(String msg) {
            isLoading = false;
            if (!isRefresh) {
                // A paged load raised pageIndex before asking, so this step takes it back and the
                // same page is asked again next time; for example, a failed page 3 leaves
                // pageIndex at 2.
                pageIndex--;
            }
            onFailure(msg);
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.<RecyclerView>findViewById(R.id.rlv_refresh).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // isLoading keeps repeated scroll events from advancing several pages while one
                // request is still out.
                if (dy > 0 && !isLoading && !recyclerView.canScrollVertically(1)) {
                    pageIndex++;
                    load(false);
                }
            }
        });
    }

    protected abstract void getData();

    protected abstract void onSuccess(boolean isRefresh, Object data);

    protected abstract void onFailure(String msg);

    public void autoRefresh() {
        pageIndex = 1;
        load(true);
    }

    private void load(boolean refresh) {
        isRefresh = refresh;
        isLoading = true;
        getData();
    }

    public void showNoMessage() {
        findViewById(R.id.tv_no_message).setVisibility(View.VISIBLE);
    }

    public void removeNoMessage() {
        findViewById(R.id.tv_no_message).setVisibility(View.GONE);
    }
}

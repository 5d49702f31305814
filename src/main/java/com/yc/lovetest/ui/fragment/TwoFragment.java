/*
 * Tab listing the tests stored locally through SpDataUtils. onResume reloads the list each time
 * the tab resumes, so entries saved elsewhere appear on return. Tapping an entry opens
 * TestsActivity with the entry and a type extra: 3 when the entry's isOk is set, otherwise 1.
 */
package com.yc.lovetest.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.base.BaseFragment;
import com.yc.lovetest.R;
import com.yc.lovetest.adapter.NewsNewAdapter;
import com.yc.lovetest.entity.DataEntity;
import com.yc.lovetest.ui.TestsActivity;
import com.yc.lovetest.utils.SpDataUtils;

import java.util.ArrayList;
import java.util.List;

public class TwoFragment extends BaseFragment {
    private RecyclerView rlv;
    private List<DataEntity> mData = new ArrayList<>();
    private NewsNewAdapter adapter;

    @Override
    protected void initView() {
        rlv = findViewById(R.id.rlv_two);
        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NewsNewAdapter(getContext(), mData);
        // Sets the adapter's type field to 2, while OneFragment's NewsNewAdapter keeps its
        // default.
        adapter.type = 2;
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        adapter.setRecyclerOnIntemClickListener((view, position) -> {
            Intent intent = new Intent(getContext(), TestsActivity.class);
            intent.putExtra("DataEntity", mData.get(position));
            if (mData.get(position).isOk) {
                intent.putExtra("type", 3);
            } else {
                intent.putExtra("type", 1);
            }
            startActivity(intent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing and then calling addAll keeps the same list object the adapter holds instead of
        // swapping the reference.
        mData.clear();
        mData.addAll(SpDataUtils.query());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void baseClick(View v) {
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_two;
    }
}

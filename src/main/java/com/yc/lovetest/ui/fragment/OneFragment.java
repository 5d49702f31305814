/*
 * Home tab with a horizontal hot list and a vertical newest list, both filled by one POST in
 * getData that sends a limit of 1000. onResume repeats that request while either list is empty, so
 * a failed or empty load is tried again each time the tab resumes. The success callback rebuilds
 * each list from its section of the JSON reply, sorts it by name and notifies its adapter. Tapping
 * an entry in either list opens TestsActivity with that entry, and the banner opens VipsActivity
 * through baseClick.
 */
package com.yc.lovetest.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.base.BaseFragment;
import com.yc.basis.http.BaseCallbackString;
import com.yc.basis.http.HttpBody;
import com.yc.basis.http.OkhttpManager;
import com.yc.basis.satusbar.StatusBarUtil;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.Toaster;
import com.yc.lovetest.R;
import com.yc.lovetest.adapter.NewsNewAdapter;
import com.yc.lovetest.adapter.Popular2Adapter;
import com.yc.lovetest.entity.DataEntity;
import com.yc.lovetest.ui.TestsActivity;
import com.yc.lovetest.ui.VipsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OneFragment extends BaseFragment {
    private RecyclerView popularRlv, newsRlv;
    private Popular2Adapter popularAdapter;
    private NewsNewAdapter newsAdapter;
    /**
     * These are the backing lists given to the two adapters. getData clears and refills them in
     * place, and the adapters pick up the change after notifyDataSetChanged.
     */
    private List<DataEntity> popularData = new ArrayList<>();
    private List<DataEntity> newsData = new ArrayList<>();

    @Override
    protected void initView() {
        //设置状态栏高度
        StatusBarUtil.setStatusBarHeight(findViewById(R.id.fl_title));
        //vip
        findViewById(R.id.iv_one_banner).setOnClickListener(this);

        //最新测试
        newsRlv = findViewById(R.id.rlv_one_news);
        newsRlv.setLayoutManager(new LinearLayoutManager(getContext()));
        newsAdapter = new NewsNewAdapter(getContext(), newsData);
        newsRlv.setAdapter(newsAdapter);

        //搜索
        findViewById(R.id.iv_main_search).setOnClickListener(this);

        //热门测试
        popularRlv = findViewById(R.id.rlv_one_popular);
        popularRlv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        popularAdapter = new Popular2Adapter(getContext(), popularData);
        popularRlv.setAdapter(popularAdapter);
    }

    @Override
    protected void initData() {
        newsAdapter.setRecyclerOnIntemClickListener((view, position) -> {
            // The listeners index the same lists the adapters display, so a tapped position maps
            // directly to its entry.
            startTest(newsData.get(position));
        });

        popularAdapter.setRecyclerOnIntemClickListener((view, position) -> {
            startTest(popularData.get(position));
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Either list being empty reloads both. For example, with 5 hot entries and 0 new ones,
        // both sections are requested and replaced again.
        if (popularData.size() == 0 || newsData.size() == 0) {
            getData();
        }
    }

    @Override
    public void baseClick(View v) {
        if (v.getId() == R.id.iv_one_banner) {
            startActivity(new Intent(getContext(), VipsActivity.class));
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_one;
    }

    private void getData() {
        // The loading layer shown here is removed at the end of the success callback and in
        // failure.
        showLoadLayout();
        HttpBody body = new HttpBody();
        body.add("limit", 1000);
        OkhttpManager.getInstance().post("https://app.service.example/api/v1/psy-list", body.build(), new BaseCallbackString() {
            @Override
            public void success(String json) throws JSONException {
                JSONObject object = new JSONObject(json);
                // Each section is rebuilt only when DataUtils.isNull reports its key as present. A
                // missing section leaves that list and its adapter unchanged.
                if (!DataUtils.isNull(object, "hot")) {
                    popularData.clear();
                    // Entries sit under hot.data. Their title, image, id and content fields become
                    // name, photo, id and desc.
                    JSONArray jsonArray = object.getJSONObject("hot").getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        DataEntity dataEntity = new DataEntity();
                        dataEntity.name = DataUtils.getString(item, "title");
                        dataEntity.photo = DataUtils.getString(item, "image");
                        dataEntity.id = DataUtils.getString(item, "id");
                        dataEntity.desc = DataUtils.getString(item, "content");
                        popularData.add(dataEntity);
                    }
                    // String.compareTo orders by UTF-16 code units and is case sensitive, so a
                    // name starting with "B" sorts before one starting with "a".
                    Collections.sort(popularData, (o1, o2) -> o1.name.compareTo(o2.name));
                    popularAdapter.notifyDataSetChanged();
                }
                if (!DataUtils.isNull(object, "new")) {
                    newsData.clear();
                    JSONArray jsonArray = object.getJSONObject("new").getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        DataEntity dataEntity = new DataEntity();
                        dataEntity.name = DataUtils.getString(item, "title");
                        dataEntity.photo = DataUtils.getString(item, "image");
                        dataEntity.id = DataUtils.getString(item, "id");
                        dataEntity.desc = DataUtils.getString(item, "content");
                        newsData.add(dataEntity);
                    }
                    Collections.sort(newsData, (o1, o2) -> o1.name.compareTo(o2.name));
                    newsAdapter.notifyDataSetChanged();
                }
                removeLoadLayout();
            }

            @Override
            public void failure(String code, String msg) {
                // Shows the failure message and drops the loading layer. The lists keep what they
                // held, so onResume tries again if either is still empty.
                Toaster.toast(msg);
                removeLoadLayout();
            }
        });
    }

    /**
     * The entry is sent under the key "DataEntity" with no type extra, unlike the taps in
     * TwoFragment.
     */
    private void startTest(DataEntity dataEntity) {
        Intent intent = new Intent(getContext(), TestsActivity.class);
        intent.putExtra("DataEntity", dataEntity);
        startActivity(intent);
    }
}

/*
 * Walks the user through a questionnaire one question at a time and totals a score. loadData
 * fetches the question list for the DataEntity passed in. update shows the current question and
 * refills the shared answer list. Tapping an answer records its position in the question's index
 * field, adjusts resultCount by that answer's fraction and auto-advances. Submitting is allowed
 * only on the last question once it is answered, and hands the total to TestsActivity with type 2.
 * Back presses ask for confirmation before leaving.
 */
package com.yc.lovetest.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.base.CommonRecyclerAdapter;
import com.yc.basis.base.RecyclerViewHolder;
import com.yc.basis.dialog.BaseDialogListener;
import com.yc.basis.dialog.CommonDialog;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.utils.GlideUtil;
import com.yc.basis.utils.SpannableUtils;
import com.yc.basis.utils.Toaster;
import com.yc.lovetest.R;
import com.yc.lovetest.entity.AnswerEntity;
import com.yc.lovetest.entity.DataEntity;
import com.yc.lovetest.entity.TopicEntity;
import com.yc.lovetest.http.HttpData;

import java.util.ArrayList;
import java.util.List;

public class TestTopic2Activity extends BasisBaseActivity {
    private ImageView bg;
    private TextView tm;
    private TextView count;
    private TextView save;
    private TextView bt;
    private RecyclerView rlv;
    private CommonRecyclerAdapter adapter;
    /**
     * allData holds every question. mData holds only the current question's answers and is the
     * list the adapter renders, so update clears and refills it on each move.
     */
    private List<TopicEntity> allData = new ArrayList<>();
    private List<AnswerEntity> mData = new ArrayList<>();
    /**
     * Position of the current question in allData. The click lambda's own index parameter is the
     * answer position, so there this field is reached as this.index.
     */
    private int index = 0;
    /**
     * Running score: the sum of the fractions of the chosen answers. A replaced answer is
     * subtracted before the new one is added, which keeps the sum correct.
     */
    private int resultCount = 0;
    private DataEntity dataEntity;
    private CommonDialog dialog;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_test_topic);
        setTextBlack(false);
        dialog = new CommonDialog(this);
        dialog.setDesc("测试还未完成，确定退出么?");
        dialog.setBaseDialogListener(new BaseDialogListener() {
            @Override
            public void ok(Object data) {
                finish();
            }
        });
        dataEntity = (DataEntity) getIntent().getSerializableExtra("DataEntity");
        bg = findViewById(R.id.iv_test_topic_bg);
        tm = findViewById(R.id.tv_test_topic_tm);
        count = findViewById(R.id.tv_test_topic_count);
        save = findViewById(R.id.tv_test_topic_save);
        bt = findViewById(R.id.tv_test_topic_title);

        setView();
    }

    @Override
    protected void initData() {
        adapter.setRecyclerOnIntemClickListener((view, index) -> {
            // next and submit treat an index of -1 as unanswered. If the question is already
            // answered, the old answer's fraction is removed first. For example, switching from
            // fraction 3 to fraction 5 moves the total by +2 rather than +5.
            if (allData.get(this.index).index >= 0) {
                resultCount -= mData.get(allData.get(this.index).index).fraction;
            }
            allData.get(this.index).index = index;
            resultCount += mData.get(index).fraction;
            adapter.notifyDataSetChanged();
            // The 100 ms delay lets the selection redraw before next swaps in the following
            // question. On the last question next returns without moving.
            bt.postDelayed(this::next, 100);
        });


        setTitleText("测试");
        backLayout.setOnClickListener(view -> dialog.myShow());

        loadData();
    }

    private void loadData() {
        showLoadLayout();
        HttpData.psyDetail(dataEntity.id, new BaseHttpListener<Object>() {
            @Override
            public void success(Object o) {
                allData.clear();
                allData.addAll((List<TopicEntity>) o);
                index = 0;
                update();
                adapter.notifyDataSetChanged();
                // Reset after the list is replaced, so a reload starts scoring from zero.
                resultCount = 0;
                removeLoadLayout();
            }

            @Override
            public void error(String msg) {
                removeLoadLayout();
            }
        });
    }

    private void setView() {
        rlv = findViewById(R.id.rlv_test_topic);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonRecyclerAdapter<AnswerEntity>(this, mData, R.layout.activity_test_topic_item) {
            @Override
            public void convert(RecyclerViewHolder holder, AnswerEntity data, int position) {
                ImageView iv_test_topic_item_select = holder.getView(R.id.iv_test_topic_item_select);
                TextView tv_test_topic_item_name = holder.getView(R.id.tv_test_topic_item_name);
                // A row is marked when its position equals the stored choice for the current
                // question, so revisiting an answered question shows the earlier pick.
                iv_test_topic_item_select.setSelected(allData.get(index).index == position);
                tv_test_topic_item_name.setText(data.desc);
            }
        };
        rlv.setAdapter(adapter);
        save.setOnClickListener(this);

        bt.setText(dataEntity.name);

        GlideUtil.loadImage(dataEntity.photo, bg);
    }

    @Override
    public void onBackPressed() {
        dialog.myShow();
    }

    private void up() {
        if (index <= 0) {
            return;
        }
        index--;
        update();
    }

    private void next() {
        // Does nothing on the last question. Otherwise it refuses to advance past an unanswered
        // question.
        if (index >= allData.size() - 1) {
            return;
        }

        if (allData.get(index).index == -1) {
            Toaster.toast("请先选择答案");
            return;
        }

        index++;
        update();
    }

    private void update() {
        mData.clear();
        //加载数据

        SpannableUtils spannableUtils = new SpannableUtils(index + 1 + "." + allData.get(index).title);
        spannableUtils.setTextColor(getResources().getColor(R.color.main_color), index + 1 + ".");
        tm.setText(spannableUtils.getSpannableString());
        count.setText(index + 1 + "/" + allData.size());
        mData.addAll(allData.get(index).topics);
        adapter.notifyDataSetChanged();
        // The prompt appears on reaching the last question, before that question is answered.
        if (index + 1 == allData.size()) {
            Toaster.toast("已经完成答题，请提交查看结果。");
        }
    }

    @Override
    public void baseClick(View view) {
        switch (view.getId()) {
            case R.id.tv_test_topic_up:
                up();
                break;
            case R.id.tv_test_topic_next:
                next();
                break;
            case R.id.tv_test_topic_save:
                // Needs both conditions: being on the last question and having answered it.
                // Earlier questions are already answered, because next refuses to skip an
                // unanswered one.
                if (index != allData.size() - 1 || allData.get(index).index == -1) {
                    Toaster.toast("请先做完全部题目");
                    return;
                }

                Intent intent = new Intent(getApplicationContext(), TestsActivity.class);
                intent.putExtra("resultCount", resultCount);
                intent.putExtra("DataEntity", dataEntity);
                // Type 2 makes TestsActivity show the view-result button, which submits
                // resultCount to the server.
                intent.putExtra("type", 2);
                startActivity(intent);
                finish();
                break;
        }
    }
}

/*
 * Binds each DataEntity into the shared news-item layout for a RecyclerView, showing only the
 * rounded photo and the name, with the badge image hidden on the first row.
 */
package com.yc.lovetest.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.basis.base.CommonRecyclerAdapter;
import com.yc.basis.base.RecyclerViewHolder;
import com.yc.basis.utils.GlideUtil;
import com.yc.lovetest.R;
import com.yc.lovetest.entity.DataEntity;

import java.util.List;

/**
 * 首页列表适配器
 */
public class EmotionOldAdapter extends CommonRecyclerAdapter<DataEntity> {

    public EmotionOldAdapter(Context context, List<DataEntity> data) {
        super(context, data, R.layout.activity_news_item);
    }

    @Override
    public void convert(RecyclerViewHolder holder, DataEntity data, int posi) {
        TextView tv = holder.getView(R.id.tv_news_item_desc);
        ImageView iv = holder.getView(R.id.iv_news_item_wwc);
        ImageView iv_new = holder.getView(R.id.iv_news_item_vip);
        ImageView icon = holder.getView(R.id.iv_news_item_icon);
        TextView name = holder.getView(R.id.tv_news_item_name);

        // The first row never shows the badge, and every other row sets it back to visible,
        // because recycled holders keep the visibility left by their previous row.
        if (posi == 0) {
            iv_new.setVisibility(View.GONE);
        } else {
            iv_new.setVisibility(View.VISIBLE);
        }
        GlideUtil.filletPhoto(data.photo, icon, 5);
        name.setText(data.name);
        name.setMaxLines(3);
        // Description and the second marker stay hidden in this list.
        tv.setVisibility(View.GONE);
        iv.setVisibility(View.GONE);
    }
}

/*
 * Fills the shared news-item layout for each DataEntity. The rounded photo, name and description
 * are always set. A marker icon's visibility depends on the public type field and the item's isOk
 * flag, and a badge is shown for every id except two.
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
public class NewsNewAdapter extends CommonRecyclerAdapter<DataEntity> {


    /**
     * Set before binding: 1 hides the marker on every row, and any other value shows it only on
     * rows whose isOk is false.
     */
    public int type = 1;


    public NewsNewAdapter(Context context, List<DataEntity> data) {
        super(context, data, R.layout.activity_news_item);
    }

    @Override
    public void convert(RecyclerViewHolder holder, DataEntity data, int posi) {
        TextView tv = holder.getView(R.id.tv_news_item_desc);
        ImageView iv = holder.getView(R.id.iv_news_item_wwc);
        ImageView iv_vip = holder.getView(R.id.iv_news_item_vip);
        ImageView icon = holder.getView(R.id.iv_news_item_icon);
        TextView name = holder.getView(R.id.tv_news_item_name);

        GlideUtil.filletPhoto(data.photo, icon, 5);
        name.setText(data.name);
        tv.setText(data.desc);

        if (type == 1) {
            iv.setVisibility(View.GONE);
        } else {
            if (!data.isOk) {
                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setVisibility(View.GONE);
            }
        }

        // data.id must be non-null here; ids 1993 and 1978 hide the badge, and every other id
        // shows it.
        if (!data.id.equals("1993") && !data.id.equals("1978")) {
            iv_vip.setVisibility(View.VISIBLE);
        } else {
            iv_vip.setVisibility(View.GONE);
        }
    }
}

/*
 * Binds each DataEntity into the popular-item layout, loading its photo with rounded corners,
 * setting its name and showing or hiding a badge by id.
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

public class Popular2Adapter extends CommonRecyclerAdapter<DataEntity> {

    public Popular2Adapter(Context context, List<DataEntity> data) {
        super(context, data, R.layout.activity_popular_item);
    }

    @Override
    public void convert(RecyclerViewHolder holder, DataEntity data, int posi) {

        TextView name = holder.getView(R.id.tv_popular_item_name);
        ImageView icon_vip = holder.getView(R.id.iv_news_item_vip);
        ImageView icon = holder.getView(R.id.iv_popular_item_icon);
        GlideUtil.filletPhoto(data.photo, icon, 5);

        name.setText(data.name);
        // Both branches set the badge, so a recycled holder never keeps a stale state; ids 1993
        // and 1978 hide it, all others show it, and id must be non-null.
        if (!data.id.equals("1993") && !data.id.equals("1978")) {
            icon_vip.setVisibility(View.VISIBLE);
        } else {
            icon_vip.setVisibility(View.GONE);
        }
    }
}

/*
 * Single-layout adapter for ListView and GridView. getView reuses convertView when given, else
 * inflates layoutId, then passes a new ViewHolder over it with the item to the subclass convert.
 * The list is stored as passed, so caller edits show after notifyDataSetChanged.
 */
package com.yc.basis.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * GridView、ListView 的通用适配器
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> mData;
    private final int layoutId;

    public CommonAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.mData = data;
        this.layoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, T data, int position);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        convert(new ViewHolder(view), mData.get(position), position);
        return view;
    }
}

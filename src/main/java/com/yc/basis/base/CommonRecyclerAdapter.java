/*
 * RecyclerView adapter with one item layout. onCreateViewHolder inflates layoutId and sets a click
 * handler once per holder. onBindViewHolder passes the item at that position to convert. The data
 * list is held as given, so callers edit it and then notify the adapter.
 */
package com.yc.basis.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView 的通用适配器：一种布局，convert() 填数据
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    protected Context context;
    protected List<T> mData;
    private final int layoutId;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public CommonRecyclerAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.mData = data;
        this.layoutId = layoutId;
    }

    public void setRecyclerOnIntemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public abstract void convert(RecyclerViewHolder holder, T data, int position);

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder holder = new RecyclerViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        // Reads the position when clicked rather than at creation, because the holder is rebound
        // to other items. A missing listener or NO_POSITION, for example during a removal
        // animation, skips the click.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}

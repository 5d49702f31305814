/*
 * Wraps one RecyclerView row and finds its child views by id, cast to whatever view type the
 * caller expects.
 */
package com.yc.basis.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T getView(int id) {
        return itemView.findViewById(id);
    }
}

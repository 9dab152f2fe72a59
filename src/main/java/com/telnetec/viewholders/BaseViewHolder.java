package com.telnetec.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView row that shows one item of type T. Adapters hold rows of several kinds as
 * {@code BaseViewHolder<?>} and hand each the item at its position through {@link #onBind}.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Shows the item in this row, replacing whatever a reused row showed before.
     */
    public abstract void onBind(T data);
}

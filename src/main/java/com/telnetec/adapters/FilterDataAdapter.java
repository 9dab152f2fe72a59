/*
 * Shows FilterDataBubble items in a RecyclerView through FilterViewHolder. Each holder gets the
 * selection listener when it is created and an item when it is bound. Swapping the list redraws
 * all rows, and a null list shows none.
 */
package com.telnetec.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.interfaces.FilterBubbleSelectedListener;
import com.telnetec.models.FilterDataBubble;
import com.telnetec.viewholders.FilterViewHolder;

import java.util.List;

public class FilterDataAdapter extends RecyclerView.Adapter<FilterViewHolder> {
    private List<FilterDataBubble> dataList;
    private FilterBubbleSelectedListener filterBubbleSelectedListener;

    public FilterDataAdapter(List<FilterDataBubble> dataList, FilterBubbleSelectedListener filterBubbleSelectedListener) {
        this.dataList = dataList;
        this.filterBubbleSelectedListener = filterBubbleSelectedListener;
    }

    /**
     * Replaces the reference and redraws every row.
     */
    public void setDataList(List<FilterDataBubble> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(parent, filterBubbleSelectedListener);
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, final int position) {
        holder.onBind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items rather than failing.
        return (dataList == null) ? 0 : dataList.size();
    }

}

/*
 * Shows FilterDataBubble rows in a RecyclerView and builds each VacationsFilterTypeViewHolder with
 * the listener passed in, so row taps go back to that listener.
 */
package com.telnetec.components.pto.overview.vacations;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.interfaces.FilterBubbleSelectedListener;
import com.telnetec.models.FilterDataBubble;

import java.util.List;

public class VacationsFilterTypeAdapter extends RecyclerView.Adapter<VacationsFilterTypeViewHolder> {

    FilterBubbleSelectedListener projectCodeSelectedListener;
    private List<FilterDataBubble> dataList;

    public VacationsFilterTypeAdapter(List<FilterDataBubble> dataList, FilterBubbleSelectedListener projectCodeSelectedListener) {
        this.dataList = dataList;
        this.projectCodeSelectedListener = projectCodeSelectedListener;
    }

    /**
     * Stores the list by reference and redraws everything. The activity passes either its full
     * list or its search subset.
     */
    public void setDataList(List<FilterDataBubble> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public VacationsFilterTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VacationsFilterTypeViewHolder(parent, projectCodeSelectedListener);
    }

    @Override
    public void onBindViewHolder(VacationsFilterTypeViewHolder holder, final int position) {
        holder.onBind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

}

/*
 * RecyclerView adapter for a list of TimeSheetHoursDetailActivity.Data rows. A constructor flag
 * makes every row use either the bottom-summary layout or the regular hours layout. Filling each
 * row is left to HoursDetailViewHolder.
 */
package com.telnetec.components.ta.timesheets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.R;

import java.util.List;

public class HoursDetailAdapter extends RecyclerView.Adapter<HoursDetailViewHolder> {

    private List<TimeSheetHoursDetailActivity.Data> dataList;
    private boolean isBottomSummarySheet;

    public HoursDetailAdapter(List<TimeSheetHoursDetailActivity.Data> dataList, boolean isBottomSummarySheet) {
        // The list is held by reference, so later changes to it appear only after the owner
        // notifies the adapter.
        this.dataList = dataList;
        this.isBottomSummarySheet = isBottomSummarySheet;
    }

    @Override
    public HoursDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one layout, since there is no view type per position.
        View view = LayoutInflater.from(parent.getContext()).inflate(isBottomSummarySheet ? R.layout.hours_detail_bottom_summary : R.layout.hours_detail, parent, false);
        return new HoursDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HoursDetailViewHolder holder, final int position) {
        holder.onBind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}

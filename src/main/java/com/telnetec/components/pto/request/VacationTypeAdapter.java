/*
 * Feeds the fragment's list of vacation-type wrappers to a RecyclerView, one row per entry, and
 * gives every row holder the same selection listener so that taps reach the fragment. setDataList
 * swaps in a list and redraws all rows.
 */
package com.telnetec.components.pto.request;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class VacationTypeAdapter extends RecyclerView.Adapter<VacationTypeViewHolder> {

    private VacationTypeSelectedListener vacationTypeSelectedListener;

    private List<RequestVacationTypeFragment.VacationTypeData> dataList;

    public VacationTypeAdapter(List<RequestVacationTypeFragment.VacationTypeData> dataList, VacationTypeSelectedListener vacationTypeSelectedListener) {
        this.dataList = dataList;
        this.vacationTypeSelectedListener = vacationTypeSelectedListener;
    }

    public void setDataList(List<RequestVacationTypeFragment.VacationTypeData> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public VacationTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one row type, so viewType is ignored.
        return new VacationTypeViewHolder(parent, vacationTypeSelectedListener);
    }

    @Override
    public void onBindViewHolder(VacationTypeViewHolder holder, final int position) {
        holder.onBind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }
}

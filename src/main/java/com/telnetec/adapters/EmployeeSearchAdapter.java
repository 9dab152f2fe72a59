/*
 * Feeds a list of RealmEmployee records into a RecyclerView, one EmployeeSearchViewHolder per row.
 * Each holder gets the selection listener when it is created and the record when it is bound. A
 * null list shows zero rows.
 */
package com.telnetec.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.pto.overview.vacations.RealmEmployeeSelectedListener;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.viewholders.EmployeeSearchViewHolder;

import java.util.List;

public class EmployeeSearchAdapter extends RecyclerView.Adapter<EmployeeSearchViewHolder> {

    private List<RealmEmployee> dataList;
    private RealmEmployeeSelectedListener realmEmployeeSelectedListener;

    public EmployeeSearchAdapter(List<RealmEmployee> dataList, RealmEmployeeSelectedListener realmEmployeeSelectedListener) {
        this.dataList = dataList;
        this.realmEmployeeSelectedListener = realmEmployeeSelectedListener;
    }

    /**
     * Replaces the list reference and redraws every row, with no per-item diff.
     */
    public void setDataList(List<RealmEmployee> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public EmployeeSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmployeeSearchViewHolder(parent, realmEmployeeSelectedListener);
    }

    @Override
    public void onBindViewHolder(EmployeeSearchViewHolder holder, final int position) {
        holder.onBind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return (dataList == null) ? 0 : dataList.size();
    }

}

/*
 * Recycler adapter that shows claim summary entries as rows, making one ClaimEntryViewHolder per
 * row and binding each entry by its position. The list is held by reference, not copied.
 */
package com.telnetec.components.benefits.submitclaim;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ClaimEntriesAdapter extends RecyclerView.Adapter<ClaimEntryViewHolder> {

    private List<ClaimSummaryFragment.ClaimEntry> dataList;

    public ClaimEntriesAdapter(List<ClaimSummaryFragment.ClaimEntry> dataList) {
        this.dataList = dataList;
    }

    @Override
    public ClaimEntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClaimEntryViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ClaimEntryViewHolder holder, final int position) {
        holder.onBind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows.
        return dataList == null ? 0 : dataList.size();
    }
}

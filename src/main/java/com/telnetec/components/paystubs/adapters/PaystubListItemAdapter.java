/*
 * Shows a group's RowModel entries in a nested list, with one PaystubInnerListRowItemViewHolder
 * per row and a single view type.
 */
package com.telnetec.components.paystubs.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.paystubs.PaystubsFragment;
import com.telnetec.components.paystubs.viewholders.PaystubInnerListRowItemViewHolder;

import java.util.List;

public class PaystubListItemAdapter extends RecyclerView.Adapter<PaystubInnerListRowItemViewHolder> {

    private List<PaystubsFragment.RowModel> dataList;

    /**
     * Keeps the caller's list, and each bind reads its row by position from it.
     */
    public PaystubListItemAdapter(List<PaystubsFragment.RowModel> dataList) {
        this.dataList = dataList;

    }

    @Override
    public PaystubInnerListRowItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaystubInnerListRowItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(PaystubInnerListRowItemViewHolder paystubInnerListRowItemViewHolder, final int position) {

        PaystubsFragment.RowModel itemModel = dataList.get(position);
        // Writes the flag into the shared model during bind. With 5 rows only index 3 gets it, and
        // with a single row size-2 is -1, so no row does. The flag is recomputed every time a row
        // is bound.
        itemModel.setThickerDivider(position == dataList.size()-2); //Add thicker divider to the item before the last item
        paystubInnerListRowItemViewHolder.onBind(itemModel);

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


}

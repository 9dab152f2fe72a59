/*
 * Binds a list of strings to line-item rows, one row per string in list order, and passes each
 * position's string to the holder's onBind.
 */
package com.telnetec.components.paystubs.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.paystubs.viewholders.PaystubInformationLineItemViewHolder;

import java.util.ArrayList;

/**
 * Inner adapter for the single-line text rows of a paystub information section.
 */
public class PaystubFooterDataAdapter extends RecyclerView.Adapter<PaystubInformationLineItemViewHolder> {

    /**
     * This is the caller's list itself, not a copy, so later edits to it show only after the
     * adapter is notified.
     */
    private ArrayList<String> dataList;

    public PaystubFooterDataAdapter(ArrayList<String> dataList) {
        this.dataList = dataList;
    }

    @Override
    public PaystubInformationLineItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, because this adapter has one kind of row.
        return new PaystubInformationLineItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(PaystubInformationLineItemViewHolder holder, int position) {
        holder.onBind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}

/*
 * Shows a fixed row that, when tapped, opens the beneficiaries screen for the list carried as the
 * Data item's model.
 */
package com.telnetec.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnetec.components.R;
import com.telnetec.components.plans.Data;
import com.telnetec.utils.IntentUtil;

import java.util.ArrayList;

public class SeeBeneficiariesViewHolder extends BaseViewHolder<Data> {

    public SeeBeneficiariesViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.see_beneficiaries, parent, false));
    }

    @Override
    public void onBind(final Data data) {
        // The model is cast to a raw ArrayList, so its element type is not checked here. A null
        // list returns before any click listener is set.
        final ArrayList beneficiaries = (ArrayList) data.getDataModel();
        if (beneficiaries == null) return;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent comes from IntentUtil with the captured list and is started from the
                // row's own context.
                itemView.getContext().startActivity(IntentUtil.getBeneficiariesActivity(itemView.getContext(), beneficiaries));
            }
        });
    }
}

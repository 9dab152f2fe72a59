/*
 * Shows a see-all row whose whole layout runs the click action stored on the bound
 * HiringEmployeeModel.
 */
package com.telnetec.components.hiring.overview;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telnetec.components.R;
import com.telnetec.utils.ViewFinder;
import com.telnetec.viewholders.BaseViewHolder;

public class HiringSeeAllViewHolder extends BaseViewHolder<HiringEmployeeModel> {

    private LinearLayout linearLayout;

    public HiringSeeAllViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.see_all_layout, parent, false));
        linearLayout = ViewFinder.byId(itemView, R.id.layout);
    }

    @Override
    public void onBind(HiringEmployeeModel hiringEmployeeModel) {
        // Set on every bind, so a recycled holder drops the previous row's listener; a null
        // listener leaves the row with no click action.
        linearLayout.setOnClickListener(hiringEmployeeModel.getOnClickListener());
    }
}

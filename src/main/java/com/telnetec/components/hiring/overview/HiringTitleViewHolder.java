/*
 * Shows a section heading row with its title, a capped item count and a divider line, all taken
 * from one HiringEmployeeModel.
 */
package com.telnetec.components.hiring.overview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.utils.ViewFinder;
import com.telnetec.viewholders.BaseViewHolder;

public class HiringTitleViewHolder extends BaseViewHolder<HiringEmployeeModel> {

    private TextView title;
    private TextView listAmount;
    private View line;

    public HiringTitleViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.hiring_title_item, parent, false));
        title = ViewFinder.byId(itemView, R.id.title);
        listAmount = ViewFinder.byId(itemView, R.id.list_amount);
        line = ViewFinder.byId(itemView, R.id.line);
    }

    @Override
    public void onBind(HiringEmployeeModel hiringEmployeeModel) {
        int amount = hiringEmployeeModel.getListAmount();
        title.setText(hiringEmployeeModel.getRecyclerviewTitle());
        // Capped the same way as the activity's count: an amount of 10 shows "10", 12 shows "10+".
        listAmount.setText(amount < 11 ? Integer.toString(amount) : "10+");
        // The divider shows only when the section has items; an amount of 0 hides it.
        line.setVisibility(amount > 0 ? View.VISIBLE : View.GONE);
    }
}

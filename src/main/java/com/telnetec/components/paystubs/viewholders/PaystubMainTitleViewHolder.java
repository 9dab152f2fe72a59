/*
 * Shows a group's header as the main title and, below it, the group's data string passed through
 * TextUtilities.formatWithComma.
 */
package com.telnetec.components.paystubs.viewholders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.components.paystubs.PaystubsFragment;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;
import com.telnetec.viewholders.BaseViewHolder;

public class PaystubMainTitleViewHolder extends BaseViewHolder<PaystubsFragment.GroupModel> {

    public TextView mainTitle = ViewFinder.byId(itemView, R.id.main_title);
    public TextView mainData = ViewFinder.byId(itemView, R.id.main_data);

    public PaystubMainTitleViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.paystub_main_title, parent, false));
    }

    @Override
    public void onBind(PaystubsFragment.GroupModel groupModel) {
        mainTitle.setText(groupModel.getHeader());
        // The data goes through the comma formatter only, not the dollar-sign formatter used for
        // row values; the exact output depends on that helper.
        mainData.setText(TextUtilities.formatWithComma(groupModel.getData()));
    }
}

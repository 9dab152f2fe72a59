/*
 * Inflates simple_info_item and binds one string into its info_item text view.
 */
package com.telnetec.components.paystubs.viewholders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.utils.ViewFinder;
import com.telnetec.viewholders.BaseViewHolder;

public class PaystubInformationLineItemViewHolder extends BaseViewHolder<String> {

    /**
     * Looked up in a field initializer, which runs after super() has set itemView, so the inflated
     * layout is already available here.
     */
    public TextView simpleInfoItem = ViewFinder.byId(itemView, R.id.info_item);

    public PaystubInformationLineItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_info_item, parent, false));
    }

    @Override
    public void onBind(String infoString) {
        simpleInfoItem.setText(infoString);
    }

}

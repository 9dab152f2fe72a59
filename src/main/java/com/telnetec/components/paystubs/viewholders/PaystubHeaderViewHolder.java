/*
 * Inflates paystub_header and shows a single header string in its TextView.
 */
package com.telnetec.components.paystubs.viewholders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.utils.ViewFinder;
import com.telnetec.viewholders.BaseViewHolder;

public class PaystubHeaderViewHolder extends BaseViewHolder<String> {

    /**
     * Java runs field initializers after the super constructor, so itemView is already the
     * inflated layout when this lookup happens.
     */
    public TextView header = ViewFinder.byId(itemView, R.id.header);

    public PaystubHeaderViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.paystub_header, parent, false));
    }

    @Override
    public void onBind(String headerText) {
        header.setText(headerText);
    }
}

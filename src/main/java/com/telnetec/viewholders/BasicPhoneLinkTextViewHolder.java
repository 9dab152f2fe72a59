/*
 * Binds a Data item to a header and subheader row, and makes web addresses and phone numbers in
 * the subheader text tappable.
 */
package com.telnetec.viewholders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.components.plans.Data;
import com.telnetec.utils.TextUtilities;

public class BasicPhoneLinkTextViewHolder extends BaseViewHolder<Data> {

    public TextView header;
    public TextView subheader;

    public BasicPhoneLinkTextViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.basic_header_subheader, parent, false));
        header = itemView.findViewById(R.id.header);
        subheader = itemView.findViewById(R.id.subheader);
    }

    @Override
    public void onBind(final Data data) {
        header.setText(data.getHeader());
        // Clearing the view's auto-link mask turns off the platform's own link detection, which
        // leaves link handling to the TextUtilities call that runs after the text is set.
        subheader.setAutoLinkMask(0);
        subheader.setText(data.getData());
        TextUtilities.activateWebUrlsAndNumbers(subheader, true);
    }


}

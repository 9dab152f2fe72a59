/*
 * Builds one line of text from a Data item and makes web addresses and phone numbers in it
 * tappable.
 */
package com.telnetec.viewholders;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.components.plans.Data;
import com.telnetec.utils.TextUtilities;

public class SinglePhoneViewHolder extends BaseViewHolder<Data> {

    public TextView header;

    public SinglePhoneViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.attributed_text, parent, false));
        header = itemView.findViewById(R.id.header);
    }

    @Override
    public void onBind(final Data data) {
        // With data present, the text is the header, a space, the data and a period; for example,
        // header "Call" and data "555" give "Call 555.". Empty or null data uses the header alone.
        String headerText = TextUtils.isEmpty(data.getData()) ? data.getHeader() : data.getHeader() + " " + data.getData() + ".";
        header.setText(headerText);
        TextUtilities.activateWebUrlsAndNumbers(header, true);
    }
}

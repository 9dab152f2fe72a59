/*
 * Inflates the title layout and shows a Data item's data text in its title view.
 */
package com.telnetec.viewholders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import coil.base.R;

import com.telnetec.components.plans.Data;

public class TitleViewHolder extends BaseViewHolder<Data> {

    public TextView title;

    public TitleViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(com.telnetec.components.R.layout.title, parent, false));
        title = itemView.findViewById(R.id.title);
    }

    @Override
    public void onBind(Data data) {
        // Only the data text is shown; the item's header is not used.
        title.setText(data.getData());
    }
}

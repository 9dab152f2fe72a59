/*
 * Shows a Data item's header and data text in the shared header and subheader layout, with no link
 * handling applied to either view.
 */
package com.telnetec.viewholders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.components.plans.Data;

public class BasicViewHolder extends BaseViewHolder<Data> {

    public TextView header;
    public TextView subheader;

    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches item views to the
     * parent itself.
     */
    public BasicViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.basic_header_subheader, parent, false));
        header = itemView.findViewById(R.id.header);
        subheader = itemView.findViewById(R.id.subheader);
    }

    @Override
    public void onBind(Data data) {
        header.setText(data.getHeader());
        subheader.setText(data.getData());
    }
}

/*
 * Shows a Data item's header as a row. When the row is tapped, it records the item's tracking
 * event if it has one and then hands the item's data to IntentUtil as a browser address.
 */
package com.telnetec.viewholders;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.components.plans.Data;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.IntentUtil;

public class LinkViewHolder extends BaseViewHolder<Data> {

    public TextView header;

    public LinkViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.link, parent, false));
        header = itemView.findViewById(R.id.header);
    }

    @Override
    public void onBind(final Data data) {
        header.setText(data.getHeader());

        // The listener is replaced on each bind, so a tap uses the item bound now.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // send tracking event, if present
                if (!TextUtils.isEmpty(data.getTrackingEvent())) {
                    // The event name and its properties both come from the bound item, and
                    // tracking is sent before the link is handled.
                    Dependencies.instance().analytics().track(data.getTrackingEvent(), data.getTrackingProperties());
                }
                IntentUtil.handleValidBrowserIntent(view.getContext(), data.getData(), true, true);
            }
        });
    }
}

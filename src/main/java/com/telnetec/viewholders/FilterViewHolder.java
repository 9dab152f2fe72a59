/*
 * Shows one filter bubble. A bubble with an empty filter name shows its own name with a delete
 * icon and reports taps to the listener. A bubble that has a filter name shows that name as a
 * label, with no icon and no tap handling.
 */
package com.telnetec.viewholders;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.interfaces.FilterBubbleSelectedListener;
import com.telnetec.models.FilterDataBubble;
import com.telnetec.utils.ViewFinder;

public class FilterViewHolder extends BaseViewHolder<FilterDataBubble> {

    public TextView  name;
    public ImageView delete;

    /**
     * Held from construction and may be null, which the click handler checks before each call.
     */
    private FilterBubbleSelectedListener filterBubbleSelectedListener;

    public FilterViewHolder(ViewGroup parent, FilterBubbleSelectedListener filterBubbleSelectedListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_bubble, parent, false));

        this.filterBubbleSelectedListener = filterBubbleSelectedListener;

        name = ViewFinder.byId(itemView, R.id.name);
        delete = ViewFinder.byId(itemView, R.id.delete);
    }

    @Override
    public void onBind(final FilterDataBubble data) {
        // A null bubble returns without changes, so the row keeps its previous text, icon and
        // listener.
        if (data != null) {
            if (TextUtils.isEmpty(data.getFilterName())) {
                name.setText(data.getName());

                delete.setVisibility(View.VISIBLE);

                // The click listener is only set in this branch and is removed in the other,
                // so a recycled row that turns into a filter name no longer reports taps.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (filterBubbleSelectedListener != null) {
                            filterBubbleSelectedListener.onFilterBubbleSelected(data);
                        }
                    }
                });
            } else {
                // The filter name takes priority over the bubble's own name whenever it is
                // non-empty.
                name.setText(data.getFilterName());
                delete.setVisibility(View.GONE);
                itemView.setOnClickListener(null);
            }
        }
    }
}

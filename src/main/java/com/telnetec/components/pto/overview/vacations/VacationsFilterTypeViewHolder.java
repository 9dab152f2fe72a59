/*
 * Draws one filter row as a tinted check mark plus the name, and reports taps to the listener. The
 * holder never changes selection itself, so a new state appears only when the adapter binds the
 * row again.
 */
package com.telnetec.components.pto.overview.vacations;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.interfaces.FilterBubbleSelectedListener;
import com.telnetec.models.FilterDataBubble;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;
import com.telnetec.viewholders.BaseViewHolder;

public class VacationsFilterTypeViewHolder extends BaseViewHolder<FilterDataBubble> {

    public ImageView checkMark;
    public TextView description;

    FilterBubbleSelectedListener projectCodeSelectedListener;

    public VacationsFilterTypeViewHolder(ViewGroup parent, FilterBubbleSelectedListener projectCodeSelectedListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.project_code_row, parent, false));

        this.projectCodeSelectedListener = projectCodeSelectedListener;

        // Both views are looked up once per holder and reused on every bind.
        checkMark = ViewFinder.byId(itemView, R.id.check_mark);
        description = ViewFinder.byId(itemView, R.id.description);
    }

    /**
     * The click handler is replaced on every bind, so a recycled row reports the bubble it now
     * shows rather than one from an earlier position.
     */
    @Override
    public void onBind(final FilterDataBubble data) {

        // Set the check mark image to be cyan for when selected.
        checkMark.setBackground(ResUtil.getDrawableWithColorMask(R.drawable.check, ResUtil.getColor(data.isSelected() ? R.color.cyan : R.color.grey_dd)));

        description.setText(data.getName());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, a tap is ignored.
                if (projectCodeSelectedListener != null) {
                    projectCodeSelectedListener.onFilterBubbleSelected(data);
                }
            }
        });
    }

}

/*
 * Builds and fills one row of the vacation-type list. It inflates the row layout, shows the type's
 * name with a check or an empty circle according to its flag, and reports taps to the listener
 * given at construction.
 */
package com.telnetec.components.pto.request;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;
import com.telnetec.viewholders.BaseViewHolder;

public class VacationTypeViewHolder extends BaseViewHolder<RequestVacationTypeFragment.VacationTypeData> {

    public TextView title;
    public ImageView icon;

    private VacationTypeSelectedListener vacationTypeSelectedListener;

    public VacationTypeViewHolder(ViewGroup parent, VacationTypeSelectedListener vacationTypeSelectedListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.reason_row, parent, false));

        this.vacationTypeSelectedListener = vacationTypeSelectedListener;
        title = ViewFinder.byId(itemView, R.id.title);
        icon = ViewFinder.byId(itemView, R.id.icon);
    }

    @Override
    public void onBind(final RequestVacationTypeFragment.VacationTypeData vacationTypeData) {
        title.setText(vacationTypeData.getVacationType().getName());

        // Selected rows get the check drawable tinted cyan; all others get the plain cyan circle.
        if (vacationTypeData.isSelected()) {
            icon.setBackground(ResUtil.getDrawableWithColorMask(R.drawable.check, ResUtil.getColor(R.color.cyan)));
        } else {
            icon.setBackground(ResUtil.getDrawable(R.drawable.cyan_circle));
        }

        // The click listener is replaced on every bind, so a recycled holder reports the data it
        // shows now rather than what it first held. With a null listener, taps do nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vacationTypeSelectedListener != null) {
                    vacationTypeSelectedListener.onVacationTypeSelected(vacationTypeData);
                }
            }
        });
    }
}

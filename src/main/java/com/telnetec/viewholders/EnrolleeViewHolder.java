/*
 * Shows a Data item whose model is a life-and-disability enrollee. The row has a header, the
 * enrollee name, and one line each for basic and voluntary coverage. Each coverage line is
 * formatted as a dollar amount with commas and is shown only when the enrollee is enrolled in that
 * coverage.
 */
package com.telnetec.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.components.plans.Data;
import com.telnetec.components.plans.LifeAndDisability;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;

public class EnrolleeViewHolder extends BaseViewHolder<Data> {

    public TextView header;
    public TextView name;
    public TextView basicCoverage;
    public TextView voluntaryCoverage;

    public EnrolleeViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.enrollee, parent, false));
        header = ViewFinder.byId(itemView, R.id.header);
        name = ViewFinder.byId(itemView, R.id.name);
        basicCoverage = ViewFinder.byId(itemView, R.id.basic_coverage);
        voluntaryCoverage = ViewFinder.byId(itemView, R.id.voluntary_coverage);
    }

    @Override
    public void onBind(final Data data) {
        // The cast assumes the model is an EnrolleeInfo; any other type throws ClassCastException.
        // A null model returns before any view is touched, so the header, name and coverage lines
        // are left as they were.
        LifeAndDisability.EnrolleeInfo dataModel = (LifeAndDisability.EnrolleeInfo) data.getDataModel();
        if (dataModel == null) return;

        header.setText(data.getHeader());
        name.setText(dataModel.getName());

        // A coverage line that is not enrolled is set to GONE, so it takes no space. Its text is
        // written only in the branch that shows it.
        if (dataModel.isEnrolledInBasic()) {
            basicCoverage.setText(ResUtil.getString(R.string.basic_coverage, TextUtilities.formatWithCommaAndDollarSign(dataModel.getBasicCoverage())));
            basicCoverage.setVisibility(View.VISIBLE);
        } else {
            basicCoverage.setVisibility(View.GONE);
        }

        if (dataModel.isEnrolledInVoluntary()) {
            // The voluntary line follows the same pattern as the basic line, with its own string
            // resource and amount.
            voluntaryCoverage.setText(ResUtil.getString(R.string.voluntary_coverage, TextUtilities.formatWithCommaAndDollarSign(dataModel.getVoluntaryCoverage())));
            voluntaryCoverage.setVisibility(View.VISIBLE);
        } else {
            voluntaryCoverage.setVisibility(View.GONE);
        }
    }
}

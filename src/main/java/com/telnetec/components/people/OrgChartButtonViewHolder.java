/*
 * A list row for the org-chart button. It ignores the object it is bound to and only sets a tap
 * action: show a loading toast, log an analytics event, then open the org chart screen.
 */
package com.telnetec.components.people;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.telnetec.components.R;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.IntentUtil;
import com.telnetec.viewholders.BaseViewHolder;

public class OrgChartButtonViewHolder extends BaseViewHolder<Object> {
    public OrgChartButtonViewHolder(ViewGroup parent) {
        // Passing the parent applies its layout params, while false leaves attaching the view to
        // the list that owns this holder.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.org_chart_button_row, parent, false));
    }

    @Override
    public void onBind(final Object object) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast appears before the activity starts, so the user sees feedback while
                // the org chart loads.
                Toast.makeText(itemView.getContext(), R.string.loading_message, Toast.LENGTH_SHORT).show();
                Dependencies.instance().analytics().track("people_directory_view_org_chart_button_pressed");
                itemView.getContext().startActivity(IntentUtil.getOrgChartActivity(itemView.getContext()));
            }
        });
    }

}

/*
 * Binds one Task to a checklist row, showing its label, a leading done or pending icon and an
 * optional connector line.
 */
package com.telnetec.components.hiring.offer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;
import com.telnetec.viewholders.BaseViewHolder;

public class HiringStepsViewHolder extends BaseViewHolder<HiringInformation.Task>
{
    /**
     * These initializers run after the super constructor returns, so itemView is already set when
     * the views are looked up.
     */
    private TextView description = ViewFinder.byId(itemView, R.id.text);
    private View line = ViewFinder.byId(itemView, R.id.line);
    private boolean isLineVisible;

    public HiringStepsViewHolder(ViewGroup parent, boolean hasLine)
    {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.hiring_progress_item, parent, false));
        this.isLineVisible = hasLine;
    }

    @Override
    public void onBind(HiringInformation.Task model)
    {
        // INVISIBLE rather than GONE keeps the line's space, so rows lay out alike either way.
        this.line.setVisibility(isLineVisible ? View.VISIBLE : View.INVISIBLE);
        this.description.setText(model.label);
        // Any non-null state, even an empty string, counts as complete, and only null shows the
        // pending dash.
        boolean isComplete = model.state != null;
        this.description.setCompoundDrawablesWithIntrinsicBounds(ResUtil.getDrawable(isComplete ? R.drawable.check_no_background : R.drawable.dash_for_pending), null, null, null);
    }
}

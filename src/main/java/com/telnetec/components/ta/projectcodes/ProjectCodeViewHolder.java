/*
 * Draws one project-code row and forwards taps. The adapter passes in the code that is currently
 * selected for the duration. onBind checks or greys the row by comparing ids, and a tap tints the
 * row cyan at once before calling the listener.
 */
package com.telnetec.components.ta.projectcodes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;
import com.telnetec.viewholders.BaseViewHolder;

public class ProjectCodeViewHolder extends BaseViewHolder<ProjectCode> {

    private TextView description;
    private ImageView checkMark;
    /**
     * Fixed when the holder is created, so every row bound to this holder compares against the
     * same selected code.
     */
    private ProjectCode selectedProjectCodeForTimeDuration;
    private ProjectCodeSelectedListener projectCodeSelectedListener;

    public ProjectCodeViewHolder (ViewGroup parent, ProjectCode projectCode, ProjectCodeSelectedListener projectCodeSelectedListener) {

        super(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.project_code_row, parent, false));

        selectedProjectCodeForTimeDuration = projectCode;
        this.projectCodeSelectedListener = projectCodeSelectedListener;

        checkMark = ViewFinder.byId(itemView, R.id.check_mark);
        description = ViewFinder.byId(itemView, R.id.description);
    }

    @Override
    public void onBind(final ProjectCode data) {

        boolean isProjectCodeAlreadySelected = false;
        // Codes are matched by id string, not by object identity. A null selection leaves every
        // row grey.
        if (selectedProjectCodeForTimeDuration != null && data.getId().equals(selectedProjectCodeForTimeDuration.getId())) {
            isProjectCodeAlreadySelected = true;
        }

        // Binding always resets the colours, so a recycled holder that was tinted by an earlier
        // tap shows correctly for its new row.
        checkMark.setBackground(ResUtil.getDrawableWithColorMask(R.drawable.check, ResUtil.getColor(isProjectCodeAlreadySelected ? R.color.cyan : R.color.grey_dd)));
        description.setText(data.getDescription());
        description.setTextColor(ResUtil.getColor(isProjectCodeAlreadySelected ? R.color.cyan : R.color.black_58));

        // The click listener is replaced on every bind so that it captures the code now shown in
        // the row.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tint is applied before the listener runs, because the listener may finish
                // the activity straight away.
                checkMark.setBackground(ResUtil.getDrawableWithColorMask(R.drawable.check, ResUtil.getColor(R.color.cyan)));
                description.setTextColor(ResUtil.getColor(R.color.cyan));

                if (projectCodeSelectedListener != null) {
                    projectCodeSelectedListener.onProjectCodeSelected(data);
                }
            }
        });
    }
}

/*
 * A variant of the activity type step that shows work and break as rows with checkmarks. Tapping a
 * row tints it and writes the activity straight into the shared TimeDuration. It then stores that
 * duration back in EssentialTimesheetData and leaves with a back press. No project code screen is
 * opened. onCreateView tints the checkmarks from the stored activity, and finishInitialization
 * tints the labels.
 */
package com.telnetec.components.ta.timesheets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.fragments.StepsPagerFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

/**
 * Returns the activity type for a time duration.
 */
public class TimeDurationTypeFragmentNew extends StepsPagerFragment {

    private TextView workText;
    private TextView breakText;
    private TextView date;

    private ImageView breakCheckmark;
    private ImageView workCheckmark;
    private TimeDuration timeDuration;
    private String activityType;

    private RelativeLayout workTypeRow;
    private RelativeLayout breakTypeRow;
    private boolean workTypeSelected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.time_duration_type_new, container, false);

        // This reads the shared duration before finishInitialization has set the timeDuration
        // field. A null or "LUNCH" activity gives false here. A new duration with a null activity
        // shows both checkmarks grey.
        workTypeSelected = "WORK".equals(EssentialTimesheetData.sharedInstance().getTimeDuration().getActivity());

        workTypeRow = ViewFinder.byId(view, R.id.work_type_row);
        breakTypeRow = ViewFinder.byId(view, R.id.break_type_row);
        workText = ViewFinder.byId(view, R.id.work_description);
        breakText = ViewFinder.byId(view, R.id.break_description);
        workCheckmark = ViewFinder.byId(view, R.id.work_check_mark);
        breakCheckmark = ViewFinder.byId(view, R.id.break_check_mark);

        workCheckmark.setBackground(ResUtil.getDrawableWithColorMask(R.drawable.check, ResUtil.getColor(workTypeSelected ? R.color.cyan : R.color.grey_dd)));
        breakCheckmark.setBackground(ResUtil.getDrawableWithColorMask(R.drawable.check, ResUtil.getColor(workTypeSelected || TextUtils.isEmpty(EssentialTimesheetData.sharedInstance().getTimeDuration().getActivity()) ? R.color.grey_dd : R.color.cyan)));

        breakTypeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dependencies.instance().analytics().track("activity_type_meal_break_pressed");
                typeSelected("LUNCH");
            }
        });
        workTypeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dependencies.instance().analytics().track("activity_type_work_hour_pressed");
                typeSelected("WORK");
            }
        });

        finishInitialization();
        return view;
    }

    /**
     * Unlike the older step, this saves the choice immediately instead of waiting for saveData.
     */
    private void typeSelected(String type) {
        activityType = type;

        boolean workSelected = "WORK".equals(type);

        workText.setTextColor(ResUtil.getColor(workSelected ? R.color.cyan : R.color.black_44));
        breakText.setTextColor(ResUtil.getColor(workSelected ? R.color.black_44 : R.color.cyan));

        workCheckmark.setBackground(ResUtil.getDrawableWithColorMask(R.drawable.check, ResUtil.getColor(workSelected ? R.color.cyan : R.color.grey_dd)));
        breakCheckmark.setBackground(ResUtil.getDrawableWithColorMask(R.drawable.check, ResUtil.getColor(workSelected ? R.color.grey_dd : R.color.cyan)));

        timeDuration.setActivity(activityType);
        // Written back so the screen returned to by the back press reads the new activity.
        EssentialTimesheetData.sharedInstance().setTimeDuration(timeDuration);

        getActivity().onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 1 completes the step. Other results are ignored rather
        // than resetting the step.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    actionComplete();
                    break;
            }
        }
    }

    @Override
    public void saveData() {
        timeDuration.setActivity(activityType);
        // Sets the project code flag even though this variant never asks for a project code.
        timeDuration.setProjectCodeSet(true);
    }

    @Override
    public String getTitle() {
        return ResUtil.getString(R.string.activity_type);
    }

    @Override
    public String getFragmentTag() {
        return TimeDurationTypeFragmentNew.class.toString();
    }

    @Override
    public void finishInitialization() {
        this.timeDuration = EssentialTimesheetData.sharedInstance().getTimeDuration();

        String timeDurationActivity = timeDuration.getActivity();

        // Only the label colors are set here; the checkmarks were tinted in onCreateView. An empty
        // activity leaves the labels in their layout colors.
        if (!TextUtils.isEmpty(timeDurationActivity)) {
            boolean workSelected = "WORK".equals(timeDurationActivity);
            workText.setTextColor(ResUtil.getColor(workSelected ? R.color.cyan : R.color.black_44));
            breakText.setTextColor(ResUtil.getColor(workSelected ? R.color.black_44 : R.color.cyan));
        }
    }
}

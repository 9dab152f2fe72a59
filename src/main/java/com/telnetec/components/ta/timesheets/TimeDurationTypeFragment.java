/*
 * A wizard step that asks whether a time duration is work or a meal break. Before the step is
 * shown, onCreateView checks whether project codes exist and picks the HR or TA set by
 * shouldUseLaborField. finishInitialization then loads the shared TimeDuration from
 * EssentialTimesheetData and highlights its stored activity. Tapping a choice records it and tints
 * the chosen icon cyan. The step then either opens the project code screen with request code 1 or
 * completes at once. onActivityResult finishes the step on RESULT_OK and otherwise returns to it.
 * saveData copies the choice into the shared TimeDuration.
 */
package com.telnetec.components.ta.timesheets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.components.ta.timekeeper.EssentialTimekeeperData;
import com.telnetec.fragments.StepsPagerFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

import java.text.ParseException;

/**
 * Returns the activity type for a time duration. Will prompt for the project code based on user settings.
 */
public class TimeDurationTypeFragment extends StepsPagerFragment {

    private ImageView workImage;
    private ImageView breakImage;
    private TextView workText;
    private TextView breakText;
    private TextView date;

    private TimeDuration timeDuration;
    private String activityType;
    /**
     * Set only through newInstance. A fragment built with the plain constructor keeps false and
     * checks the TA project codes.
     */
    private boolean shouldUseLaborField;
    /**
     * Decides in typeSelected whether a choice opens the project code screen or ends the step
     * directly.
     */
    private boolean hasProjectCodes;


    public static TimeDurationTypeFragment newInstance(boolean shouldUseLaborField) {
        TimeDurationTypeFragment fragment = new TimeDurationTypeFragment();

        fragment.shouldUseLaborField = shouldUseLaborField;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.time_duration_type, container, false);

        // Read on every view creation, so the flag follows the timekeeper data current at that
        // moment.
        if (shouldUseLaborField) {
            hasProjectCodes = EssentialTimekeeperData.sharedInstance().hasHrProjectCodes();
        } else {
            hasProjectCodes = EssentialTimekeeperData.sharedInstance().hasTaProjectCodes();
        }

        workImage = ViewFinder.byId(view, R.id.work_image);
        breakImage = ViewFinder.byId(view, R.id.break_image);
        workText = ViewFinder.byId(view, R.id.work_text);
        breakText = ViewFinder.byId(view, R.id.break_text);
        date = ViewFinder.byId(view, R.id.date);

        // Both choices start grey, and finishInitialization below re-tints the one already stored
        // on the duration.
        workImage.setBackground(ResUtil.getDrawableWithColorMask(R.drawable.work_hours, ResUtil.getColor(R.color.grey_aa)));
        breakImage.setBackground(ResUtil.getDrawableWithColorMask(R.drawable.meal_break, ResUtil.getColor(R.color.grey_aa)));
        workText.setTextColor(ResUtil.getColor(R.color.grey_aa));
        breakText.setTextColor(ResUtil.getColor(R.color.grey_aa));

        ViewFinder.byId(view, R.id.meal_break).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dependencies.instance().analytics().track("activity_type_meal_break_pressed");
                // "LUNCH" and "WORK" become the duration's activity. Every check here compares
                // only against "WORK", so any other value shows as a break.
                typeSelected("LUNCH");
            }
        });
        ViewFinder.byId(view, R.id.work_hour).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dependencies.instance().analytics().track("activity_type_work_hour_pressed");
                typeSelected("WORK");
            }
        });

        // Must run after the views are looked up, because it writes to date and to the icons and
        // labels.
        finishInitialization();
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button closes the whole activity rather than stepping back inside the
                // pager.
                getActivity().finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void typeSelected(String type) {
        activityType = type;

        boolean workSelected = "WORK".equals(type);
        // The selected choice is cyan and the other is grey. For example, choosing "LUNCH" makes
        // workSelected false, which greys the work icon and text and turns the break ones cyan.
        workImage.setBackground(ResUtil.getDrawableWithColorMask(R.drawable.work_hours, ResUtil.getColor(workSelected ? R.color.cyan : R.color.grey_aa)));
        workText.setTextColor(ResUtil.getColor(workSelected ? R.color.cyan : R.color.grey_aa));
        breakImage.setBackground(ResUtil.getDrawableWithColorMask(R.drawable.meal_break, ResUtil.getColor(workSelected ? R.color.grey_aa : R.color.cyan)));
        breakText.setTextColor(ResUtil.getColor(workSelected ? R.color.grey_aa : R.color.cyan));

        if (hasProjectCodes) {
            // Request code 1 is the one onActivityResult matches. The third argument is true when
            // a break was chosen.
            startActivityForResult(IntentUtil.getProjectCodesActivity(getContext(), false, !workSelected, false, shouldUseLaborField), 1);
        } else {
            actionComplete();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK with request code 1 completes the step. Any other result sends the pager back
        // to this step by the same tag getFragmentTag returns.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    actionComplete();
                    break;
            }
        } else {
            //do nothing and reset
            returnToStep(TimeDurationTypeFragment.class.toString());
        }
    }

    @Override
    public void saveData() {
        timeDuration.setActivity(activityType);
        // Marked true whether or not the project code screen was actually shown.
        timeDuration.setProjectCodeSet(true);
    }

    @Override
    public String getTitle() {
        return ResUtil.getString(R.string.activity_type);
    }

    @Override
    public String getFragmentTag() {
        return TimeDurationTypeFragment.class.toString();
    }

    @Override
    public void finishInitialization() {
        // This is the shared instance, so later steps and saveData see the same object.
        this.timeDuration = EssentialTimesheetData.sharedInstance().getTimeDuration();

        try {
            date.setText(DateUtil.getDate(timeDuration.getSelectedDate(), "EEEE MMM d, yyyy", "EEEE\u2002MMM d"));
        } catch (ParseException e) {
            // If the selected date cannot be parsed, the date line is hidden rather than left with
            // stale text.
            date.setVisibility(View.GONE);
        }

        String timeDurationActivity = timeDuration.getActivity();

        // An empty or null activity leaves both choices grey, as onCreateView set them.
        if (!TextUtils.isEmpty(timeDurationActivity)) {
            boolean workSelected = "WORK".equals(timeDurationActivity);
            workImage.setBackground(ResUtil.getDrawableWithColorMask(R.drawable.work_hours, ResUtil.getColor(workSelected ? R.color.cyan : R.color.grey_aa)));
            workText.setTextColor(ResUtil.getColor(workSelected ? R.color.cyan : R.color.grey_aa));
            breakImage.setBackground(ResUtil.getDrawableWithColorMask(R.drawable.meal_break, ResUtil.getColor(workSelected ? R.color.grey_aa : R.color.cyan)));
            breakText.setTextColor(ResUtil.getColor(workSelected ? R.color.grey_aa : R.color.cyan));
        }
    }
}

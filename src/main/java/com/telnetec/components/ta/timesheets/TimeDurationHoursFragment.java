/*
 * One step of a pager flow that edits the hours of the TimeDuration held by the
 * EssentialTimesheetData singleton. On setup it shows the entry's date as a title and fills the
 * field with the stored hours. Pressing continue or the keyboard's done action runs the checks
 * and, if they pass, hides the keyboard and calls actionComplete. saveData writes the field's raw
 * text back into that shared object.
 */
package com.telnetec.components.ta.timesheets;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telnetec.components.R;
import com.telnetec.customviews.ClickableTextView;
import com.telnetec.fragments.StepsPagerFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;

import java.text.ParseException;

public class TimeDurationHoursFragment extends StepsPagerFragment
{

    private TextView title;
    private EditText hours;
    private ClickableTextView continueButton;

    private TimeDuration timeDuration;
    private String selectedDate;

    /**
     * Set only by checkAndContinue, from the field's text at the moment of the check.
     */
    private String hoursEntered;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.time_duration_hours, container, false);

        title = ViewFinder.byId(rootView, R.id.title);
        hours = ViewFinder.byId(rootView, R.id.hours_right);
        continueButton = ViewFinder.byId(rootView, R.id.continue_button);
        // The same shared object is fetched again in finishInitialization, which also fills the
        // views from it.
        timeDuration = EssentialTimesheetData.sharedInstance().getTimeDuration();

        continueButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                continueButton.setClickPossible(true);
                checkAndContinue();
            }
        });

        hours.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                switch (actionId)
                {
                    case EditorInfo.IME_ACTION_DONE:
                        checkAndContinue();
                        break;
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs after the check.
                return false;
            }
        });

        finishInitialization();
        setHasOptionsMenu(true);

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        final int id = item.getItemId();

        if (id == android.R.id.home)
        {
            getActivity().onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void saveData()
    {
        // Copies the text without checking it, so the stored hours are whatever the field holds
        // when the pager saves.
        timeDuration.setHours(hours.getText().toString());
    }

    @Override
    public String getTitle()
    {
        return ResUtil.getString(R.string.time_entry);
    }

    @Override
    public String getFragmentTag()
    {
        return TimeDurationHoursFragment.class.toString();
    }

    /**
     * Runs three checks in order: not empty, numeric according to TextUtilities.isNumeric, and at
     * most 24. Any failure shows an OK-only dialog and returns, leaving the user on this step. For
     * example, "25" passes the numeric check but 25.0 > 24 stops it, while "24" and "7.5" go
     * through to actionComplete.
     */
    private void checkAndContinue()
    {
        Dependencies.instance().analytics().track("edit_activity_duration_continue_pressed");
        hoursEntered = hours.getText().toString();
        if (TextUtils.isEmpty(hoursEntered))
        {
            new AlertDialog.Builder(getContext())
                    .setMessage(ResUtil.getString(R.string.enter_hours_error))
                    .setPositiveButton(ResUtil.getString(R.string.ok), null)
                    .show();
            return;
        }

        if (!TextUtilities.isNumeric(hoursEntered))
        {
            new AlertDialog.Builder(getContext())
                    .setMessage(ResUtil.getString(R.string.enter_valid_hours))
                    .setPositiveButton(ResUtil.getString(R.string.ok), null)
                    .show();
            return;
        }

        if (Float.parseFloat(hoursEntered) > 24)
        {
            new AlertDialog.Builder(getContext())
                    .setMessage(ResUtil.getString(R.string.enter_below_twenty_four_hours))
                    .setPositiveButton(ResUtil.getString(R.string.ok), null)
                    .show();
            return;
        }

        // Hides the soft keyboard before the pager moves on to the next step.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(hours.getWindowToken(), 0);
        actionComplete();
    }

    @Override
    public void finishInitialization()
    {
        // Get the time duration information
        timeDuration = EssentialTimesheetData.sharedInstance().getTimeDuration();
        // When the entry carries no date, the pay period day is formatted with the same "EEEE MMM
        // d, yyyy" layout that the title parsing below expects.
        selectedDate = timeDuration.getSelectedDate();
        if (selectedDate == null) {
            selectedDate = DateUtil.getDate(EssentialTimesheetData.sharedInstance().getPayPeriodDay().getDate(), "EEEE MMM d, yyyy");
        }
        // Update various fields based on time duration information
        try {
            title.setText(DateUtil.getDate(selectedDate, "EEEE MMM d, yyyy", "EEEE\u2002MMM d"));
        } catch (ParseException e) {
            title.setVisibility(View.GONE);
        }
        hours.setText(timeDuration.getHours());
    }
}

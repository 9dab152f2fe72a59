/*
 * One step of a pager flow that edits the start time, end time and overnight flag of the
 * TimeDuration held by EssentialTimesheetData. Each time picker stores a 24-hour string from
 * DateUtil.getMilitaryTime and shows an am/pm version, then runs checkOvernight. checkOvernight
 * feeds the displayed texts to TimeSheetUtil.isOvernightShift to force, allow or clear the
 * overnight checkbox, and the optional "next day" label shows selectedDate plus one day. saveData
 * copies both strings and the flag into the model. The up button saves before going back, and
 * continue requires only a start time.
 */
package com.telnetec.components.ta.timesheets;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.telnetec.components.R;
import com.telnetec.customviews.ClickableTextView;
import com.telnetec.fragments.StepsPagerFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;
import com.telnetec.utils.ViewUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class TimeDurationRangeFragment extends StepsPagerFragment
{
    private TextView title;
    private TextView startTime;
    private TextView endTime;
    private TextView endNextDayDate;
    private CheckBox overnightCheckbox;
    private ImageView overnight;
    private ClickableTextView continueButton;

    private TimeDuration timeDuration;
    /**
     * These hour and minute values set where each picker opens. They start at the current time,
     * are replaced by stored times in finishInitialization, and are updated on every pick so
     * reopening a picker shows the last choice.
     */
    private int clockInHour;
    private int clockInMinute;
    private int clockOutHour;
    private int clockOutMinute;
    /**
     * 24-hour time strings that are saved into the model. finishInitialization reads characters
     * 0–1 as the hour and 3–4 as the minute, so "07:45:00" gives 7 and 45.
     */
    private String clockInData;
    private String clockOutData;
    private String selectedDate;

    /**
     * Overnight flag that saveData writes as the next-day value. It is loaded from the model, set
     * by checkOvernight and toggled by the checkbox.
     */
    private boolean isOvernight = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.time_duration_range, container, false);
        overnight = ViewFinder.byId(rootView, R.id.overnight);
        title = ViewFinder.byId(rootView, R.id.title);

        startTime = ViewFinder.byId(rootView, R.id.start_time);
        endTime = ViewFinder.byId(rootView, R.id.end_time);
        endNextDayDate = ViewFinder.byId(rootView, R.id.end_next_day);
        overnightCheckbox = ViewFinder.byId(rootView, R.id.overnight_checkbox);
        continueButton = ViewFinder.byId(rootView, R.id.continue_button);

        Calendar mcurrentTime = Calendar.getInstance();
        clockInHour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        clockInMinute = mcurrentTime.get(Calendar.MINUTE);
        clockOutHour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        clockOutMinute = mcurrentTime.get(Calendar.MINUTE);
        timeDuration = EssentialTimesheetData.sharedInstance().getTimeDuration();

        // Add on-click listeners
        startTime.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Dependencies.instance().analytics().track("edit_activity_start_time_pressed");

                TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), R.style.TimePickerDialogThemeCustom,
                        new TimePickerDialog.OnTimeSetListener()
                        {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute)
                            {
                                // Keeps the picked hour and minute so the picker reopens there,
                                // and keeps the formatted string that will be saved.
                                clockInHour = hourOfDay;
                                clockInMinute = minute;
                                clockInData = DateUtil.getMilitaryTime(hourOfDay, minute);
                                startTime.setText(DateUtil.getAmPmTime(clockInData, true));
                                // Re-evaluates the overnight state after every change, because
                                // either end of the range can turn it on or off.
                                checkOvernight();
                            }
                        }, clockInHour, clockInMinute, false);
                timePickerDialog.setTitle(ResUtil.getString(R.string.select_start_time));
                timePickerDialog.show();
            }
        });

        endTime.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Dependencies.instance().analytics().track("edit_activity_end_time_pressed");

                TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), R.style.TimePickerDialogThemeCustom,
                        new TimePickerDialog.OnTimeSetListener()
                        {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute)
                            {
                                clockOutHour = hourOfDay;
                                clockOutMinute = minute;
                                clockOutData = DateUtil.getMilitaryTime(hourOfDay, minute);
                                endTime.setText(DateUtil.getAmPmTime(clockOutData, true));
                                checkOvernight();
                            }
                        }, clockOutHour, clockOutMinute, false);
                timePickerDialog.setTitle(ResUtil.getString(R.string.select_end_time));
                timePickerDialog.show();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                continueButton.setClickPossible(true);
                checkAndContinue();
            }
        });

        // Android also calls this listener when checkOvernight changes the checked state in code,
        // so the flag and icon follow those changes too. When the user ticks the box and the times
        // are not overnight, the flag is set and the icon shown, but showEndNextDayDate still
        // hides the date because isOvernightShift reports false.
        overnightCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    markOvernightCheck();
                    showEndNextDayDate(true);
                } else
                {
                    unmarkOvernightCheck();
                    showEndNextDayDate(false);
                }
            }
        });

        finishInitialization();
        setHasOptionsMenu(true);

        return rootView;
    }

    // Save edited data to the time duration object
    @Override
    public void saveData()
    {
        // Update the time duration with select info
        timeDuration.setStartTime(clockInData);
        timeDuration.setEndTime(clockOutData);
        timeDuration.setNextDay(isOvernight);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        final int id = item.getItemId();

        if (id == android.R.id.home)
        {
            // Saves before navigating back so times picked on this step are kept when leaving
            // through the up arrow.
            saveData();
            getActivity().onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getTitle()
    {
        return ResUtil.getString(R.string.time_entry);
    }

    @Override
    public String getFragmentTag()
    {
        return TimeDurationRangeFragment.class.toString();
    }

    /**
     * Only the start time is required; an empty end time still lets the flow continue.
     */
    private void checkAndContinue()
    {
        Dependencies.instance().analytics().track("edit_activity_duration_continue_pressed");
        if (TextUtils.isEmpty(clockInData))
        {
            new AlertDialog.Builder(getContext())
                    .setMessage(ResUtil.getString(R.string.enter_start_time_error))
                    .setPositiveButton(ResUtil.getString(R.string.ok), null)
                    .show();
        } else
        {
            actionComplete();
        }
    }

    /**
     * Chooses one of three states. If the flag is already set but the times are not overnight, the
     * box stays checked and enabled, the icon is shown and the date label hidden, so a user-chosen
     * or saved overnight flag survives. If isOvernightShift reports true, the box is checked and
     * disabled so it cannot be cleared, the flag is set and the date shown. Otherwise the flag and
     * box are cleared and both the icon and the date are hidden.
     */
    private void checkOvernight()
    {
        if (isOvernight
                && !TimeSheetUtil.isOvernightShift(startTime.getText().toString(), endTime.getText().toString(), "h:mm a",
                "HH:mm:ss"))
        {
            overnightCheckbox.setEnabled(true);
            overnightCheckbox.setChecked(true);
            showEndNextDayDate(false);
            ViewUtil.setViewHiddenAnimated(overnight, false);
        } else if (TimeSheetUtil.isOvernightShift(startTime.getText().toString(), endTime.getText().toString(), "h:mm a",
                "HH:mm:ss"))
        {
            overnightCheckbox.setEnabled(false);
            overnightCheckbox.setChecked(true);
            isOvernight = true;
            showEndNextDayDate(true);
            ViewUtil.setViewHiddenAnimated(overnight, false);
        } else
        {
            overnightCheckbox.setEnabled(true);
            overnightCheckbox.setChecked(false);
            isOvernight = false;
            showEndNextDayDate(false);
            ViewUtil.setViewHiddenAnimated(overnight, true);
        }
    }

    /**
     * Together with unmarkOvernightCheck, keeps the flag and the overnight icon in step when the
     * user toggles the checkbox.
     */
    private void markOvernightCheck()
    {
        isOvernight = true;
        ViewUtil.setViewHiddenAnimated(overnight, false);
    }

    private void unmarkOvernightCheck()
    {
        isOvernight = false;
        ViewUtil.setViewHiddenAnimated(overnight, true);
    }

    /**
     * true hides the next-day label and false shows it, with animation.
     */
    private void hideEndNextDayDate(boolean hide)
    {
        ViewUtil.setViewHiddenAnimated(endNextDayDate, hide);
    }

    /**
     * Shows the label only when asked to, when isOvernightShift reports true for the displayed
     * times, and when selectedDate parses. Any other case hides it. The text is the day after
     * selectedDate formatted as "MMM d" and placed into the R.string.paren resource.
     */
    private void showEndNextDayDate(boolean show)
    {
        if (!show)
        {
            hideEndNextDayDate(true);
            return;
        }

        if (!TimeSheetUtil.isOvernightShift(startTime.getText().toString(), endTime.getText().toString(), "h:mm a",
                "HH:mm:ss"))
        {
            hideEndNextDayDate(true);
            return;
        }

        Date overnightDate = null;

        try
        {
            // Parses with the same "EEEE MMM d, yyyy" layout that selectedDate is built with.
            overnightDate = DateUtil.getDateObj(selectedDate, "EEEE MMM d, yyyy");
        } catch (ParseException e)
        {
        }

        // A parse failure leaves overnightDate null, which lands here and hides the label.
        if (overnightDate == null)
        {
            hideEndNextDayDate(true);
            return;
        }

        //move date to next day
        overnightDate.setTime(overnightDate.getTime() + 86400000L);

        endNextDayDate.setText(ResUtil.getString(R.string.paren, DateUtil.getDate(overnightDate, "MMM d")));
        hideEndNextDayDate(false);
    }

    @Override
    public void finishInitialization()
    {
        // Get the time duration information
        timeDuration = EssentialTimesheetData.sharedInstance().getTimeDuration();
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

        // Loaded before checkOvernight runs, so its first branch can keep a saved overnight flag
        // even when the times alone would not set it.
        isOvernight = timeDuration.isNextDay();

        try
        {
            clockInData = timeDuration.getStartTime();
            // When no start time is stored, the picker stays at the current time and the start
            // view keeps its layout text.
            if (!TextUtils.isEmpty(clockInData))
            {
                startTime.setText(DateUtil.getAmPmTime(clockInData, true));
                // Takes the hour and minute from fixed positions in the stored "HH:mm" prefix so
                // the picker opens at the saved time.
                clockInHour = Integer.parseInt(clockInData.substring(0, 2));
                clockInMinute = Integer.parseInt(clockInData.substring(3, 5));
            }

            clockOutData = timeDuration.getEndTime();
            if (!TextUtils.isEmpty(clockOutData))
            {
                endTime.setText(DateUtil.getAmPmTime(clockOutData, true));
                clockOutHour = Integer.parseInt(clockOutData.substring(0, 2));
                clockOutMinute = Integer.parseInt(clockOutData.substring(3, 5));
            }
        } catch (NullPointerException e)
        {
        }
        // Run last, after both times are loaded, so the checkbox, icon and next-day label match
        // the stored range.
        checkOvernight();
    }
}

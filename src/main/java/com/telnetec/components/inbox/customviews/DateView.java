/*
 * Lets the user pick a date through a system date picker and stores it in the model as a timestamp
 * string. One Calendar holds the pick: it starts at the current time, the dialog opens on its
 * date, and the set listener writes the chosen day into it, flags dateSelected and shows the
 * formatted date. A completed model only changes the displayed text and greys the field. isValid
 * passes once a date has been picked in this view.
 */
package com.telnetec.components.inbox.customviews;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.components.inbox.models.InboxSubAction;
import com.telnetec.components.inbox.models.InboxSubActionDate;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

import java.text.ParseException;
import java.util.Calendar;

@SuppressWarnings("ConstantConditions")
public class DateView extends SubActionView {

    private InboxSubActionDate inboxSubActionDate;

    private TextView date;

    /**
     * Cleared on every init and set only by the picker callback, so it records a pick made in this
     * view instance.
     */
    private boolean dateSelected;
    private Calendar calendar;

    public DateView(Context context) {
        super(context);
    }

    public DateView(Context context, InboxSubActionDate inboxSubActionDate) {
        super(context);
        this.inboxSubActionDate = inboxSubActionDate;
        isCompleted = inboxSubActionDate.isCompleted();
        isReadOnly = inboxSubActionDate.isReadOnly();
        initView();
    }

    @Override
    public void completeInitView() {
        title = ViewFinder.byId(rootView, R.id.title);
        date = ViewFinder.byId(rootView, R.id.date);

        title.setText(inboxSubActionDate.getDescriptionWithNamesAndVariables());
        dateSelected = false;
        calendar = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear from the picker is 0-based like Calendar.MONTH, so it is stored
                // unchanged; the time of day keeps the value taken from Calendar.getInstance().
                dateSelected = true;
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "MMM d, yyyy";
                date.setText(DateUtil.getDate(calendar.getTime(), myFormat));
            }

        };

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on the calendar's current day: today at first, and the last
                // pick after that.
                new DatePickerDialog(getContext(), dateSetListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        date.setTextColor(ResUtil.getColor(isCompleted ? R.color.grey_aa : R.color.cyan));
        date.setCompoundDrawablesWithIntrinsicBounds(isCompleted ? ResUtil.getDrawableWithColorMask(R.drawable.calendar, ResUtil.getColor(R.color.grey_aa)) : ResUtil.getDrawable(R.drawable.calendar), null, null, null);
        try {
            // Stored values are parsed with the pattern yyyy-MM-dd'T'HH:mm:ss; if parsing throws,
            // setText is never reached and the text stays as the layout set it.
            date.setText(isCompleted && !TextUtils.isEmpty(inboxSubActionDate.getValue()) ? DateUtil.getDate(inboxSubActionDate.getValue(), "yyyy-MM-dd'T'HH:mm:ss", "MMM d, yyyy") : ResUtil.getString(R.string.select_date));
        } catch (ParseException ignore) {
        }

        date.setEnabled(!isReadOnly);
    }

    @Override
    public int getLayoutId() {
        return R.layout.date_subaction;
    }

    @Override
    public void updateSubAction(InboxSubAction inboxSubAction) {
        ((InboxSubActionDate) inboxSubAction).setValue(DateUtil.getDate(calendar.getTime(), "yyyy-MM-dd'T'HH:mm:ss'Z'"));
    }

    @Override
    public boolean isValid() {
        if (!dateSelected) {
            errorMessageId = R.string.valid_date_error;
            return false;
        }

        return true;
    }
}

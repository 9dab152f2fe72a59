/*
 * Renders one holiday row. The constructor inflates the row layout, and onBind writes the name and
 * a date label formatted as "MMM d". A single date is shown when start equals end, and a range
 * through the dates_range string otherwise. The date label is hidden when either date is null.
 */
package com.telnetec.components.pto.employee.holiday;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.viewholders.BaseViewHolder;

import java.util.Date;

public class HolidayViewHolder extends BaseViewHolder<HolidayCalendar.Holiday> {

    public TextView holidayName;
    public TextView holidayDates;

    public HolidayViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.holiday_row, parent, false));
        holidayName = itemView.findViewById(R.id.holiday_name);
        holidayDates = itemView.findViewById(R.id.holiday_dates);
    }

    @Override
    public void onBind(final HolidayCalendar.Holiday data) {

        Date startDate = data.getStartDate();
        Date endDate = data.getEndDate();

        holidayName.setText(data.getName());
         // Visibility is set in both branches because a recycled holder may still be showing the
         // state of an earlier row.
         if(startDate != null && endDate != null) {
             holidayDates.setVisibility(View.VISIBLE);
             // Date.equals compares exact instants, so a start and end on the same day but at
             // different times are shown as a range.
             if(startDate.equals(endDate)) {
                 holidayDates.setText(DateUtil.getDate(startDate, "MMM d"));
             } else {
                 holidayDates.setText(ResUtil.getString(R.string.dates_range, DateUtil.getDate(startDate, "MMM d"), DateUtil.getDate(endDate,
                         "MMM d")));
             }
         } else {
            holidayDates.setVisibility(View.GONE);
         }
    }

}

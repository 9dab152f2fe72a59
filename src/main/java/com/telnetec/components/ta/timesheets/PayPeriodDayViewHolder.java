/*
 * Builds and binds one pay-period day row in a list. The constructor inflates the row and stores
 * the context that later opens the day detail screen: the approval flag, reporting detail, company
 * pay period id, tab name and labor-field flag. onBind writes the date labels, marking today, and
 * counts the day's time durations whose status is not "valid". It then colors the labels and hours
 * by that count and sets a click listener. A tap records analytics, stores the day in
 * EssentialTimesheetData's shared instance and then starts the detail activity.
 */
package com.telnetec.components.ta.timesheets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.loaders.Dependencies;
import com.telnetec.tracking.Analytics;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;
import com.telnetec.viewholders.BaseViewHolder;

import java.util.Date;

public class PayPeriodDayViewHolder extends BaseViewHolder<PayPeriodDay> {

    public TextView month;
    public TextView dayNumber;
    public TextView dayName;
    public TextView hours;
    public TextView errors;
    
    /**
     * The remaining fields are not used for rendering; onBind's click listener reads them for
     * analytics and for building the detail intent.
     */
    private boolean isTimeApproval;
    private TimeApprovalEmployeeReportingDetail reportingDetail;
    private int companyPayPeriodId;
    private boolean shouldUseLaborField;
    private String tabName;

    public PayPeriodDayViewHolder(ViewGroup parent, boolean isTimeApproval, TimeApprovalEmployeeReportingDetail reportingDetail, int companyPayPeriodId, String tabName, boolean shouldUseLaborField) {
        // The layout is inflated with attachToRoot false, so the parent RecyclerView attaches the
        // row itself when it lays it out.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_period_day_list_item, parent, false));
        
        this.isTimeApproval = isTimeApproval;
        this.companyPayPeriodId = companyPayPeriodId;
        this.tabName = tabName;
        this.reportingDetail = reportingDetail;
        this.shouldUseLaborField = shouldUseLaborField;
        month = ViewFinder.byId(itemView, R.id.month);
        dayNumber = ViewFinder.byId(itemView, R.id.day_number);
        dayName = ViewFinder.byId(itemView, R.id.day_name);
        hours = ViewFinder.byId(itemView, R.id.hours_right);
        errors = ViewFinder.byId(itemView, R.id.errors);        
    }

    @Override
    public void onBind(final PayPeriodDay data) {
        // With null data or a null date nothing is written, so the views and any click listener
        // from an earlier bind of this recycled holder stay as they were.
        if(data != null && data.getDate() != null) {
            Date date = data.getDate();

            // Today is detected by formatting both dates with the same weekday, month and day
            // pattern, so neither the time of day nor the year takes part in the comparison.
            String currentDate = DateUtil.getDate(new Date(), "EEEE MMM d");
            String entryDayDate = DateUtil.getDate(data.getDate(), "EEEE MMM d");
            String entryDay = DateUtil.getDayName(date);

            // The suffix is appended only when the formatted strings match, giving for example
            // "Monday (Today)".
            dayName.setText(currentDate.equals(entryDayDate) ? entryDay += " (Today)" : entryDay);
            month.setText(DateUtil.getMonthName(date));
            dayNumber.setText(DateUtil.getDayNumber(date));
            
            int error_count = 0;
            
            // Any status other than exactly "valid" counts, including null, because the literal is
            // on the left of equals; statuses valid, pending and null give a count of 2.
            for (TimeDuration timeDuration : data.getTimeDurations()) {
                if(!"valid".equals(timeDuration.getValidStatus())){
                    error_count++;
                }
            }
            
            // Both branches set every color and the visibility because recycled rows would
            // otherwise keep the red styling from a previous day.
            if(error_count > 0){
                month.setTextColor(ResUtil.getColor(R.color.error_red));
                this.dayName.setTextColor(ResUtil.getColor(R.color.error_red));
                dayNumber.setTextColor(ResUtil.getColor(R.color.error_red));
                errors.setVisibility(View.VISIBLE);
                // A count of 1 selects the singular string resource; any larger count selects the
                // plural one, and both receive the number as a format argument.
                if (error_count == 1) {
                    errors.setText(ResUtil.getString(R.string.one_error, error_count));
                } else {
                    errors.setText(ResUtil.getString(R.string.number_errors, error_count));
                }
            } else {
                month.setTextColor(ResUtil.getColor(R.color.grey_66));
                this.dayName.setTextColor(ResUtil.getColor(R.color.grey_66));
                dayNumber.setTextColor(ResUtil.getColor(R.color.grey_66));
                errors.setVisibility(View.GONE);
            }
            
            // An empty or zero total shows "0.00" in a lighter grey, but red still wins when the
            // day has errors.
            if(TextUtilities.dataValueIsEmptyOrZero(data.getNumberOfTotalHours())){
                hours.setText("0.00");
                hours.setTextColor(ResUtil.getColor(error_count > 0 ? R.color.error_red : R.color.grey_cc));
            } else {
                hours.setText(data.getNumberOfTotalHours());
                hours.setTextColor(ResUtil.getColor(error_count > 0 ? R.color.error_red : R.color.grey_66));
            }           

            // The listener captures this bind's data, so each rebind replaces it with one tied to
            // the new day.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    
                    if(isTimeApproval){
                        // Only approval screens log this extra event, scoped by the tab the list
                        // was opened from.
                        Dependencies.instance().analytics().track("timeclock_approver_employeeday_viewed", Analytics.getProperties("scope", tabName));
                    }
                    Dependencies.instance().analytics().track("pay_period_date_entry_pressed");
                    // The day reaches the detail screen through the shared singleton rather than
                    // the intent, so it must be stored before the activity starts.
                    EssentialTimesheetData.sharedInstance().setPayPeriodDay(data);
                    final Context context = view.getContext();
                    
                    int employeeId = data.getEmployeeId();
                    
                    context.startActivity(IntentUtil.getPayPeriodDayActivity(context,isTimeApproval,reportingDetail, companyPayPeriodId, employeeId, shouldUseLaborField, tabName));
                }
            });
        }
    }
}

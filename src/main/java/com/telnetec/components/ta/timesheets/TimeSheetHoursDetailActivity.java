/*
 * Shows a breakdown of reported hours for the current pay period: the total, the date range and a
 * list of five hour categories. Every value comes from the shared timesheet data, which must
 * already hold both the pay period and its summary. The list rows are built as Data objects and
 * handed to HoursDetailAdapter.
 */
package com.telnetec.components.ta.timesheets;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.R;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class TimeSheetHoursDetailActivity extends AppCompatActivity {

    /**
     * One row of the hours list: a label, the hours as text that is already formatted, and a flag
     * that marks header rows.
     */
    public static class Data {
        private String title;
        private String hours;
        private boolean isHeader;

        public Data(String title, String hours, boolean isHeader) {
            this.title = title;
            this.hours = hours;
            this.isHeader = isHeader;
        }

        public String getHours() {
            return hours;
        }

        public String getTitle() {
            return title;
        }

        public boolean isHeader() {
            return isHeader;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_sheet_hours_detail);

        EssentialTimesheetData essentialTimesheetData = EssentialTimesheetData
                .sharedInstance();

        PayPeriod payPeriod = essentialTimesheetData.getPayPeriod();
        PayPeriodsList.PayPeriodSmall payPeriodSmall = essentialTimesheetData
                .getPayPeriodSmall();

        // If either object is missing, the screen stays on the bare layout with no title or
        // values, and nothing closes it.
        if (payPeriod == null || payPeriodSmall == null) {
            return;
        }

        getSupportActionBar().setTitle(ResUtil.getString(R.string.hours_detail));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TextView totalHours = ViewFinder.byId(this, R.id.total_hours);
        totalHours.setText(payPeriod.getTotalReportedHours());

        TextView dates = ViewFinder.byId(this, R.id.dates);
        String startDate = DateUtil.getDate(payPeriodSmall.getStartDate(), "MMM d");
        // Only the end date includes the year, so the range reads as a month and day followed by a
        // full date.
        String endDate = DateUtil.getDate(payPeriodSmall.getEndDate(), "MMM d, yyyy");
        dates.setText(ResUtil.getString(R.string.dates_range, startDate, endDate));

        RecyclerView recyclerView = ViewFinder.byId(this, R.id.hours_detail_recycler_view);
        recyclerView.setAdapter(new HoursDetailAdapter(createHoursData(payPeriod), false));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Builds the rows in a fixed order (regular, overtime, double overtime, holiday, paid time
     * off), each with isHeader false, so no header rows appear.
     */
    private List<Data> createHoursData(PayPeriod payPeriod) {
        List<Data> dataList = new ArrayList<>();

        dataList.add(new Data(ResUtil.getString(R.string.regular), payPeriod.getTotalRegularHours(), false));
        dataList.add(new Data(ResUtil.getString(R.string.overtime), payPeriod.getTotalOvertimeHours(), false));
        dataList.add(new Data(ResUtil.getString(R.string.double_overtime), payPeriod.getTotalDoubleOvertimeHours(), false));
        dataList.add(new Data(ResUtil.getString(R.string.holiday), payPeriod.getTotalHolidayHours(), false));
        dataList.add(new Data(ResUtil.getString(R.string.paid_time_off), payPeriod.getTotalPtoHours(), false));

        return dataList;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes the screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

/*
 * Shows the company holiday calendar one year at a time. initializeActivity finds the list and the
 * year spinner and sets up the action bar. fetchData shows the loading view and queues a holiday
 * calendar request. On success it stores the response, collects the distinct start years into the
 * spinner, binds the current year's holidays and switches to the info view. Picking a year in the
 * spinner refilters the stored calendar for that year, and a request error shows a retry view
 * built from the error.
 */
package com.telnetec.components.pto.employee.holiday;

import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnetec.activities.BaseNetworkActivity;
import com.telnetec.components.R;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.NetworkUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

import java.util.ArrayList;
import java.util.Calendar;

public class CompanyHolidaysActivity extends BaseNetworkActivity {

    private RecyclerView holidaysRecyclerView;
    private Spinner holidaysSpinner;
    private ArrayList<String> years;
    /**
     * Set only in the success callback and read by both binding methods, so setupYearsData and
     * bindHolidayDatesForYear must not run before a response arrives.
     */
    private HolidayCalendar holidayCalendar;

    @Override
    public int getLayout() {
        return R.layout.company_holidays;
    }

    @Override
    public void initializeActivity() {
        holidaysRecyclerView = ViewFinder.byId(this, R.id.holidays_recycler_view);
        holidaysRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        holidaysSpinner = ViewFinder.byId(this, R.id.holidays_spinner);
        getSupportActionBar().setTitle(ResUtil.getString(R.string.company_holidays));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void fetchEmptyState() {

    }

    @Override
    public void fetchData() {
        viewFlipper.setDisplayedChild(LOADING_VIEW);
        mPendingRequests.add(Dependencies.instance().requester().holidayCalendarRequest(
                new Response.Listener<HolidayCalendar>() {
                    @Override
                    public void onResponse(HolidayCalendar response) {
                        holidayCalendar = response;
                        // setupYearsData has to run before getCurrentYearIndex below, because that
                        // method walks the years list this call builds.
                        setupYearsData();
                        bindHolidayDatesForCurrentYear();
                        viewFlipper.setDisplayedChild(INFO_VIEW);
                        // When the current year is not among the years, index 0 is selected, which
                        // is the first year met in the data. The spinner listener may then rebind
                        // the list to that year, replacing the current-year list bound above,
                        // which would be empty.
                        holidaysSpinner.setSelection(getCurrentYearIndex());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        CompanyHolidaysActivity.this.setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
                    }
                }));
    }

    /**
     * Returns the position of the current year's string in years, or 0 when no entry matches or
     * years is empty. For example, if years holds two entries and only the second matches, it
     * returns 1.
     */
    private int getCurrentYearIndex() {
        String currentYear = Integer.toString(Calendar.getInstance().get(Calendar.YEAR));
        for(int i=0;i<years.size();i++){
            if(currentYear.equals(years.get(i))) return i;
        }

        return 0;
    }

    private void bindHolidayDatesForCurrentYear() {
        bindHolidayDatesForYear(Integer.toString(Calendar.getInstance().get(Calendar.YEAR)));
    }

    /**
     * A holiday is kept when its start date formatted as "yyyy" equals year, so a holiday that
     * spans a year boundary is listed only under its start year. Each call sets a new adapter
     * rather than updating the old one.
     */
    private void bindHolidayDatesForYear(String year) {
        ArrayList<HolidayCalendar.Holiday> holidays = new ArrayList<HolidayCalendar.Holiday>();
        for(HolidayCalendar.Holiday holiday : holidayCalendar.getHolidays()){
            if(DateUtil.getDate(holiday.getStartDate(), "yyyy").equals(year))
                holidays.add(holiday);
        }

        holidaysRecyclerView.setAdapter(new HolidaysAdapter(holidays));
    }

    /**
     * Years keep the order in which they first appear among the holidays and are not sorted;
     * contains drops duplicates. The same list backs the spinner adapter, so spinner positions
     * index into it.
     */
    private void setupYearsData(){
        this.years = new ArrayList<>();
        for(HolidayCalendar.Holiday holiday : holidayCalendar.getHolidays()){
            String holidayYear = DateUtil.getDate(holiday.getStartDate(), "yyyy");
            if(!this.years.contains(holidayYear))
                this.years.add(holidayYear);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_row, this.years);
        holidaysSpinner.setAdapter(adapter);
        holidaysSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes this.years, the list the adapter was built from.
                bindHolidayDatesForYear(years.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button finishes the activity and returns true. Every other item is handed to the
        // superclass, and its result is returned.
        switch(item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public RecyclerView getHolidaysRecyclerView() {
        return holidaysRecyclerView;
    }
}

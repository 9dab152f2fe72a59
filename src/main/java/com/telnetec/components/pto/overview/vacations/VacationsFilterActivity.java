/*
 * Screen where the user edits the shared vacations filter: departments, work locations, a date
 * range and request statuses. Every bind method reads the same VacationsFilter object from
 * EssentialPtoData, draws its part of the screen and then refreshes the reset button. Department
 * and location choices are edited in a separate activity, so onResume rebinds everything to pick
 * up what that screen changed. Leaving by back or the up arrow runs one exit step that stores the
 * filter again and posts a FilterUpdateEvent, but only if anything on the screen was touched.
 */
package com.telnetec.components.pto.overview.vacations;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.segment.analytics.Properties;
import com.telnetec.adapters.FilterDataAdapter;
import com.telnetec.components.R;
import com.telnetec.components.people.Department;
import com.telnetec.components.people.Location;
import com.telnetec.components.pto.EssentialPtoData;
import com.telnetec.components.pto.PtoUtil;
import com.telnetec.interfaces.FilterBubbleSelectedListener;
import com.telnetec.loaders.Dependencies;
import com.telnetec.models.FilterDataBubble;
import com.telnetec.utils.AlertDialogUtil;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.EventBusUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.RealmUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Serves as the listener for both the status checkboxes and the removable department and location
 * bubbles, so each of those edits comes back to this activity.
 */
public class VacationsFilterActivity extends AppCompatActivity implements FilterBubbleSelectedListener,
        CompoundButton.OnCheckedChangeListener {

    private RelativeLayout departmentsLayout;
    private RelativeLayout locationsLayout;
    private RecyclerView departmentsBubblesRecyclerView;
    private RecyclerView locationsBubblesRecyclerView;
    private TextView editDepartments;
    private TextView editLocations;
    private LinearLayout fromDateLayout;
    private LinearLayout toDateLayout;
    private String type;
    private View divider;
    private TextView startDateText;
    private View startDateEmpty;
    private TextView endDateText;
    private View endDateEmpty;
    private TextView reset;
    private CheckBox approved;
    private CheckBox pending;
    private CheckBox denied;
    private CheckBox canceled;
    private CheckBox deleted;

    /**
     * Copies of the filter's dates, refreshed by bindDates, that the date-row click handlers use
     * to choose the day a picker opens on.
     */
    private Date startDate;
    private Date endDate;
    private int locationsSize;
    private int departmentsSize;
    /**
     * The filter object held by EssentialPtoData. Bubble removal and status changes edit its
     * collections in place, so those edits are already visible to the shared store before it is
     * set again.
     */
    private VacationsFilter vacationsFilter;
    /**
     * Set by any tap on an editing control, even one that ends up changing nothing. It decides
     * whether leaving the screen stores the filter and posts an update event.
     */
    private boolean filterHasBeenModified = false;

    /**
     * Maps each checkbox view id to the status string stored in the filter. The pending box stores
     * "requested", and the canceled box stores "cancelled" with two l's; bindStatuses checks for
     * the same strings.
     */
    private final static Map<Integer, String> statusesMap = new HashMap<Integer, String>() {{
        put(R.id.approved, "approved");
        put(R.id.pending, "requested");
        put(R.id.denied, "denied");
        put(R.id.canceled, "cancelled");
        put(R.id.deleted, "deleted");
    }};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pto_filter_detail);

        departmentsBubblesRecyclerView = ViewFinder.byId(this, R.id.employee_dept_bubbles_list);
        locationsBubblesRecyclerView = ViewFinder.byId(this, R.id.employee_location_bubbles_list);
        toDateLayout = ViewFinder.byId(this, R.id.to_date);
        fromDateLayout = ViewFinder.byId(this, R.id.from_date);
        departmentsLayout = ViewFinder.byId(this, R.id.employee_dept);
        locationsLayout = ViewFinder.byId(this, R.id.employee_location);
        editDepartments = ViewFinder.byId(this, R.id.employee_dept_edit);
        editLocations = ViewFinder.byId(this, R.id.employee_location_edit);
        startDateText = ViewFinder.byId(this, R.id.start_date);
        startDateEmpty = ViewFinder.byId(this, R.id.start_date_empty);
        endDateText = ViewFinder.byId(this, R.id.end_date);
        endDateEmpty = ViewFinder.byId(this, R.id.end_date_empty);
        divider = ViewFinder.byId(this, R.id.divider);
        reset = ViewFinder.byId(this, R.id.reset);

        approved = ViewFinder.byId(this, R.id.approved);
        pending = ViewFinder.byId(this, R.id.pending);
        denied = ViewFinder.byId(this, R.id.denied);
        canceled = ViewFinder.byId(this, R.id.canceled);
        deleted = ViewFinder.byId(this, R.id.deleted);

        type = getIntent().getStringExtra("type");
        getSupportActionBar().setTitle(ResUtil.getString(R.string.filters));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // For large companies the department and location sections and the divider between them
        // are hidden. Their bind methods still run against the hidden views.
        if (RealmUtil.getRealmSingleton().isLargeCompany()) {
            departmentsLayout.setVisibility(View.GONE);
            locationsLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        editDepartments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dependencies.instance().analytics().track("pto_filter_departments_edit_pressed");
                // The flag is set when the edit screen opens, before anything is chosen there,
                // because that screen's changes go straight to the shared filter and this activity
                // cannot see them happen.
                filterHasBeenModified = true;
                startActivity(IntentUtil.getVacationsFilterTypeActivity(v.getContext(),
                        "department"));
            }
        });

        editLocations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dependencies.instance().analytics().track("pto_filter_locations_edit_pressed");
                filterHasBeenModified = true;
                startActivity(IntentUtil.getVacationsFilterTypeActivity(v.getContext(),
                        "location"));
            }
        });

        DatePickerDialog.OnDateSetListener startDatePickerListener = new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // The three picker values become a Date. It is rejected only when it falls
                // strictly after the stored end date. Example: with the end date on the 10th,
                // picking the 10th passes the before() check and is kept, while picking the 11th
                // shows an alert and leaves the filter as it was.
                Date dateSelected = DateUtil.getDate(year, monthOfYear, dayOfMonth);
                if (vacationsFilter.getEndDate() != null && vacationsFilter.getEndDate().before(dateSelected)) {
                    AlertDialogUtil.displayNetworkErrorAlert(view.getContext(),
                            ResUtil.getString(R.string.invalid_from_date_selected),
                            ResUtil.getString(R.string.invalid_from_date_copy));
                } else {
                    vacationsFilter.setStartDate(dateSelected);
                    bindDates();
                }
            }
        };

        DatePickerDialog.OnDateSetListener endDatePickerListener = new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                Date dateSelected = DateUtil.getDate(year, monthOfYear, dayOfMonth);
                // This mirrors the start check. A day equal to the stored start date is accepted
                // because after() is strict, and only an earlier day shows an alert.
                if (vacationsFilter.getStartDate() != null && vacationsFilter.getStartDate().after(dateSelected)) {
                    AlertDialogUtil.displayNetworkErrorAlert(view.getContext(),
                            ResUtil.getString(R.string.invalid_to_date_selected),
                            ResUtil.getString(R.string.invalid_to_date_copy));
                } else {
                    vacationsFilter.setEndDate(dateSelected);
                    bindDates();
                }
            }
        };

        toDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dependencies.instance().analytics().track("pto_filter_dates_to_pressed");
                filterHasBeenModified = true;
                // Calendar.getInstance() gives today's date, so the dialog opens on today unless
                // startDate is set, in which case it opens on that day.
                Calendar calendar = Calendar.getInstance();
                if (startDate != null) {
                    calendar.setTime(startDate);
                }
                DatePickerDialog mDatePicker = new DatePickerDialog(v.getContext(), startDatePickerListener,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                mDatePicker.show();
            }
        });

        fromDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dependencies.instance().analytics().track("pto_filter_dates_from_pressed");
                filterHasBeenModified = true;
                // The dialog opens on today unless endDate is set, in which case it opens on that
                // day.
                Calendar calendar = Calendar.getInstance();
                if (endDate != null) {
                    calendar.setTime(endDate);
                }
                DatePickerDialog mDatePicker = new DatePickerDialog(v.getContext(), endDatePickerListener,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                mDatePicker.show();
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dependencies.instance().analytics().track("pto_filter_reset_pressed");
                filterHasBeenModified = true;
                // Clears the shared filter, then bindAllData reads back whatever the store now
                // returns for the current filter and redraws every section from it.
                EssentialPtoData.sharedInstance().setCurrentVacationsFilter(null);
                bindAllData();
            }
        });

        Dependencies.instance().analytics().track("pto_filter");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again when returning from the department or location edit
        // screen. It is the only place this activity picks up changes made by that screen.
        bindAllData();
    }

    private void bindAllData() {
        // Fetches the filter again instead of trusting the cached field, because reset or the edit
        // screen may have replaced the object held by the store.
        vacationsFilter = EssentialPtoData.sharedInstance().getCurrentVacationsFilter();
        bindDepartments();
        bindLocations();
        bindDates();
        bindStatuses();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        filterHasBeenModified = true;
        // The list comes from the filter and is changed in place. The checkbox's current state is
        // read from isChecked(), not from the b argument.
        ArrayList<String> statuses = vacationsFilter.getStatuses();
        String status = statusesMap.get(compoundButton.getId());
        if (compoundButton.isChecked() && !statuses.contains(status)) {
            statuses.add(status);
            Dependencies.instance().analytics().track("pto_filter_" + status + "_status_selected");
        } else {
            statuses.remove(status);
            Dependencies.instance().analytics().track("pto_filter_" + status + "_status_deselected");
        }
        // Stores the same filter object again after the change, so the store holds the current
        // status list even before the user leaves the screen.
        EssentialPtoData.sharedInstance().setCurrentVacationsFilter(vacationsFilter);
        checkDefault();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow saves and notifies before finish(), the same as the system back
                // path.
                checkFilterModifiedAndTakeActions();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // This runs before super.onBackPressed() so the update event is posted while this activity
        // is still the one finishing.
        checkFilterModifiedAndTakeActions();
        super.onBackPressed();
    }

    private void checkFilterModifiedAndTakeActions() {
        // When nothing was touched, leaving sends no analytics, does not store the filter again
        // and posts no event, so screens listening for FilterUpdateEvent do not reload.
        if (filterHasBeenModified) {
            // Reports the number of departments, locations and statuses chosen, plus both dates as
            // MM/dd/yyyy. An unset date is sent as an empty string, not as null.
            Properties properties = new Properties()
                    .putValue("numberDepartments", vacationsFilter.getDepartmentIds().size())
                    .putValue("numberLocations", vacationsFilter.getLocationIds().size())
                    .putValue("numberStatuses", vacationsFilter.getStatuses().size())
                    .putValue("startDate", vacationsFilter.getStartDate() == null ? "" :
                            DateUtil.getDate(vacationsFilter.getStartDate(), "MM/dd/yyyy"))
                    .putValue("endDate", vacationsFilter.getEndDate() == null ? "" :
                            DateUtil.getDate(vacationsFilter.getEndDate(), "MM/dd/yyyy"));
            Dependencies.instance().analytics().track("pto_filter_save_pressed", properties);
            EssentialPtoData.sharedInstance().setCurrentVacationsFilter(vacationsFilter);
            // Listeners on the shared event bus learn from this event that the filter changed and
            // can reload their vacation lists.
            EventBusUtil.getSharedInstance().post(new EssentialPtoData.FilterUpdateEvent());
        }
    }

    private void bindDepartments() {
        HashSet<String> departmentIds = vacationsFilter.getDepartmentIds();
        ArrayList<FilterDataBubble> filterDataBubbles = new ArrayList<>();
        // A null or empty id set means no restriction, shown as a single "all departments" bubble
        // with null id and type.
        if (departmentIds == null || departmentIds.isEmpty() ) {
            FilterDataBubble filterDataBubble = new FilterDataBubble(null, null, null);
            filterDataBubble.setFilterName(ResUtil.getString(R.string.all_departments));
            filterDataBubbles.add(filterDataBubble);
        } else {
            // Only ids that match a department in the model store get a bubble, so stored ids with
            // no matching department are skipped without an error.
            ArrayList<Department> departments = Dependencies.instance().getModelStore(Department.class).getModelsList();
            for (Department department : departments) {
                if (departmentIds.contains(department.getId())) {
                    FilterDataBubble filterDataBubble = new FilterDataBubble(department.getId(), department.getName(), "department");
                    filterDataBubbles.add(filterDataBubble);
                }
            }
            departmentsSize = departments.size();
            // When every known department is selected, the list collapses to the single "all"
            // bubble. Example: 3 departments in the store with all 3 ids chosen gives 3 bubbles,
            // which equals 3, so the "all" bubble replaces them. An empty store with non-empty ids
            // also gives 0 equals 0.
            if (filterDataBubbles.size() == departmentsSize) {
                filterDataBubbles.clear();
                FilterDataBubble filterDataBubble = new FilterDataBubble(null, null, null);
                filterDataBubble.setFilterName(ResUtil.getString(R.string.all_departments));
                filterDataBubbles.add(filterDataBubble);
            }
        }
        FilterDataAdapter filterDataAdapter = new FilterDataAdapter(filterDataBubbles, this);
        departmentsBubblesRecyclerView.setAdapter(filterDataAdapter);
        // Bubbles are laid out in two vertical staggered columns. A new adapter and layout manager
        // are attached on every bind.
        departmentsBubblesRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        checkDefault();
    }

    private void bindLocations() {
        HashSet<String> locationIds = vacationsFilter.getLocationIds();
        ArrayList<FilterDataBubble> filterDataBubbles = new ArrayList<>();
        // Same rules as bindDepartments: empty means all locations, and selecting every known
        // location collapses to one "all work locations" bubble.
        if (locationIds == null || locationIds.isEmpty()) {
            FilterDataBubble filterDataBubble = new FilterDataBubble(null, null, null);
            filterDataBubble.setFilterName(ResUtil.getString(R.string.all_work_locations));
            filterDataBubbles.add(filterDataBubble);
        } else {
            ArrayList<Location> locations = Dependencies.instance().getModelStore(Location.class).getModelsList();
            for (Location location : locations) {
                if (locationIds.contains(location.getId())) {
                    FilterDataBubble filterDataBubble = new FilterDataBubble(location.getId(), location.getName(), "location");
                    filterDataBubbles.add(filterDataBubble);
                }
            }
            locationsSize = locations.size();
            // Example: 5 locations in the store, with 5 of the stored ids found among them, gives
            // the single "all" bubble instead of five named ones.
            if (filterDataBubbles.size() == locationsSize) {
                filterDataBubbles.clear();
                FilterDataBubble filterDataBubble = new FilterDataBubble(null, null, null);
                filterDataBubble.setFilterName(ResUtil.getString(R.string.all_work_locations));
                filterDataBubbles.add(filterDataBubble);
            }
        }
        FilterDataAdapter filterDataAdapter = new FilterDataAdapter(filterDataBubbles, this);
        locationsBubblesRecyclerView.setAdapter(filterDataAdapter);
        locationsBubblesRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        checkDefault();
    }

    private void bindDates() {
        // Refreshes the cached dates that the date-row click handlers use as the picker's starting
        // day. Each date shows either formatted text such as "Mar 4, 2021" or the empty
        // placeholder view, never both.
        startDate = vacationsFilter.getStartDate();
        endDate = vacationsFilter.getEndDate();
        if (startDate == null) {
            startDateText.setVisibility(View.GONE);
            startDateEmpty.setVisibility(View.VISIBLE);
        } else {
            startDateText.setVisibility(View.VISIBLE);
            startDateEmpty.setVisibility(View.GONE);
            startDateText.setText(DateUtil.getDate(startDate, "MMM d, yyyy"));
        }
        if (endDate == null) {
            endDateText.setVisibility(View.GONE);
            endDateEmpty.setVisibility(View.VISIBLE);
        } else {
            endDateText.setVisibility(View.VISIBLE);
            endDateEmpty.setVisibility(View.GONE);
            endDateText.setText(DateUtil.getDate(endDate, "MMM d, yyyy"));
        }

        checkDefault();
    }

    private void bindStatuses() {
        // Listeners are detached while the boxes are set from the filter. Otherwise each
        // setChecked that changes a box would call onCheckedChanged, marking the filter modified,
        // sending analytics and editing the status list during a plain redraw.
        approved.setOnCheckedChangeListener(null);
        pending.setOnCheckedChangeListener(null);
        denied.setOnCheckedChangeListener(null);
        canceled.setOnCheckedChangeListener(null);
        deleted.setOnCheckedChangeListener(null);

        ArrayList<String> statuses = vacationsFilter.getStatuses();
        approved.setChecked(statuses.contains("approved"));
        pending.setChecked(statuses.contains("requested"));
        denied.setChecked(statuses.contains("denied"));
        canceled.setChecked(statuses.contains("cancelled"));
        deleted.setChecked(statuses.contains("deleted"));

        // Listeners are attached again only after all five boxes match the filter, so only taps by
        // the user reach onCheckedChanged.
        approved.setOnCheckedChangeListener(this);
        pending.setOnCheckedChangeListener(this);
        denied.setOnCheckedChangeListener(this);
        canceled.setOnCheckedChangeListener(this);
        deleted.setOnCheckedChangeListener(this);

        checkDefault();
    }


    @Override
    public void onFilterBubbleSelected(FilterDataBubble filterDataBubble) {
        filterHasBeenModified = true;
        switch (filterDataBubble.getType()) {
            case "department":
                // Tapping a named bubble removes its id from the live filter set and redraws that
                // section. Removing the last remaining id leaves an empty set, which
                // bindDepartments or bindLocations then shows as the "all" bubble.
                vacationsFilter.getDepartmentIds().remove(filterDataBubble.getId());
                bindDepartments();
                break;
            case "location":
                vacationsFilter.getLocationIds().remove(filterDataBubble.getId());
                bindLocations();
                break;
        }
    }

    private void checkDefault() {
        // The reset button is shown only while PtoUtil reports that the current filter is not the
        // default. Every bind method ends here, so the button tracks each change on the screen.
        reset.setVisibility(PtoUtil.isCurrentVacationFilterDefault() ? View.GONE : View.VISIBLE);
    }
}

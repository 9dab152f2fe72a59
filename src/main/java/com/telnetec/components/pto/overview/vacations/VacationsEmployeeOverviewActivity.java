/*
 * Shows one employee's time-off overview: a header with photo, title, department and an
 * out-of-office badge, up to three recent vacations, and one tile per PTO account. The employee
 * comes from the current VacationModel held by the shared EssentialPtoData singleton. fetchData
 * starts two independent network requests, one for vacations and one for accounts. Each stores its
 * result in a field and calls maybeBindData, which binds only once both fields are set, so their
 * arrival order doesn't matter. Every click that opens the request screen first puts a
 * VacationModel into the same singleton. Event-bus handlers rerun the fetch or the demo binding
 * when PTO data changes.
 */
package com.telnetec.components.pto.overview.vacations;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.common.eventbus.Subscribe;
import com.telnetec.activities.BaseNetworkActivity;
import com.telnetec.components.R;
import com.telnetec.components.pto.EssentialPtoData;
import com.telnetec.components.pto.PtoUtil;
import com.telnetec.components.pto.Vacation;
import com.telnetec.components.pto.Vacations;
import com.telnetec.components.pto.account.PtoAccount;
import com.telnetec.components.pto.account.PtoAccountSmallView;
import com.telnetec.components.pto.account.PtoAccountsAndVacationTypes;
import com.telnetec.loaders.Dependencies;
import com.telnetec.models.GsonUtil;
import com.telnetec.models.Meta;
import com.telnetec.realm.RealmDepartment;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.utils.DemoUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.NetworkUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that shows overview of an employees timeoff and PTO Accounts
 */

public class VacationsEmployeeOverviewActivity extends BaseNetworkActivity implements VacationSelectedListener {

    private LinearLayout employeeInfo;
    private ImageView employeeImage;
    private TextView employeeName;
    private TextView employeeTitle;
    private TextView employeeDepartment;
    private TextView addTimeOff;
    /**
     * Read once from the shared current model; the click handlers and the PTO-empty message all
     * refer to this same employee.
     */
    private RealmEmployee vacationEmployee;
    private TextView oooBadge;
    /**
     * Set by the vacations response, or by setUpDemoData in demo mode; maybeBindData treats null
     * as "not arrived yet".
     */
    private Vacations vacations;
    /**
     * Set by the accounts response, or from a bundled JSON asset in demo mode; null means not
     * arrived yet.
     */
    private PtoAccountsAndVacationTypes ptoAccountsAndVacationTypes;
    private VacationModel vacationModel;
    private RecyclerView vacationsRecyclerView;
    private TextView timeOffHistory;
    private TextView emptyState;
    private View divider;
    private LinearLayout ptoAccountsHolder;
    private LinearLayout ptoInfoSection;
    private TextView noPtoEmptyState;

    @Override
    public int getLayout() {
        return R.layout.overview_vacations_history;
    }

    @Override
    public void initializeActivity() {
        getSupportActionBar().setTitle(ResUtil.getString(R.string.time_off));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        vacationsRecyclerView = ViewFinder.byId(this, R.id.vacations_recycler_view);
        employeeInfo = ViewFinder.byId(this, R.id.employee_info_section);
        employeeImage = ViewFinder.byId(this, R.id.profile_image);
        employeeName = ViewFinder.byId(this, R.id.name);
        employeeTitle = ViewFinder.byId(this, R.id.title);
        employeeDepartment = ViewFinder.byId(this, R.id.department);
        addTimeOff = ViewFinder.byId(this, R.id.add_time_off);
        oooBadge = ViewFinder.byId(this, R.id.ooo_badge);
        timeOffHistory = ViewFinder.byId(this, R.id.time_off_history);
        emptyState = ViewFinder.byId(this, R.id.empty_state);
        divider = ViewFinder.byId(this, R.id.divider);
        ptoAccountsHolder = ViewFinder.byId(this, R.id.pto_accounts_holder);
        ptoInfoSection = ViewFinder.byId(this, R.id.pto_info_section);
        noPtoEmptyState = ViewFinder.byId(this, R.id.no_pto_empty_state);

        setupWithEventBus();

        // The employee shown here is whichever one the previous screen stored as the current model
        // before starting this activity.
        vacationModel = EssentialPtoData.sharedInstance().getCurrentVacationModel();
        vacationEmployee = vacationModel.getVacationEmployee();

        // Starts with the PTO section visible and the no-PTO message hidden; displayEmptyState
        // reverses both.
        ptoInfoSection.setVisibility(View.VISIBLE);
        noPtoEmptyState.setVisibility(View.GONE);

        if(vacationEmployee == null) {
            // If we have no employee data, close the screen
            finish();
        } else {
            // Set PTO avatar info
            employeeInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(IntentUtil.getPeopleContactActivity(v.getContext(), vacationEmployee,
                            "VacationsEmployeeOverviewActivity"));
                }
            });

            // No photo URL, either null or empty, falls back to the bundled face drawable;
            // otherwise Glide loads the image into the view.
            String ppUrl = vacationEmployee.getPhotoUrl();
            if(TextUtils.isEmpty(ppUrl)) {
                employeeImage.setImageResource(R.drawable.face);
            } else {
                Glide.with(this).load(ppUrl).into(employeeImage);
            }

            employeeName.setText(vacationEmployee.getFullName());

            // Title and department are set only when non-empty, so otherwise the views keep
            // whatever text the layout gives them.
            if(!TextUtils.isEmpty(vacationEmployee.getTitle())) {
                employeeTitle.setText(vacationEmployee.getTitle());
            }

            RealmDepartment department = vacationEmployee.getDepartment();
            if(department != null) {
                if (!TextUtils.isEmpty(department.getName())) {
                    employeeDepartment.setText(department.getName());
                }
            }
        }

        if(PtoUtil.isEmployeeOoo((vacationEmployee))) {
            // This user is out of office, show this badge.
            oooBadge.setVisibility(View.VISIBLE);
            oooBadge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Track button pressed event
                    Dependencies.instance().analytics().track("pto_individual_ee_overview_ooo_badge_pressed");

                    // Builds a model for today's out-of-office vacation, looked up by the
                    // employee's id converted to int. A non-numeric id makes Integer.parseInt
                    // throw NumberFormatException.
                    VacationModel vacationModel = new VacationModel();
                    vacationModel.setVacationEmployee(vacationEmployee);
                    vacationModel.setVacation(EssentialPtoData.sharedInstance()
                            .getOooTodayDataSet().get(Integer.parseInt(vacationEmployee.getId())));

                    // The shared current model must be replaced before the request screen starts,
                    // so that screen sees this vacation and not the overview's model.
                    EssentialPtoData.sharedInstance().setCurrentVacationModel(vacationModel);

                    startActivity(IntentUtil.getRequestPtoActivity(view.getContext()));
                }
            });
        } else {
            // This user is not out of office, so DO NOT display the badge.
            oooBadge.setVisibility(View.GONE);
        }

        addTimeOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Track button pressed event
                Dependencies.instance().analytics().track("pto_individual_ee_overview_add_timeoff_pressed");

                // Start a fresh model for this employee
                VacationModel newVacationModel = new VacationModel();
                // Only the employee is set and no vacation, so the request screen gets an empty
                // request for this person.
                newVacationModel.setVacationEmployee(vacationEmployee);
                EssentialPtoData.sharedInstance().setCurrentVacationModel(newVacationModel);
                startActivity(IntentUtil.getRequestPtoActivity(view.getContext()));
            }
        });

        timeOffHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Track button pressed event
                Dependencies.instance().analytics().track("pto_individual_ee_overview_see_history_pressed");

                // Opens the vacations list with "single_employee". The vacations response stores
                // this employee's list in EssentialPtoData through setSingleEmployee.
                startActivity(IntentUtil.getVacationsActivity(VacationsEmployeeOverviewActivity.this, "single_employee"));
            }
        });

        // Track screen view
        Dependencies.instance().analytics().track("pto_individual_ee_overview");
    }

    @Override
    public void fetchData() {
        // Demo mode makes no network calls. Vacations are filtered from data already in
        // EssentialPtoData, and accounts come from a raw JSON resource.
        if (DemoUtil.isRunningDemo()) {
            setUpDemoData();
            // Populate active PTO accounts (assumes same data for all employees)
            ptoAccountsAndVacationTypes = GsonUtil.getGson().fromJson(ResUtil.loadJSONFromAsset(R.raw.pto_accounts),
                    PtoAccountsAndVacationTypes.class);
            // Both fields are filled synchronously just above, so this call binds at once.
            maybeBindData();
            return;
        }

        // Initially show loading view.
        viewFlipper.setDisplayedChild(LOADING_VIEW);

        // Get all of the vacations and PTO accounts for this employee from the network
        final String employeeId = vacationEmployee.getId();

        // The request sends the id inside an array; for id "42" the body is
        // {"employee_id":["42"]}.
        JSONArray employeeIdArray = new JSONArray(Arrays.asList(employeeId));
        JSONObject params = new JSONObject();
        try {
            params.put("employee_id", employeeIdArray);
        } catch (JSONException e) {}

        // This will get all of the vacations for this employee
        mPendingRequests.add(Dependencies.instance().requester().vacationsRequest(params,
                new Response.Listener<Vacations>() {
                    @Override
                    public void onResponse(Vacations response) {
                        vacations = response;
                        // Also stores the list in the shared singleton, where other PTO screens
                        // can read it.
                        EssentialPtoData.sharedInstance().setSingleEmployee(vacations);
                        maybeBindData();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Either request failing replaces the content with a retry view built from
                        // the error. A later success from the other request can still call
                        // maybeBindData.
                        setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
                    }
                }));

        // This will get all of the PTO accounts and vacation types for this employee
        mPendingRequests.add(Dependencies.instance().requester().ptoAccountsAndVacationTypesRequest(employeeId,
                new Response.Listener<PtoAccountsAndVacationTypes>() {
                    @Override
                    public void onResponse(PtoAccountsAndVacationTypes response) {
                        ptoAccountsAndVacationTypes = response;
                        // A null response, a null list or an empty list shows the no-PTO message
                        // instead of binding. If the response object was non-null but its list was
                        // empty, a vacations response arriving later still binds through
                        // maybeBindData.
                        if (ptoAccountsAndVacationTypes == null ||
                                ptoAccountsAndVacationTypes.getPtoAccounts() == null ||
                                ptoAccountsAndVacationTypes.getPtoAccounts().size() <= 0) {
                            displayEmptyState();
                        } else {
                            maybeBindData();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
                    }
                }));
    }

    /**
     * Hides the whole PTO info section and shows a message with the employee's first name. It then
     * flips to child 1 so the content shows instead of the loading view.
     */
    private void displayEmptyState() {
        ptoInfoSection.setVisibility(View.GONE);
        noPtoEmptyState.setVisibility(View.VISIBLE);
        noPtoEmptyState.setText(ResUtil.getString(R.string.no_pto_empty_state, vacationEmployee.getFirstName()));
        viewFlipper.setDisplayedChild(INFO_VIEW);
    }

    /**
     * Runs on every response and acts only when both results are present. In the network path they
     * can only be set by that point, so binding follows the second response.
     */
    private void maybeBindData() {
        if (ptoAccountsAndVacationTypes != null && vacations != null) {
            bindVacations();
            bindPtoAccounts();
        }
    }

    /**
     * Turns at most the first three vacations into row models and decides whether the empty state
     * and the history link show. With 5 vacations, rows 0 to 2 are built and the link stays. With
     * 2, both are built and the link is hidden. With 0, only the empty state shows.
     */
    private void bindVacations() {
        List<VacationModel> vacationModels = new ArrayList<>();
        int i = 0;
        int size = vacations.getVacations().size();

        // Build a list of models that we're going to display.
        while (i < size) {
            // The vacation at index 3 is read before the break below, so the list must hold at
            // least size items.
            Vacation vacation = vacations.getVacations().get(i);

            // We're going to display the first 3 vacations that we receive
            if (i == 3) {
                break;
            }

            VacationModel dataCellModel = new VacationModel();
            // Data type 1 makes the adapter create a VacationViewHolder, which reports taps to
            // this activity.
            dataCellModel.setDataType(VacationsActivity.DATA_TYPE_VACATION);
            dataCellModel.setVacation(vacation);
            vacationModels.add(dataCellModel);

            i++;
        }

        if(size == 0){
            emptyState.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
            timeOffHistory.setVisibility(View.GONE);
        } else {
            emptyState.setVisibility(View.GONE);

            // With 1 to 3 vacations every one is already shown, so the divider and history link
            // are hidden. They are left as they are only when there are 4 or more.
            if(size < 4) {
                // only show 'see history' button if we have more than 3 vacations to view
                divider.setVisibility(View.GONE);
                timeOffHistory.setVisibility(View.GONE);
            }

            // Hook up the recycler view
            vacationsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // A new adapter is created on each bind, replacing any earlier rows. The activity is
            // the selection listener.
            vacationsRecyclerView.setAdapter(new VacationsAdapter(vacationModels, this));
        }

        // Child 1 is the content view and child 0 the loading view that fetchData shows first.
        viewFlipper.setDisplayedChild(INFO_VIEW);
    }

    /**
     * Adds one small account view per PTO account, in list order, to the holder.
     */
    private void bindPtoAccounts() {
        Log.d("PTO count", String.valueOf(ptoAccountsAndVacationTypes.getPtoAccounts()));
        ptoAccountsHolder.removeAllViews();
        if (ptoAccountsAndVacationTypes.getPtoAccounts() == null) {
            return;
        }
        boolean lastView = false;
        for(int i = 0; i < ptoAccountsAndVacationTypes.getPtoAccounts().size(); i++) {
            // Only the final index sets the flag; with 3 accounts the flags go false, false, true,
            // so only the last tile loses its right divider.
            if(i == ptoAccountsAndVacationTypes.getPtoAccounts().size() - 1) {
                lastView = true;
            }
            ptoAccountsHolder.addView(createPtoAccountSmallView(
                    ptoAccountsAndVacationTypes.getPtoAccounts().get(i), lastView));
        }
    }

    /**
     * Builds one account tile: name, type icon, balance text, divider and a click that opens that
     * account's screen.
     */
    private PtoAccountSmallView createPtoAccountSmallView(final PtoAccount ptoAccount, boolean hideRightDivider) {
        PtoAccountSmallView ptoAccountSmallView = new PtoAccountSmallView(this);

        PtoAccount.CompanyAccount companyAccount = ptoAccount.getCompanyAccount();

        TextView accountName = ViewFinder.byId(ptoAccountSmallView, R.id.account_name);
        accountName.setText(ptoAccount.getCompanyAccount().getName());

        ImageView accountImage = ViewFinder.byId(ptoAccountSmallView, R.id.account_image);
        accountImage.setImageDrawable(ResUtil.getDrawable(PtoUtil.getAccountDrawableId(ptoAccount.getType())));

        TextView numberDays = ViewFinder.byId(ptoAccountSmallView, R.id.number_days);
        TextView numberHours = ViewFinder.byId(ptoAccountSmallView, R.id.number_hours);

        // Days round to one decimal and hours to two, with no forced trailing zeros: 3.75 days
        // shows "3.8" and 10.333 hours shows "10.33".
        DecimalFormat decimalFormatD = new DecimalFormat();
        decimalFormatD.setMaximumFractionDigits(1);

        DecimalFormat decimalFormatH = new DecimalFormat();
        decimalFormatH.setMaximumFractionDigits(2);

        // Limited accounts show usable days and hours. Unlimited ones show the "flexible" text and
        // hide the hours view.
        if (companyAccount.isLimited()) {
            // Use days and hours
            numberDays.setText(ResUtil.getString(R.string.number_days, decimalFormatD.format(ptoAccount.getUseableDays())));
            numberHours.setText(ResUtil.getString(R.string.number_hours, decimalFormatH.format(ptoAccount.getUseableHours())));
        } else {
            // Unlimited = flexible
            numberDays.setText(ResUtil.getString(R.string.flexible));

            // remove hours label
            numberHours.setVisibility(View.GONE);
        }

        if(hideRightDivider) {
            View rightDivider = ViewFinder.byId(ptoAccountSmallView, R.id.right_divider);
            rightDivider.setVisibility(View.GONE);
        }

        ptoAccountSmallView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Track button pressed event
                Dependencies.instance().analytics().track("pto_individual_ee_overview_account_policy_pressed");

                // ptoAccount is final so that this anonymous listener can capture it.
                startActivity(IntentUtil.getPtoAccountActivity(view.getContext(), ptoAccount));
            }
        });

        // Zero width with weight 1 makes every tile in the holder take an equal share of its
        // width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        ptoAccountSmallView.setLayoutParams(layoutParams);
        ptoAccountSmallView.setGravity(Gravity.CENTER_HORIZONTAL);

        return ptoAccountSmallView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void fetchEmptyState() {

    }

    /**
     * Row models built in bindVacations carry only a vacation, so the employee is added here
     * before the model becomes the shared current model. The request screen is then opened.
     */
    @Override
    public void onVacationModelSelected(VacationModel vacationModel) {
        // Track button pressed event
        Dependencies.instance().analytics().track("pto_individual_ee_overview_individual_request_pressed");

        vacationModel.setVacationEmployee(vacationEmployee);
        EssentialPtoData.sharedInstance().setCurrentVacationModel(vacationModel);
        startActivity(IntentUtil.getRequestPtoActivity(this));
    }

    /**
     * Any PTO data change reruns fetchData. Outside demo mode that shows the loading view again
     * and repeats both requests.
     */
    @Subscribe
    public void handlePtoDataChangedEvent(EssentialPtoData.PtoDataChangedEvent event) {
        // Refresh all of the data for current active employee
        fetchData();
    }

    /**
     * Builds the demo vacations for the current employee by comparing each vacation's employee id
     * with the parsed id. Meta is built with zeros and the filtered count as its last argument.
     */
    private void setUpDemoData() {
        List<Vacation> filteredVacations = new ArrayList<>();
        List<Vacation> allVacations = EssentialPtoData.sharedInstance().getAllVacations().getVacations();

        int currentEmployeeId = Integer.parseInt(EssentialPtoData.sharedInstance().getCurrentVacationModel().getVacationEmployee().getId());

        for (Vacation vacation : allVacations) {
            // Compares as ints, so the employee id string must parse as a number or parseInt
            // throws.
            if(vacation.getEmployee_id() == currentEmployeeId) {
                filteredVacations.add(vacation);
            }
        }

        vacations = new Vacations();

        Meta meta = new Meta(0, 0, 0, filteredVacations.size());

        vacations.setMeta(meta);
        vacations.setVacations(filteredVacations);
    }

    /**
     * Demo changes rebuild and rebind only the vacations; the account tiles are left as they were.
     */
    @Subscribe
    public void handleDemoPtoDataChangedEvent(EssentialPtoData.DemoPtoDataChangedEvent event) {
        setUpDemoData();
        bindVacations();
    }
}

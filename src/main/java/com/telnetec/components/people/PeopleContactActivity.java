/*
 * Shows the contact page for one employee handed in through the launching intent. onCreate reads
 * that employee and takes views from the data binding. It then decides which optional sections
 * appear (time off, contingent worker, org chart, extended profile, web anchors, manager and
 * reports) and sets listeners that launch call, SMS and email intents and log analytics.
 * Department and location come from the local model store, or later from network callbacks that
 * rebind them. The bind methods only read fields and write views, so they can run again when
 * responses or event-bus updates arrive.
 */
package com.telnetec.components.people;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.common.base.Strings;
import com.google.common.eventbus.Subscribe;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.segment.analytics.Properties;
import com.telnetec.activities.BaseActivity;
import com.telnetec.components.R;
import com.telnetec.components.databinding.ContactDetailBinding;
import com.telnetec.components.newfeature.NewFeatureConstant;
import com.telnetec.components.newfeature.NewFeatureManager;
import com.telnetec.components.people.orgchart.EssentialOrgChartData;
import com.telnetec.components.webanchor.WebAnchor;
import com.telnetec.components.webanchor.WebAnchorLocation;
import com.telnetec.components.webanchor.WebAnchorProductsAdapter;
import com.telnetec.components.webanchor.WebAnchorRepository;
import com.telnetec.components.webanchor.WebAnchorSharedPreferenceData;
import com.telnetec.components.webanchor.WebAnchorViewModel;
import com.telnetec.components.webanchor.WebAnchorViewModelFactory;
import com.telnetec.loaders.Dependencies;
import com.telnetec.loaders.EssentialDataLoader;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.DemoUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.RealmUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewUtil;
import com.telnetec.webview.WebViewUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Must be started with a parcelable Employee under EMPLOYEE_EXTRA; without one it finishes before
 * touching any view.
 */
public class PeopleContactActivity extends BaseActivity {
    
    private static final String TAG = PeopleContactActivity.class.getSimpleName();
    /**
     * Intent extra key for the parcelable Employee this screen displays; the only required extra.
     */
    public static final String EMPLOYEE_EXTRA = "EMPLOYEE_EXTRA";
    /**
     * Optional intent extra naming the screen the user came from; it is only recorded as
     * Crashlytics context, never used for navigation.
     */
    public static final String PREVIOUS_PAGE = "previous_page";

    /**
     * Set either synchronously from the model store or later by the network listener;
     * bindDepartment reads it as-is, so null means only the company name is shown.
     */
    private Department department;
    /**
     * Same lifecycle as department: store lookup first, network response later, and bindLocation
     * does nothing while it is null.
     */
    private Location location;
    private Employee employee;
    /**
     * Filled only when the viewer is not admin-restricted; bindManager and bindReports treat null
     * or empty as nothing to show.
     */
    private RealmEmployee manager;
    private List<RealmEmployee> reports;

    private ImageView employeePhotoImageView;
    private ImageView employeeSmallPhotoImageView;
    private Button workPhoneSMSButton;
    private Button personalPhoneSMSButton;
    private Button emailButton;
    private TextView employeeJobTitleTextView;
    private TextView employeeWorkPhoneTextView;
    private TextView employeePersonalPhoneTextView;
    private TextView employeeEmailTextView;
    private TextView employeeLocationTextView;
    private TextView employeeDepartmentNameTextView;
    private TextView employeeContingentWorkerTextView;

    private View workPhoneRow;
    private View personalPhoneRow;
    private View workPhoneEmailSeparator;
    private View personalPhoneEmailSeparator;
    private View workPhoneRowContainer;
    private View personalPhoneRowContainer;

    /**
     * Computed in onCreate before the options menu is built, and read by onCreateOptionsMenu; true
     * only when viewing one's own record outside admin-only mode.
     */
    private boolean allowUpdateMyInfo;
    /**
     * System short animation time in milliseconds, handed to the photo zoom animation.
     */
    private int shortAnimationDuration;
    private ImageView employeeLargePhoto;

    private TextView managerLabel;
    private TextView reportsLabel;
    private RecyclerView managerListView;
    private RecyclerView reportsListView;

    private LinearLayout extendedProfile;
    private LinearLayout seeInOrgChart;
    private WebAnchorViewModel webAnchorViewModel;

    private ContactDetailBinding binding;
    private TextView eeepNewBadgeLabel;

    private TextView timeOff;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every view field below is taken from this binding, so it must be set before any of them
        // is read.
        binding = DataBindingUtil.setContentView(this, R.layout.contact_detail);
        NewFeatureManager newFeatureManager = Dependencies.instance().newFeatureManager();
        binding.setNewFeatureManager(newFeatureManager);
        // Gives the layout the feature manager and the extended-profile feature key, so the layout
        // itself can decide badge state from them.
        binding.setFeatureConstant(NewFeatureConstant.EXTENDED_PROFILE_WEB_EMBEDDED);

        Intent intent = getIntent();
        employee = intent.getParcelableExtra(EMPLOYEE_EXTRA);
        // Finishing and returning here matters because every later step dereferences employee.
        if (employee == null) {
            Log.e(TAG, "No employee in intent");
            finish();
            return;
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // A null full name falls back to a fixed title rather than leaving the bar empty.
            String title = (employee.getFullName() != null) ? employee.getFullName() : "TelneTec";
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        Application application = getApplication();
        WebAnchorRepository repository = new WebAnchorRepository(application);
        WebAnchorViewModelFactory factory = new WebAnchorViewModelFactory(repository, application);
        // ViewModelProvider scoped to this activity returns the same view model across
        // configuration changes, so observers below reattach to existing data.
        webAnchorViewModel = new ViewModelProvider(this, factory).get(WebAnchorViewModel.class);

        // Remote web anchors are refreshed only outside demo mode and only when the stored data
        // says a fetch is due.
        if (!DemoUtil.isRunningDemo() && WebAnchorSharedPreferenceData.Companion.needFetchWebAnchorsData()) {
            webAnchorViewModel.fetchAndSaveWebAnchors();
        }

        Dependencies.instance().analytics().track("employee_profile_view",
                new Properties().putValue("target_employee_id", employee.id));


        String previousPage = getIntent().getStringExtra(PREVIOUS_PAGE);
        if(previousPage != null) {
            FirebaseCrashlytics.getInstance().setCustomKey(PREVIOUS_PAGE, previousPage);
            FirebaseCrashlytics.getInstance().log("previous page:" + previousPage);
        }

        boolean adminOnlyMode = Dependencies.instance().essentialDataLoader().getCurrentUserInfo().isAdminOnly();
        shortAnimationDuration = getResources().getInteger(
                android.R.integer.config_shortAnimTime);

        workPhoneSMSButton = binding.workSmsButton;
        personalPhoneSMSButton = binding.personalSmsButton;
        emailButton = binding.emailRow;

        employeePhotoImageView = binding.employeePhoto;
        employeeSmallPhotoImageView = binding.employeePhotoSmall;
        employeeLargePhoto = binding.employeePhotoLarge;

        employeeJobTitleTextView = binding.employeeJobTitle;
        employeeWorkPhoneTextView = binding.workEmployeePhoneNumber;
        employeePersonalPhoneTextView = binding.personalEmployeePhoneNumber;
        employeeEmailTextView = binding.employeeEmail;

        employeeLocationTextView = binding.employeeLocationName;

        employeeDepartmentNameTextView = binding.employeeDepartmentName;

        employeeContingentWorkerTextView = binding.contingentWorkerLabel;

        workPhoneRow = binding.workPhoneRow;
        personalPhoneRow = binding.personalPhoneRow;
        workPhoneEmailSeparator = binding.workPhoneEmailSeparator;
        personalPhoneEmailSeparator = binding.personalPhoneEmailSeparator;
        workPhoneRowContainer = binding.workPhoneRowContainer;
        personalPhoneRowContainer = binding.personalPhoneRowContainer;
        seeInOrgChart = binding.seeInOrgChart;
        extendedProfile = binding.extendedProfile;
        eeepNewBadgeLabel = binding.includedNewBadgeLabel.newBadgeLabel;

        timeOff = binding.timeoffLabel;

        managerLabel = binding.managerLabel;
        managerListView = binding.managerListView;

        reportsLabel = binding.reportsLabel;
        reportsListView = binding.reportsListView;

        // Non-admins without the directory get no org chart, manager or reports.
        boolean adminRestricted = !Dependencies.instance().essentialDataLoader().isDirectoryEnabled()
                && !Dependencies.instance().essentialDataLoader().getCurrentUserInfo().isAdmin;
        // Example: viewer id "42" opening record "42" outside admin-only mode gives true; any
        // other id, or admin-only mode, gives false and no update menu.
        allowUpdateMyInfo = !adminOnlyMode
                && employee.id.equals(Dependencies.instance().essentialDataLoader().getEmployeeId());

        // The local record may be null when this employee is not stored locally; the time-off and
        // org-chart checks below guard against that.
        RealmEmployee toBindEmployee = RealmUtil.getRealmSingleton().getEmployee(employee.id);

        // Time off shows either a plain label or one with an end date formatted with pattern "MMM
        // d" in the device locale.
        if (toBindEmployee != null && toBindEmployee.isTimeOff()) {
            Date timeOffEndDate = toBindEmployee.getTimeOffEndDate();
            if (timeOffEndDate == null) {
                timeOff.setText(ResUtil.getString(R.string.time_off_off));
            } else {
                try {
                    String formattedDate = DateUtil.getDateWithDeviceLocale(timeOffEndDate, "MMM d");
                    timeOff.setText(ResUtil.getString(R.string.time_off_through, formattedDate));
                } catch (Exception e) {
                    timeOff.setText(ResUtil.getString(R.string.time_off_off));
                }
            }
            timeOff.setVisibility(View.VISIBLE);
        } else {
            timeOff.setVisibility(View.GONE);
        }

        boolean isContingentWorker = RealmUtil.getRealmSingleton().isContingentWorker(toBindEmployee);
        employeeContingentWorkerTextView.setVisibility(isContingentWorker ? View.VISIBLE : View.GONE);

        // The org chart link needs a local record that is visible in the org chart and a viewer
        // who is not restricted; any one failing hides it.
        if (toBindEmployee == null || !toBindEmployee.isVisibleInOrgChart() || adminRestricted) {
            seeInOrgChart.setVisibility(View.GONE);
        } else {
            seeInOrgChart.setVisibility(View.VISIBLE);
            seeInOrgChart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Dependencies.instance().analytics().track("ee_profile_view_in_org_chart_button_pressed");
                    //Pass the employeeId to the org chart activity.
                    EssentialOrgChartData.sharedInstance().setEmployeeId(employee.id);
                    // The employee id is stored in the shared org chart data just before launch,
                    // since the org chart activity is started without an id extra.
                    startActivity(IntentUtil.getOrgChartActivity(v.getContext()));
                }
            });
        }

        // Visibility is decided once here; later updates do not recompute it.
        if (shouldDisplayExtendProfile()) {
            extendedProfile.setVisibility(View.VISIBLE);
            extendedProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(IntentUtil.getSessionHandOffWebViewActivity(v.getContext(),
                            WebViewUtil.getUrlForTabName("extendedProfile", null), null));
                    // Expiring the feature after the first tap clears its "new" state for the
                    // extended profile link.
                    Dependencies.instance().newFeatureManager().expire(NewFeatureConstant.EXTENDED_PROFILE_WEB_EMBEDDED);
                }
            });

        } else {
            extendedProfile.setVisibility(View.GONE);
        }

        // In demo mode the demo web anchor list is bound and observed instead.
        if (!DemoUtil.isRunningDemo()) {
            presentWebAnchorProducts();
        } else {
            presentDemoWebAnchorProducts();
        }

        employeeSmallPhotoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zoom runs only when a thumbnail URL exists; otherwise all three image views hold
                // the same placeholder and there is nothing to enlarge.
                if (!TextUtils.isEmpty(employee.getThumbnailUrl())) {
                    ViewUtil.zoomImageFromThumb(employeeSmallPhotoImageView, employeeLargePhoto, binding.container, shortAnimationDuration);
                }
            }
        });

        // Click handlers read the employee field at click time, so after handleUserInfoUpdate
        // swaps it they use the new numbers and email.
        workPhoneRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callIntent = EmployeeActions.callIntent(employee.workPhone);
                IntentUtil.maybeStartActivity(PeopleContactActivity.this, callIntent);
                Dependencies.instance().analytics().track("employee_call_button_pressed",
                        new Properties().putValue("target_employee_id", employee.id));
            }
        });

        personalPhoneRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callIntent = EmployeeActions.callIntent(employee.phone);
                IntentUtil.maybeStartActivity(PeopleContactActivity.this, callIntent);
                Dependencies.instance().analytics().track("employee_call_button_pressed",
                        new Properties().putValue("target_employee_id", employee.id));
            }
        });

        workPhoneSMSButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent smsIntent = EmployeeActions.smsIntent(employee.workPhone);
                IntentUtil.maybeStartActivity(PeopleContactActivity.this, smsIntent);
                Dependencies.instance().analytics().track("employee_message_button_pressed",
                        new Properties().putValue("target_employee_id", employee.id));
            }
        });

        personalPhoneSMSButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent smsIntent = EmployeeActions.smsIntent(employee.phone);
                IntentUtil.maybeStartActivity(PeopleContactActivity.this, smsIntent);
                Dependencies.instance().analytics().track("employee_message_button_pressed",
                        new Properties().putValue("target_employee_id", employee.id));
            }
        });

        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent emailIntent = EmployeeActions.emailIntent(employee);
                IntentUtil.maybeStartActivity(PeopleContactActivity.this, emailIntent);
                Dependencies.instance().analytics().track("employee_mail",
                        new Properties().putValue("target_employee_id", employee.id));
            }
        });

        // What happens if we start with another employee's info but nobody's been
        // logged in?
        department = Dependencies.instance().getModelStore(Department.class).get(
                employee.department);
        // A network request is made only when the store lacks the department and the employee
        // names one; on success the field is set and rebound, while errors leave the current text.
        if (department == null && !TextUtils.isEmpty(employee.department)) {
            mPendingRequests.add(
                    Dependencies.instance().requester().departmentRequestWithID(employee.department,
                            new Response.Listener<Department>() {
                        @Override
                        public void onResponse(Department response) {
                            department = response;
                            bindDepartment();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }));
        }

        location = Dependencies.instance().getModelStore(Location.class).get(
                employee.location);
        // Same pattern as department: fetch only on a store miss with a non-empty id, then set and
        // rebind in the callback.
        if (location == null && !TextUtils.isEmpty(employee.location)) {
            mPendingRequests.add(
                    Dependencies.instance().requester().locationRequestWithID(employee.location,
                            new Response.Listener<Location>() {
                        @Override
                        public void onResponse(Location response) {
                            location = response;
                            bindLocation();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }));
        }

        // Bind now with whatever is present; the callbacks above rebind department and location if
        // their data arrives later.
        bindEmployee();
        bindDepartment();
        bindLocation();

        // Restricted viewers stop here, so manager, reports and the event-bus subscription are all
        // skipped while contact details stay bound.
        if (adminRestricted) {
            return;
        }

        manager = RealmUtil.getRealmSingleton().getEmployee(employee.manager);
        // Reports come from the org-chart subordinate query, so only subordinates that query
        // returns appear.
        reports = RealmUtil.getRealmSingleton().getSubordinatesInOrgChart(employee.id);

        bindManager();
        bindReports();

        // Required for handleUserInfoUpdate to receive events; it is skipped for restricted
        // viewers.
        setupWithEventBus();
    }

    /**
     * Demo variant: receives all demo anchors and keeps only those whose location is
     * EMPLOYEE_PROFILE, hiding the list when none arrive.
     */
    private void presentDemoWebAnchorProducts() {
        WebAnchorProductsAdapter webAnchorAdapter = new WebAnchorProductsAdapter();
        RecyclerView webAnchors = binding.webAnchors;
        webAnchors.setAdapter(webAnchorAdapter);
        webAnchors.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off so the list scrolls with the page instead of on its own.
        webAnchors.setNestedScrollingEnabled(false);

        webAnchorViewModel.getDemoWebAnchor().observe(this, new Observer<List<WebAnchor>>() {
            @Override
            public void onChanged(final List<WebAnchor> webAnchors) {
                if (webAnchors == null || webAnchors.isEmpty()) {
                    binding.webAnchors.setVisibility(View.GONE);
                    return;
                }
                List<WebAnchor> employeeProfileWebAnchor = new ArrayList<>();
                for (WebAnchor webAnchor : webAnchors) {
                    // Example: three demo anchors where only one has location EMPLOYEE_PROFILE
                    // leaves a one-item list for the adapter. Demo anchors carry no location, so
                    // it is read from the unique id's first part, as the More tab does.
                    String location = webAnchor.getUniqueId().split("\\.")[0];
                    if (WebAnchorLocation.Companion.fromString(location) == WebAnchorLocation.EMPLOYEE_PROFILE)
                        employeeProfileWebAnchor.add(webAnchor);
                }
                // When the incoming list is non-empty but none match, the section is still shown
                // with an empty adapter list.
                binding.webAnchors.setVisibility(View.VISIBLE);
                webAnchorAdapter.setActiveWebAnchors(employeeProfileWebAnchor);
            }
        });
    }

    /**
     * Non-demo variant: the view model already supplies profile anchors, so no filtering happens
     * here, and the adapter is given the employee being viewed.
     */
    private void presentWebAnchorProducts() {
        WebAnchorProductsAdapter webAnchorAdapter = new WebAnchorProductsAdapter(employee);
        RecyclerView webAnchors = binding.webAnchors;
        webAnchors.setAdapter(webAnchorAdapter);
        webAnchors.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        webAnchors.setNestedScrollingEnabled(false);

        webAnchorViewModel.getEmployeeProfileWebAnchor().observe(this, new Observer<List<WebAnchor>>() {
            @Override
            public void onChanged(final List<WebAnchor> webAnchors) {
                // A null or empty emission hides the list; a later non-empty emission shows it
                // again, because the observer stays attached for this activity's lifecycle.
                if (webAnchors == null || webAnchors.isEmpty()) {
                    binding.webAnchors.setVisibility(View.GONE);
                    return;
                }
                binding.webAnchors.setVisibility(View.VISIBLE);
                webAnchorAdapter.setActiveWebAnchors(webAnchors);
            }
        });
    }

    /**
     * True when full profiles are available and the viewer is this employee, is an admin, or
     * appears anywhere above them in the management chain of locally stored records.
     */
    private boolean shouldDisplayExtendProfile() {
        if (!Dependencies.instance().essentialDataLoader().getFullProfileAvailability()) {
            return false;
        }
        UserInfo userInfo = Dependencies.instance().essentialDataLoader().getCurrentUserInfo();
        if (employee.id.equals(userInfo.employeeId) || userInfo.isAdmin) {
            return true;
        }
        // Example: viewing E whose manager is M whose manager is the viewer V; M is checked and
        // recorded, then V matches and the method returns true.
        RealmEmployee manager = RealmUtil.getRealmSingleton().getEmployee(employee.manager);
        Set<String> visitedId = new HashSet<>();
        // The visited set ends the walk on a cycle, such as A managing B and B managing A, instead
        // of looping forever; a missing record ends it too.
        while (manager != null && !visitedId.contains(manager.getId())) {
            if (manager.getId().equals(userInfo.employeeId))
                return true;
            visitedId.add(manager.getId());
            manager = RealmUtil.getRealmSingleton().getEmployee(manager.getManagerId());
        }
        return false;
    }

    /**
     * Writes photo, phone, email and title views from the employee field; safe to call again after
     * the field is replaced.
     */
    private void bindEmployee() {
        String employeeImageUrl = employee.getThumbnailUrl();
        if (TextUtils.isEmpty(employeeImageUrl)) {
            // Without a thumbnail URL, all three image views get the same placeholder so the zoom
            // views never show stale images.
            employeePhotoImageView.setImageResource(R.drawable.face);
            employeeSmallPhotoImageView.setImageResource(R.drawable.face);
            employeeLargePhoto.setImageResource(R.drawable.face);
        } else {
            Glide.with(this).load(employeeImageUrl).into(employeePhotoImageView);
            Glide.with(this).load(employeeImageUrl).into(employeeSmallPhotoImageView);
            Glide.with(this).load(employeeImageUrl).into(employeeLargePhoto);
        }

        String workPhoneExtension = employee.workPhoneExtension;
        String formattedWorkPhone = employee.getFormattedPrimaryPhoneNumber(employee.workPhone);
        String formattedPersonalPhone = employee.getFormattedPrimaryPhoneNumber(employee.phone);

        // An empty work phone hides both its row and the separator under it, so no empty line
        // remains.
        int workPhoneRowVisibility = TextUtils.isEmpty(employee.workPhone) ? View.GONE : View.VISIBLE;
        workPhoneRowContainer.setVisibility(workPhoneRowVisibility);
        workPhoneEmailSeparator.setVisibility(workPhoneRowVisibility);
        // Any extension hides SMS for the work number, since a number that needs an extension is
        // not offered for texting.
        if (!TextUtils.isEmpty(workPhoneExtension)) {
            binding.workSmsLayout.setVisibility(View.GONE);
        } else {
            binding.workSmsLayout.setVisibility(View.VISIBLE);
        }

        // The personal phone is shown only when present and visible to peers.
        int personalPhoneRowVisibility = TextUtils.isEmpty(employee.phone) || !employee.isPersonalPhoneVisibleToPeers ?
                View.GONE : View.VISIBLE;
        personalPhoneRowContainer.setVisibility(personalPhoneRowVisibility);
        personalPhoneEmailSeparator.setVisibility(personalPhoneRowVisibility);

        employeeJobTitleTextView.setText(Strings.nullToEmpty(employee.title));

        // Example: formatted number "555-0100" with extension "12" displays as "555-0100 ext. 12";
        // without an extension only the formatted number shows.
        String workPhoneDisplayed =
                !TextUtils.isEmpty(workPhoneExtension) ? formattedWorkPhone + " ext. " + workPhoneExtension : formattedWorkPhone;
        employeeWorkPhoneTextView.setText(Strings.nullToEmpty(workPhoneDisplayed));
        employeePersonalPhoneTextView.setText(Strings.nullToEmpty(formattedPersonalPhone));
        employeeEmailTextView.setText(Strings.nullToEmpty(employee.email));
    }

    /**
     * Joins the department name and company name with ", "; example: "Sales" and "X" give "Sales,
     * X", one alone gives just that, none gives an empty string.
     */
    private void bindDepartment() {
        List<String> departmentSubText = new ArrayList<>();
        if (department != null && department.getName() != null) {
            departmentSubText.add(department.getName());
        }

        if (employee != null && employee.companyName != null) {
            departmentSubText.add(employee.companyName);
        }
        String subtext = TextUtils.join(", ", departmentSubText);
        employeeDepartmentNameTextView.setText(subtext);
    }

    /**
     * A null location leaves whatever the view already shows, so the text appears only after a
     * store hit or a network response.
     */
    private void bindLocation() {
        if (location != null) {
            employeeLocationTextView.setText(Strings.nullToEmpty(location.getName()));
        }
    }

    /**
     * The manager is shown as a one-item list through the same adapter used for reports, and its
     * label and list are revealed with animation only when a manager exists.
     */
    private void bindManager() {
        if (manager != null) {
            List<RealmEmployee> list = new ArrayList<>();
            list.add(manager);
            PeopleAdapter peopleAdapter = new PeopleAdapter(list, false);
            managerListView.setAdapter(peopleAdapter);
            managerListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            ViewUtil.setViewHiddenAnimated(managerLabel, false);
            ViewUtil.setViewHiddenAnimated(managerListView, false);
        }
    }

    private void bindReports() {
        // Null or empty reports leave the label and list in their layout state, so nothing is
        // revealed.
        if (reports != null && !reports.isEmpty()) {
            PeopleAdapter peopleAdapter = new PeopleAdapter(reports, false);
            reportsListView.setAdapter(peopleAdapter);
            reportsListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            ViewUtil.setViewHiddenAnimated(reportsLabel, false);
            ViewUtil.setViewHiddenAnimated(reportsListView, false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar up button closes this screen rather than navigating to a parent
            // activity.
            case android.R.id.home:
                finish();
                return true;
            // This item exists only when onCreateOptionsMenu inflated it, which requires
            // allowUpdateMyInfo.
            case R.id.update_my_info:
                startActivity(IntentUtil.getUserInfoUpdateActivity(this, false));
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (allowUpdateMyInfo) {
            getMenuInflater().inflate(R.menu.update_my_info, menu);
        }

        // Returning true keeps the menu enabled even when nothing was inflated.
        return true;
    }

    /**
     * When the shown employee is the signed-in user, replaces it with the updated record and
     * rebinds contact fields only; department, location, manager, reports and section visibility
     * keep their earlier values.
     */
    @Subscribe
    public void handleUserInfoUpdate(EssentialDataLoader.EmployeeInfoHasBeenUpdatedEvent event) {
        if (!employee.id.equals(Dependencies.instance().essentialDataLoader().getEmployeeId())) {
            return;
        }
        employee = Dependencies.instance().essentialDataLoader().getCurrentEmployee();
        bindEmployee();
    }
}

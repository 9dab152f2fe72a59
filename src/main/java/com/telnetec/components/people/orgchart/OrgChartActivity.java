/*
 * Shows one employee at a time as an org chart: their details in the centre, their manager above,
 * the neighbours on either side of them in their peer list, and their visible direct reports in a
 * horizontal grid below. Every way of moving around the chart ends in setupOrgChart: the manager
 * and peer taps, a tapped subordinate tile, the employee-selected event and the pending id read at
 * start-up. setupOrgChart sets the employee field and then redraws the employee, then the manager
 * and peers, then the subordinates. The manager and peers fields are shared state that the click
 * listeners read later, so they always reflect whoever was drawn last. If the employee table has
 * never synced, the screen stays on the loading view until the first sync-complete event reruns
 * initializeActivity.
 */
package com.telnetec.components.people.orgchart;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.common.eventbus.Subscribe;
import com.telnetec.activities.BaseNetworkActivity;
import com.telnetec.components.R;
import com.telnetec.components.login.LoginStepData;
import com.telnetec.components.pto.overview.vacations.RealmEmployeeSelectedListener;
import com.telnetec.loaders.Dependencies;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.realm.RealmSingleton;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.RealmUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.SessionHandoffDialog;
import com.telnetec.utils.SessionHandoffUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;
import com.telnetec.utils.ViewUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class OrgChartActivity extends BaseNetworkActivity implements RealmEmployeeSelectedListener,
                                                                     SessionHandoffDialog.SessionHandoffFinished {

  /**
   * Opened once the handoff dialog finishes: with a session token added when the handoff succeeds,
   * and as it stands when it fails.
   */
  public static final String WEB_ORG_CHART = "https://secure.hrportal.example/dashboard/#/employeeorgchart";

  private CircleImageView   rightPeerView;
  private TextView          rightPeerInitialsView;
  private TextView          rightPeerContingentWorkerLabelView;
  private CircleImageView   leftPeerView;
  private TextView          leftPeerInitialsView;
  private TextView          leftPeerContingentWorkerLabelView;
  private CircleImageView   managerView;
  private TextView          managerInitialsView;
  private TextView          managerContingentWorkerLabelView;
  private CircleImageView   employeeView;
  private TextView          employeeInitialsView;
  private TextView          employeeContingentWorkerLabelView;
  private TextView          employeeName;
  private TextView          employeeTitle;
  private TextView          employeeDept;
  private TextView          employeeLocation;
  private TextView          numberOfDirectReportsView;
  private TextView          numberDirectReports;
  private TextView          totalReports;
  private TextView          errorMessage;
  /**
   * Manager of the employee drawn last, or null when the lookup finds nobody. The manager click
   * listener reads it at tap time.
   */
  private RealmEmployee     manager;
  private RealmEmployee     employee;
  /**
   * List the left and right neighbours are taken from. It holds the manager's org-chart
   * subordinates, or every org-chart root when there is no visible manager.
   */
  private List<RealmEmployee> peers;
  private LinearLayout subordinatesLayout;
  private LinearLayout managerLayout;
  /**
   * A new list is built on every redraw and handed to a new adapter.
   */
  private ArrayList<OrgChartEmployee> subordinates;
  private RecyclerView      subordinatesRecyclerView;
  private View              rightPeerLine;
  private View              leftPeerLine;
  /**
   * Once this is true, later sync-complete events are ignored, so the sync event reinitialises the
   * screen only once after an unsynced start.
   */
  boolean employeeTableHasData;

  @Override
  public int getLayout() {
    return R.layout.org_chart;
  }

  @Override
  public void initializeActivity() {
    managerView = ViewFinder.byId(this, R.id.manager);
    managerInitialsView = ViewFinder.byId(this, R.id.manager_initials);
    managerContingentWorkerLabelView = ViewFinder.byId(this, R.id.manager_contingent_worker_label);
    employeeView = ViewFinder.byId(this, R.id.employee);
    employeeInitialsView = ViewFinder.byId(this, R.id.employee_initials);
    employeeContingentWorkerLabelView = ViewFinder.byId(this, R.id.current_employee_contingent_worker_label);
    employeeName = ViewFinder.byId(this, R.id.employee_name);
    employeeTitle = ViewFinder.byId(this, R.id.employee_title);
    employeeDept = ViewFinder.byId(this, R.id.employee_dept);
    employeeLocation = ViewFinder.byId(this, R.id.employee_location);
    numberOfDirectReportsView = ViewFinder.byId(this, R.id.number_manager_reports);
    numberDirectReports = ViewFinder.byId(this, R.id.number_subordinates);
    totalReports = ViewFinder.byId(this, R.id.total_reports);
    errorMessage = ViewFinder.byId(this, R.id.error_message);
    subordinatesLayout = ViewFinder.byId(this, R.id.subordinates_layout);
    managerLayout = ViewFinder.byId(this, R.id.manager_layout);
    rightPeerView = ViewFinder.byId(this, R.id.right_peer);
    rightPeerInitialsView = ViewFinder.byId(this, R.id.right_peer_initials);
    rightPeerContingentWorkerLabelView = ViewFinder.byId(this, R.id.right_peer_contingent_worker_label);
    leftPeerView = ViewFinder.byId(this, R.id.left_peer);
    leftPeerInitialsView = ViewFinder.byId(this, R.id.left_peer_initials);
    leftPeerContingentWorkerLabelView = ViewFinder.byId(this, R.id.left_peer_contingent_worker_label);
    rightPeerLine = ViewFinder.byId(this, R.id.right_peer_line);
    leftPeerLine = ViewFinder.byId(this, R.id.left_peer_line);
    subordinatesRecyclerView = ViewFinder.byId(this, R.id.subordinates);
    // The flipper switches between the loading, empty and info children chosen further down.
    viewFlipper = ViewFinder.byId(this, R.id.view_flipper);

    getSupportActionBar().setTitle(ResUtil.getString(R.string.org_chart));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);

    setupWithEventBus();

    // Runs before the getRoot, getEmployee and subordinate lookups further down, which all go
    // through the same singleton.
    RealmUtil.getRealmSingleton().constructEmployeeTree();

    // Reads the employee field when the tap happens, so the contact screen opens for whoever is
    // centred at that moment.
    View.OnClickListener employeeClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(IntentUtil.getPeopleContactActivity(v.getContext(), employee, "OrgChartActivity"));
      }
    };
    employeeView.setOnClickListener(employeeClickListener);
    employeeInitialsView.setOnClickListener(employeeClickListener);
    employeeName.setOnClickListener(employeeClickListener);
    View.OnClickListener managerClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (manager != null) {
          setupOrgChart(manager);
        }
      }
    };
    managerView.setOnClickListener(managerClickListener);
    managerInitialsView.setOnClickListener(managerClickListener);
    // Recentres on the entry just before the current employee in peers. For example, with peers
    // [A, B, C] and B centred at index 1, a left tap shows A and a right tap shows C. setupPeers
    // hides these views at the ends of the list.
    View.OnClickListener leftPeerClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (peers != null) {
          int index = indexOf(peers, employee);
          setupOrgChart(peers.get(index - 1));
        }
      }
    };
    leftPeerView.setOnClickListener(leftPeerClickListener);
    leftPeerInitialsView.setOnClickListener(leftPeerClickListener);
    View.OnClickListener rightPeerClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (peers != null) {
          int index = indexOf(peers, employee);
          setupOrgChart(peers.get(index + 1));
        }
      }
    };
    rightPeerView.setOnClickListener(rightPeerClickListener);
    rightPeerInitialsView.setOnClickListener(rightPeerClickListener);
    // There are three start states. Never synced: show loading and return without drawing, and the
    // sync event resumes setup. Synced but no root: show the empty view. Otherwise: show the info
    // view.
    employeeTableHasData = RealmUtil.getRealmSingleton().isEmployeeTableEverSynced();
    if (!employeeTableHasData) {
      viewFlipper.setDisplayedChild(LOADING_VIEW);
      return;
    } else if (RealmUtil.getRealmSingleton().getRoot() == null) {
      viewFlipper.setDisplayedChild(EMPTY_VIEW);
      // The dialog exists only in this branch. Tapping the error message shows it, and both
      // handoff callbacks dismiss it.
      sessionHandoffDialog = new SessionHandoffDialog(this, mPendingRequests, this, R.string.org_chart_errors_dialog);
      errorMessage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          sessionHandoffDialog.show();
        }
      });
    } else {
      viewFlipper.setDisplayedChild(INFO_VIEW);
    }

    // An id stored in the shared data before this screen opened takes priority over the root. It
    // is cleared after use so the same person is not forced again. When the root is null in the
    // empty state, setupOrgChart simply returns.
    String employeeId = EssentialOrgChartData.sharedInstance().getEmployeeId();
    if (TextUtils.isEmpty(employeeId)) {
      setupOrgChart(RealmUtil.getRealmSingleton().getRoot());
    } else {
      setupOrgChart(RealmUtil.getRealmSingleton().getEmployee(employeeId));
      EssentialOrgChartData.sharedInstance().setEmployeeId(null);
    }
  }

  private SessionHandoffDialog sessionHandoffDialog;

  /**
   * The field is assigned after the visibility check, so a null or hidden employee leaves employee
   * and the views showing the previous person.
   */
  private void setupOrgChart(RealmEmployee e) {
    if (e == null || !e.isVisibleInOrgChart()) {
      return;
    }
    employee = e;
    // The employee field is assigned first because setupManager, setupPeers and setupSubordinates
    // all read it rather than taking a parameter.
    setupEmployee();
    setupManager();
    setupSubordinates();
  }

  /**
   * Each detail line shows a placeholder string in grey when its value is missing and the real
   * value in dark text otherwise. Both colours are set explicitly because the same views are
   * reused as the user moves between people.
   */
  private void setupEmployee() {
    handleImageLoading(employee, employeeView, employeeInitialsView);
    if (TextUtils.isEmpty(employee.getFullName())) {
      employeeName.setText(ResUtil.getString(R.string.no_name));
    } else {
      employeeName.setText(employee.getFullName());
    }
    if (TextUtils.isEmpty(employee.getTitle())) {
      employeeTitle.setText(ResUtil.getString(R.string.no_title));
      employeeTitle.setTextColor(ResUtil.getColor(R.color.grey_cc));
    } else {
      employeeTitle.setText(employee.getTitle());
      employeeTitle.setTextColor(ResUtil.getColor(R.color.black_44));
    }
    if (employee.getDepartment() == null || TextUtils.isEmpty(employee.getDepartment().getName())) {
      employeeDept.setText(ResUtil.getString(R.string.no_department));
      employeeDept.setTextColor(ResUtil.getColor(R.color.grey_cc));
    } else {
      employeeDept.setText(employee.getDepartment().getName());
      employeeDept.setTextColor(ResUtil.getColor(R.color.black_44));
    }
    if (employee.getLocation() == null || TextUtils.isEmpty(employee.getLocation().getName())) {
      employeeLocation.setText(ResUtil.getString(R.string.no_set_location));
      employeeLocation.setTextColor(ResUtil.getColor(R.color.grey_cc));
    } else {
      employeeLocation.setText(employee.getLocation().getName());
      employeeLocation.setTextColor(ResUtil.getColor(R.color.black_44));
    }
    employeeContingentWorkerLabelView.setVisibility(RealmUtil.getRealmSingleton().isContingentWorker(employee) ? View.VISIBLE : View.GONE);
  }

  private void setupManager() {
    manager = RealmUtil.getRealmSingleton().getEmployee(employee.getManagerId());

    // When no visible manager is found, the employee is treated as top level. The manager block is
    // hidden but keeps its space, and the peers are all the org-chart roots. With one root or none
    // there is no neighbour, so the peer views and lines are hidden here without calling
    // setupPeers.
    if (manager == null || !manager.isVisibleInOrgChart()) {
      managerLayout.setVisibility(View.INVISIBLE);
      peers = RealmUtil.getRealmSingleton().getAllRootsInOrgChart();
      if (peers.size() > 1) {
        // setup Peers.
        setupPeers();
      } else {
        //hide peers.
        leftPeerView.setVisibility(View.INVISIBLE);
        leftPeerInitialsView.setVisibility(View.GONE);
        rightPeerView.setVisibility(View.INVISIBLE);
        rightPeerInitialsView.setVisibility(View.GONE);
        leftPeerLine.setVisibility(View.INVISIBLE);
        rightPeerLine.setVisibility(View.INVISIBLE);
      }
    } else {
      handleImageLoading(manager, managerView, managerInitialsView);
      managerLayout.setVisibility(View.VISIBLE);
      // This list contains the centred employee too, so the count that setupPeers shows is the
      // manager's number of direct reports.
      peers = RealmUtil.getRealmSingleton().getSubordinatesInOrgChart(manager.getId());
      setupPeers();
    }
    // The label visibility is recomputed in both branches, so the label never stays over from the
    // previous manager.
    managerContingentWorkerLabelView.setVisibility(RealmUtil.getRealmSingleton().isContingentWorker(manager) ? View.VISIBLE : View.GONE);
  }

  private void setupSubordinates() {
    // Hidden subordinates are dropped. Each one kept is wrapped with its own active-report count
    // for the tile badge.
    List<RealmEmployee> subordinatesToSort = RealmUtil.getRealmSingleton().getSubordinatesInOrgChart(employee.getId());
    subordinates = new ArrayList<>();
    for (RealmEmployee subordinate : subordinatesToSort) {
      if (subordinate.isVisibleInOrgChart()) {
        subordinates.add(new OrgChartEmployee(
            subordinate, RealmUtil.getRealmSingleton().getNumberActiveSubordinates(subordinate.getId())));
      }
    }
    // The heading counts only visible reports, not the size of the raw lookup.
    numberDirectReports.setText(
        ResUtil.getString(R.string.number_direct_reports, Integer.toString(subordinates.size())));
    if (subordinates.isEmpty()) {
      subordinatesLayout.setVisibility(View.GONE);
    } else {
      subordinatesLayout.setVisibility(View.VISIBLE);
      int totalReportsNumber = RealmUtil.getRealmSingleton().getNumberTotalReports(employee);
      // The total line appears only when it adds information. With 3 visible reports, a total of 3
      // hides it, as does -1, while a total of 5 shows "5".
      if (totalReportsNumber == -1 || totalReportsNumber == subordinates.size()) {
        totalReports.setVisibility(View.GONE);
      } else {
        totalReports.setVisibility(View.VISIBLE);
        totalReports.setText(ResUtil.getString(R.string.number_total_reports, totalReportsNumber));
      }
    }
    // The adapter is replaced even when the list is empty, so tiles from the previous person do
    // not remain.
    OrgChartSubordinatesAdapter orgChartSubordinatesAdapter = new OrgChartSubordinatesAdapter(subordinates, this);
    subordinatesRecyclerView.setAdapter(orgChartSubordinatesAdapter);
    // Up to four subordinates fit in one horizontal row, and more use two rows. For example, 5
    // tiles fill 3 columns over 2 rows, while 4 tiles sit in one row.
    subordinatesRecyclerView.setLayoutManager(
        new GridLayoutManager(this, subordinates.size() > 4 ? 2 : 1, GridLayoutManager.HORIZONTAL, false));
  }

  private void setupPeers() {
    if (peers != null && peers.size() > 0) {
      numberOfDirectReportsView.setVisibility(View.VISIBLE);
      numberOfDirectReportsView.setText(Integer.toString(peers.size()));
    } else {
      numberOfDirectReportsView.setVisibility(View.GONE);
    }

    boolean leftPeerMissing = false;
    boolean rightPeerMissing = false;
    // An index of -1 means the employee is not in the list, which hides both sides. For peers [A,
    // B, C]: A hides the left side, C hides the right side, and B shows both. A single peer hides
    // both sides.
    int index = indexOf(peers, employee);
    if (index == 0 || index == -1) {
      leftPeerMissing = true;
    }
    if (index == peers.size() - 1 || index == -1) {
      rightPeerMissing = true;
    }
    // The photo view goes invisible so it keeps the layout spacing, while the initials view is
    // removed with GONE.
    leftPeerView.setVisibility(leftPeerMissing ? View.INVISIBLE : View.VISIBLE);
    leftPeerInitialsView.setVisibility(leftPeerMissing ? View.GONE : View.VISIBLE);
    // The labels are reset first and then shown only for a neighbour that exists, so they never
    // carry over from an earlier person.
    leftPeerContingentWorkerLabelView.setVisibility(View.GONE);
    // The visibility is checked before handleImageLoading runs, because that method may then hide
    // the photo and show initials instead.
    if (leftPeerView.getVisibility() == View.VISIBLE && index != 0) {
      handleImageLoading(peers.get(index - 1), leftPeerView, leftPeerInitialsView);
      leftPeerContingentWorkerLabelView.setVisibility(
          RealmUtil.getRealmSingleton().isContingentWorker(peers.get(index - 1)) ? View.VISIBLE : View.GONE);
    }
    rightPeerView.setVisibility(rightPeerMissing ? View.INVISIBLE : View.VISIBLE);
    rightPeerInitialsView.setVisibility(rightPeerMissing ? View.GONE : View.VISIBLE);
    rightPeerContingentWorkerLabelView.setVisibility(View.GONE);
    if (rightPeerView.getVisibility() == View.VISIBLE && index != peers.size() - 1) {
      handleImageLoading(peers.get(index + 1), rightPeerView, rightPeerInitialsView);
      rightPeerContingentWorkerLabelView.setVisibility(
          RealmUtil.getRealmSingleton().isContingentWorker(peers.get(index + 1)) ? View.VISIBLE : View.GONE);
    }
    // Each connector line follows the same missing flag as its neighbour, so a line never points
    // at an empty slot.
    leftPeerLine.setVisibility(leftPeerMissing ? View.INVISIBLE : View.VISIBLE);
    rightPeerLine.setVisibility(rightPeerMissing ? View.INVISIBLE : View.VISIBLE);
  }

  /**
   * Exactly one of the two views ends up visible. Without a photo URL, the initials sit on a
   * circle tinted by a colour taken from the employee id, so the same person keeps the same
   * colour. With a URL, Glide loads it with a placeholder and no fade.
   */
  private void handleImageLoading(RealmEmployee e, CircleImageView image, TextView initialsImage) {
    String photoUrl = e.getPhotoUrl();
    if (TextUtils.isEmpty(photoUrl)) {
      image.setVisibility(View.GONE);
      initialsImage.setVisibility(View.VISIBLE);
      initialsImage.setText(TextUtilities.getInitials(e.getFirstName(), e.getLastName()));
      initialsImage.setBackground(ResUtil.getDrawableWithColorMask(R.drawable.orange_circle,
          ViewUtil.getColor(e.getId())));
    } else {
      initialsImage.setVisibility(View.GONE);
      image.setVisibility(View.VISIBLE);
      Glide
          .with(this)
          .load(photoUrl)
          .placeholder(R.drawable.face)
          .dontAnimate()
          .into(image);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == android.R.id.home) {
      finish();
      return true;
    } else if (itemId == R.id.search) {
      // Records the search tap before opening the employee picker, with the source tag
      // "org_chart".
      Dependencies.instance().analytics().track("org_chart_search_pressed");
      startActivity(IntentUtil.getSelectEmployeeActivity(this, "org_chart"));
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_employee_search, menu);
    return true;
  }

  /**
   * Called by the subordinate tiles when one is tapped, which recentres the chart on that
   * subordinate.
   */
  @Override
  public void onRealmEmployeeSelected(RealmEmployee realmEmployee) {
    setupOrgChart(realmEmployee);
  }

  @Subscribe
  public void handleEmployeeSelectedEvent(EssentialOrgChartData.EmployeeSelectedEvent event) {
    // The id is read from the shared data rather than from the event. It is then cleared, and if
    // the lookup finds nobody, setupOrgChart leaves the screen as it is.
    String employeeId = EssentialOrgChartData.sharedInstance().getEmployeeId();
    setupOrgChart(RealmUtil.getRealmSingleton().getEmployee(employeeId));
    EssentialOrgChartData.sharedInstance().setEmployeeId(null);
  }

  @Override
  public void fetchData() {

  }

  @Override
  public void fetchEmptyState() {

  }

  @Override
  public void sessionHandoffSucceeded(LoginStepData.Data data) {
    // The session token from the handoff is added to the web address before it opens.
    IntentUtil.handleValidBrowserIntent(this, SessionHandoffUtil
        .getUrlStringWithSessionToken(WEB_ORG_CHART, data.getHandoffToken()), false, true);
    sessionHandoffDialog.dismiss();
  }

  @Override
  public void sessionHandoffFailed(VolleyError error) {
    // When the handoff fails, the web org chart still opens, just without a session token.
    IntentUtil.handleValidBrowserIntent(this, WEB_ORG_CHART, false, true);
    sessionHandoffDialog.dismiss();
  }

  @Subscribe
  public void handleMobileEmployeeSyncCompleteEvent(RealmSingleton.MobileEmployeeSyncCompleteEvent event) {
    // Only the first sync after an unsynced start matters. At that point views and listeners have
    // never been bound, so initializeActivity is run in full.
    if (employeeTableHasData) {
      return;
    }
    employeeTableHasData = true;
    initializeActivity();
  }

  /**
   * Compares by id, not by reference, so an employee found through a different lookup still
   * matches. Returns -1 for a null or empty list, a null employee, or no match.
   */
  private int indexOf(List<RealmEmployee> employeeList, RealmEmployee employee) {
    if (employeeList == null || employeeList.isEmpty() || employee == null) {
      return -1;
    }
    for (int i = 0; i < employeeList.size(); i++) {
      if (employee.getId().equals(employeeList.get(i).getId())) {
        return i;
      }
    }
    return -1;
  }
}

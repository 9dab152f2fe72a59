/*
 * Shows one new hire's offer and onboarding status and lets an admin act on it. initializeActivity
 * reads the hire from the shared EssentialHiringData, fills the header from local Realm data and
 * wires pull-to-refresh. fetchData uses the newHireId set there to request HiringInformation. A
 * success, or a 400 error, goes through maybeHandleResponseData, which rebuilds the step list and
 * calls handleAllConditionalViews to show, hide and wire each section. Web actions store a path in
 * webUrl before showing the session handoff dialog, whose callbacks open the browser and, when
 * that works, post HiringActionEvent and finish.
 */
package com.telnetec.components.hiring.offer;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.common.eventbus.Subscribe;
import com.segment.analytics.Properties;
import com.telnetec.activities.BaseNetworkActivity;
import com.telnetec.components.R;
import com.telnetec.components.hiring.EssentialHiringData;
import com.telnetec.components.login.LoginStepData;
import com.telnetec.loaders.Dependencies;
import com.telnetec.network.Requester;
import com.telnetec.realm.RealmDepartment;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.realm.RealmLocation;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.DeviceUtil;
import com.telnetec.utils.EventBusUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.NetworkUtil;
import com.telnetec.utils.RealmUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.SessionHandoffDialog;
import com.telnetec.utils.SessionHandoffUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;
import com.telnetec.utils.ViewUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HiringEmployeeOverviewActivity extends BaseNetworkActivity
    implements SessionHandoffDialog.SessionHandoffFinished {
  private LinearLayout adminActionLayout;
  private ImageView backgroundCheckImage;
  private RelativeLayout backgroundCheckLayout;
  private TextView backgroundCheckProgressText;
  private TextView backgroundCheckText;

  private Context context;
  private RealmEmployee currentNewHire;
  /**
   * True only after the server answers 400. It makes maybeHandleResponseData hide every section.
   * Only pull-to-refresh clears it, so a later successful response is not masked by an earlier
   * 400.
   */
  private boolean gotResponseButNoData;
  /**
   * Null until the first successful response. Click listeners read it when tapped, not when they
   * are attached, so they always use the latest response.
   */
  private HiringInformation hiringInformation;
  LinearLayoutManager linearLayoutManager;
  private TextView newHireDepartment;
  private String newHireId;
  private TextView newHireLocation;
  private TextView newHireLongTitle;
  private TextView newHireName;
  private TextView newHireNoPicture;
  private TextView newHireOfferedBy;
  private CircleImageView newHirePicture;
  private TextView newHireStartDate;
  private Date offerDate;
  private RelativeLayout offerDetailLayout;
  private LinearLayout offerLayout;
  private TextView offerProgressionAction;
  private Date offerSentDate;
  private TextView offerSentMessage;
  private ImageView offerStatusImage;
  private TextView offerWithdrawalAction;
  /**
   * Holds onboarding tasks once the offer is created and hiring tasks before that. It is rebuilt
   * on every response.
   */
  List<HiringInformation.Task> onBoardingProgress;

  HiringStepsAdapter onBoardingProgressAdapter;
  private ImageView onBoardingProgressImage;
  private RelativeLayout onBoardingProgressLayout;
  private RecyclerView onBoardingRecyclerView;
  private TextView onBoardingText;
  private TextView resendLink;
  private RelativeLayout resendLinkLayout;
  private SessionHandoffDialog sessionHandoffDialog;
  private SwipeRefreshLayout swipeRefreshLayout;
  private TextView viewOffer;
  /**
   * A server-relative path, not a full URL. A click listener sets it just before showing the
   * handoff dialog, and both handoff callbacks prefix it with the OAuth server URL.
   */
  private String webUrl;
  private TextView workEligibilityDateText;
  private ImageView workEligibilityImage;
  private RelativeLayout workEligibilityLayout;
  private TextView workEligibilityProgressText;
  private RelativeLayout workEligibilityTextLayout;
  private TextView workEligibilityVerifyButton;

  /**
   * Looks up every view first, then reads the current hire. The refresh listener and
   * handleBasicHireInfo both depend on the fields set here.
   */
  @Override public void initializeActivity() {
    getSupportActionBar().setTitle(ResUtil.getString(R.string.landing_tab_hiring));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);

    swipeRefreshLayout = ViewFinder.byId(this, R.id.hiring_refresh);
    newHirePicture = ViewFinder.byId(this, R.id.new_hire_picture);
    newHireNoPicture = ViewFinder.byId(this, R.id.new_hire_no_picture);
    newHireName = ViewFinder.byId(this, R.id.new_hire_name);
    newHireLongTitle = ViewFinder.byId(this, R.id.new_hire_long_title);
    newHireDepartment = ViewFinder.byId(this, R.id.new_hire_short_title);
    newHireStartDate = ViewFinder.byId(this, R.id.new_hire_start_date);
    viewOffer = ViewFinder.byId(this, R.id.view_offer);
    newHireOfferedBy = ViewFinder.byId(this, R.id.manager_label);
    newHireLocation = ViewFinder.byId(this, R.id.work_location_value);
    offerDetailLayout = ViewFinder.byId(this, R.id.offer_detail_layout);
    workEligibilityLayout = ViewFinder.byId(this, R.id.i9_layout);
    workEligibilityTextLayout = ViewFinder.byId(this, R.id.i9_text_layout);
    workEligibilityImage = ViewFinder.byId(this, R.id.verification_progress_image);
    workEligibilityDateText = ViewFinder.byId(this, R.id.i9_detail_text);
    workEligibilityProgressText = ViewFinder.byId(this, R.id.i9_text);
    workEligibilityVerifyButton = ViewFinder.byId(this, R.id.i9_verification_button);
    onBoardingProgressImage = ViewFinder.byId(this, R.id.on_boarding_progress_image);
    onBoardingText = ViewFinder.byId(this, R.id.on_boarding_progress_text);
    onBoardingRecyclerView = ViewFinder.byId(this, R.id.progress_recyclerview);
    onBoardingProgressLayout = ViewFinder.byId(this, R.id.on_boarding_progress_layout);
    resendLinkLayout = ViewFinder.byId(this, R.id.resend_link_layout);
    offerStatusImage = ViewFinder.byId(this, R.id.offer_sent_progress_image);
    offerSentMessage = ViewFinder.byId(this, R.id.offer_sent);
    resendLink = ViewFinder.byId(this, R.id.resend_link);
    offerLayout = ViewFinder.byId(this, R.id.admin_offer_layout);
    backgroundCheckLayout = ViewFinder.byId(this, R.id.background_check);
    backgroundCheckImage = ViewFinder.byId(this, R.id.background_check_image);
    backgroundCheckText = ViewFinder.byId(this, R.id.background_check_text);
    backgroundCheckProgressText = ViewFinder.byId(this, R.id.background_check_progress_text);
    adminActionLayout = ViewFinder.byId(this, R.id.admin_action_layout);
    offerProgressionAction = ViewFinder.byId(this, R.id.offer_progression_action);
    offerWithdrawalAction = ViewFinder.byId(this, R.id.offer_withdrawal_action);

    setupWithEventBus();

    // The hire must already be stored in EssentialHiringData before this activity starts. getId is
    // called at once, so a null hire throws a NullPointerException here.
    currentNewHire = EssentialHiringData.sharedInstance().getCurrentRealmEmployee();
    newHireId = currentNewHire.getId();
    context = this;
    // The dialog gets the same pending-request list as this activity, so fetchData cancels any
    // handoff request still in flight along with the data request.
    sessionHandoffDialog = new SessionHandoffDialog(this, mPendingRequests, this);
    webUrl = "";
    gotResponseButNoData = false;

    // INVISIBLE rather than GONE keeps the view's space in the layout. Nothing below makes it
    // visible again.
    viewOffer.setVisibility(View.INVISIBLE);
    workEligibilityDateText.setVisibility(View.GONE);

    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        // The swipe spinner stops at once because fetchData switches the view flipper to its own
        // loading view.
        swipeRefreshLayout.setRefreshing(false);
        gotResponseButNoData = false;
        // Announces the refresh on the shared event bus before this screen reloads its own data.
        EventBusUtil.getSharedInstance().post(new EssentialHiringData.HiringRefreshAction());
        fetchData();
      }
    });

    if (DeviceUtil.isSmallScreen(this)) {
      // setDistanceToTriggerSync takes pixels, so small screens need a 600-pixel pull before a
      // refresh starts.
      swipeRefreshLayout.setDistanceToTriggerSync(600);
    }

    // The header comes from the cached employee with no network, so it shows while the hiring
    // request is still loading.
    handleBasicHireInfo();
  }

  /**
   * Missing title and department fall back to placeholder strings in grey. The manager is looked
   * up in Realm by managerId, and "N/A" is used when that lookup returns null or the name is
   * empty. The location falls back to a placeholder but keeps its normal colour.
   */
  private void handleBasicHireInfo() {
    String photoUrl = currentNewHire.getPhotoUrl();
    if (TextUtils.isEmpty(photoUrl)) {
      displayInitialsAsPicture();
    } else {
      Glide.with(this).load(photoUrl).into(newHirePicture);
    }

    String title = currentNewHire.getTitle();
    if (TextUtils.isEmpty(title)) {
      newHireLongTitle.setText(ResUtil.getString(R.string.no_title));
      newHireLongTitle.setTextColor(ResUtil.getColor(R.color.grey_aa));
    } else {
      newHireLongTitle.setText(title);
    }

    RealmDepartment department = currentNewHire.getDepartment();
    if (department == null || TextUtils.isEmpty(department.getName())) {
      newHireDepartment.setText(ResUtil.getString(R.string.no_department));
      newHireDepartment.setTextColor(ResUtil.getColor(R.color.grey_aa));
    } else {
      newHireDepartment.setText(department.getName());
    }
    String nameString = "N/A";
    RealmEmployee managerEmployee = RealmUtil.getRealmSingleton().getEmployee(currentNewHire.getManagerId());
    if (managerEmployee != null) {
      nameString = !TextUtils.isEmpty(managerEmployee.getFullName())
          ? managerEmployee.getFullName() : "N/A";
    }
    // This manager name is only shown until a response arrives, because handleAllConditionalViews
    // writes the offer maker into the same view.
    newHireOfferedBy.setText(nameString);

    RealmLocation location = currentNewHire.getLocation();
    if (location == null || TextUtils.isEmpty(location.getName())) {
      newHireLocation.setText(ResUtil.getString(R.string.no_set_location));
    } else {
      newHireLocation.setText(location.getName());
    }

    newHireName.setText(currentNewHire.getFullName());
  }

  /**
   * Requires a non-null hiringInformation, which maybeHandleResponseData checks before calling.
   * The order is header fields, then the admin actions, then an early exit while the offer is
   * unfinished, then the I-9, reinvite and background check sections.
   */
  private void handleAllConditionalViews() {
    offerDate = hiringInformation.getOfferCreationDate();
    offerSentDate = hiringInformation.getOfferSentDate();

    // offerMadeBy is an int id turned into the String key Realm uses, so 42 is looked up as "42".
    // If no employee matches, the no-manager string is shown.
    RealmEmployee offerMadeByEmployee =
        RealmUtil.getRealmSingleton().getEmployee(Integer.toString(hiringInformation.getOfferMadeBy()));
    String nameString = ResUtil.getString(R.string.no_manager);
    if (offerMadeByEmployee != null) {
      nameString = !TextUtils.isEmpty(offerMadeByEmployee.getFullName())
          ? offerMadeByEmployee.getFullName() : ResUtil.getString(R.string.no_manager);
    }
    newHireOfferedBy.setText(nameString);

    // The start date comes from the shared EssentialHiringData, not from the response.
    Date startDate = EssentialHiringData.sharedInstance().getCurrentEmployeeStartDate();
    if (startDate == null) {
      newHireStartDate.setText(R.string.start_date_not_set);
      newHireStartDate.setTextColor(ResUtil.getColor(R.color.grey_aa));
    } else {
      // The current time comes from the dependency container's wall clock. Date.after is strict,
      // so a start date equal to now counts as already started and uses started_on.
      Date today = new Date(Dependencies.instance().wallClock().currentTimeMillis());
      int startsOrStarted;
      if (startDate.after(today)) {
        startsOrStarted = R.string.starts_on_format;
      } else {
        startsOrStarted = R.string.started_on;
      }
      // The pattern gives an abbreviated month, the day without padding and a four-digit year. The
      // result fills the placeholder in whichever format string was chosen above.
      String startString = DateUtil.getDate(startDate, "MMM d, yyyy");
      newHireStartDate.setText(String.format(ResUtil.getString(startsOrStarted), startString));
    }

    /**
     * Check to see if the hire has already been terminated or activated, if so none of the actions
     * should be shown
     */
    boolean isTerminatedOrActivated = "Act".equals(currentNewHire.getStatus()) || "Ter".equals(currentNewHire.getStatus());
    // This flag is also checked further down, in the I-9 and reinvite sections.
    if (isTerminatedOrActivated) {
      offerProgressionAction.setVisibility(View.GONE);
      offerWithdrawalAction.setVisibility(View.GONE);
    } else {
      // Finishing the offer happens on the web. The listener copies the complete-hiring path into
      // webUrl at tap time, and the dialog then gets a handoff token.
      if (hiringInformation.isCanCompleteHiring()) {
        offerProgressionAction.setText(ResUtil.getString(R.string.finish_offer));
        offerProgressionAction.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            Dependencies.instance()
                .analytics()
                .track("hiring_employee_overview_finish_offer_pressed",
                    new Properties().putValue("id", newHireId));
            webUrl = hiringInformation.getCompleteHiringUrl();
            sessionHandoffDialog.show();
          }
        });
      } else {
        offerProgressionAction.setVisibility(View.GONE);
      }

      // Revoke takes precedence over cancel, so at most one withdrawal action is shown, with its
      // label and target chosen here.
      if (hiringInformation.isCanRevokeOffer()) {
        offerWithdrawalAction.setText(ResUtil.getString(R.string.revoke_offer));
        offerWithdrawalAction.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            Dependencies.instance()
                .analytics()
                .track("hiring_employee_overview_revoke_offer_pressed",
                    new Properties().putValue("id", newHireId));
            // The intent is built with the activity context, and the activity is started from the
            // tapped view's context.
            view.getContext().startActivity(
                IntentUtil.getHiringActionActivity(context, 3));
          }
        });
      } else if (hiringInformation.isCanCancelHiring()) {
        offerWithdrawalAction.setText(ResUtil.getString(R.string.cancel_offer));
        offerWithdrawalAction.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            Dependencies.instance()
                .analytics()
                .track("hiring_employee_overview_cancel_offer_pressed",
                    new Properties().putValue("id", newHireId));
            view.getContext().startActivity(
                IntentUtil.getHiringActionActivity(context, 0));
          }
        });
      } else {
        offerWithdrawalAction.setVisibility(View.GONE);
      }
    }

    /** Offer creation still in progress */
    if (!hiringInformation.isOfferCreationComplete()) {
      // While the offer is still being created, only the onboarding header and its task list stay
      // visible. Every section after it is hidden.
      onBoardingProgressImage.setImageDrawable(ResUtil.getDrawable(R.drawable.pending));
      float topPaddingDp = 25;
      // Dimensions are converted from dp to pixels for the screen density. At density 1.5, 25dp
      // gives 37.5, which Math.round makes 38 px, and 23dp gives 34.5, which becomes 35 px.
      int topPaddingPx = Math.round(
          TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topPaddingDp, getResources().getDisplayMetrics()));
      float bottomPaddingDp = 23;
      int bottomPaddingPx = Math.round(
          TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomPaddingDp, getResources().getDisplayMetrics()));
      onBoardingProgressLayout.setPadding(0, topPaddingPx, 0, 0);
      onBoardingRecyclerView.setPadding(0, 0, 0, bottomPaddingPx);
      onBoardingText.setText(ResUtil.getString(R.string.offer_in_progress));
      viewOffer.setVisibility(View.INVISIBLE);
      resendLinkLayout.setVisibility(View.GONE);
      workEligibilityLayout.setVisibility(View.GONE);
      offerLayout.setVisibility(View.GONE);
      backgroundCheckLayout.setVisibility(View.GONE);
      return; // We stop here because offer creation isn't complete
    }

    /** Completed Offer Information */
    onBoardingProgressLayout.setPadding(0, 0, 0, 0);
    // The padding reset just before this line clears the top padding that an earlier in-progress
    // response may have set on the same layout.
    offerSentMessage.setText(ResUtil.getString(R.string.offer_completed));


    // Only the icon and label depend on this flag. The task list itself was already chosen in
    // maybeHandleResponseData.
    if (hiringInformation.isOnboardingComplete()) {
      onBoardingProgressImage.setImageDrawable(ResUtil.getDrawable(R.drawable.check_mark));
      onBoardingText.setText(ResUtil.getString(R.string.on_boarding_completed));
    } else {
      onBoardingProgressImage.setImageDrawable(ResUtil.getDrawable(R.drawable.pending));
      onBoardingText.setText(ResUtil.getString(R.string.on_boarding_progress));
    }

    /** If user is not able to verify I-9 then we hide the section */
    if (hiringInformation.isCanVerifyI9()) {
      // A verified I-9 shows a check icon and hides the verify button. The pending branch keeps
      // the button and shows a due date.
      if (hiringInformation.isI9Verified()) {
        workEligibilityProgressText.setText(ResUtil.getString(R.string.i9_text_verified));
        workEligibilityVerifyButton.setVisibility(View.GONE);
        workEligibilityImage.setImageDrawable(ResUtil.getDrawable(R.drawable.check));
      } else {
        // Calendar.add rolls over month ends. For example, a start on day 30 of a 30-day month
        // plus 3 days gives day 3 of the next month.
        if (startDate != null) {
          final Calendar calendar = Calendar.getInstance();
          calendar.setTime(startDate);
          /** I-9 is due 3 days after the start date */
          calendar.add(Calendar.DAY_OF_YEAR, 3);
          // No year is shown here, unlike the start date above.
          String date = DateUtil.getDate(calendar.getTime(), "MMM d");
          workEligibilityProgressText.setText(ResUtil.getString(R.string.i9_text, date));
        } else {
          // A dash fills the due-date placeholder when there is no start date.
          workEligibilityProgressText.setText(ResUtil.getString(R.string.i9_text, "-"));
        }

        workEligibilityImage.setImageDrawable(ResUtil.getDrawable(R.drawable.pending));
        // Adds 5dp of top padding and keeps the layout's existing left padding. At density 2.0
        // that is 10 px.
        float topPaddingDp = 5;
        int topPaddingPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            topPaddingDp,
            getResources().getDisplayMetrics()));
        workEligibilityTextLayout.setPadding(workEligibilityTextLayout.getPaddingLeft(),
            topPaddingPx,
            0,
            0);

        // For a terminated or activated hire no listener is attached, so tapping the verify button
        // does nothing.
        if (isTerminatedOrActivated) {
          workEligibilityDateText.setVisibility(View.GONE);
        } else {
          workEligibilityVerifyButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
              Dependencies.instance()
                  .analytics()
                  .track("hiring_employee_overview_i9_pressed",
                      new Properties().putValue("id", newHireId));
              // The path is read when tapped, so a refresh between binding and tapping sends the
              // newer URL.
              webUrl = hiringInformation.getVerifyI9Url();
              sessionHandoffDialog.show();
            }
          });
        }
      }
    } else {
      // With the I-9 section hidden, the onboarding block gets 10dp of bottom padding and keeps
      // its other three paddings.
      workEligibilityLayout.setVisibility(View.GONE);
      float bottomPaddingDp = 10;
      int bottomPaddingPx = Math.round(
          TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomPaddingDp, getResources().getDisplayMetrics()));
      onBoardingProgressLayout.setPadding(onBoardingProgressLayout.getPaddingLeft(),
          onBoardingProgressLayout.getPaddingTop(),
          onBoardingProgressLayout.getPaddingRight(),
          bottomPaddingPx);
    }

    // Reinvite needs server permission and a hire that is neither terminated nor activated.
    // Otherwise only the link is hidden, not its surrounding layout.
    if (hiringInformation.isCanSendReinvite() && !isTerminatedOrActivated) {
      resendLink.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          Dependencies.instance()
              .analytics()
              .track("hiring_employee_overview_reinvite_pressed",
                  new Properties().putValue("id", newHireId));
          view.getContext().startActivity(IntentUtil.getHiringActionActivity(context, 2));
        }
      });
    } else {
      resendLink.setVisibility(View.GONE);
    }

    // Clears any listener from an earlier response, so a background check that no longer has a URL
    // is not left clickable.
    backgroundCheckLayout.setOnClickListener(null);
    if (!hiringInformation.isCanViewBackgroundCheck()) {
      backgroundCheckLayout.setVisibility(View.GONE);
    } else if (hiringInformation.getBackgroundCheck() != null) {
      // Without a result URL, only the capitalized status is shown. With one, the row turns into a
      // cyan link, and tapping it opens the URL in a browser with no handoff token.
      if (hiringInformation.getBackgroundCheck().url == null) {
        backgroundCheckProgressText.setText(
            TextUtilities.capitalize(hiringInformation.getBackgroundCheck().status));
      } else {
        backgroundCheckImage.setImageDrawable(
            ResUtil.getDrawableWithColorMask(R.drawable.document, ResUtil.getColor(R.color.cyan)));
        backgroundCheckText.setTextColor(ResUtil.getColor(R.color.cyan));
        backgroundCheckText.setText(R.string.background_check_results);
        backgroundCheckProgressText.setVisibility(View.INVISIBLE);
        backgroundCheckLayout.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            Dependencies.instance()
                .analytics()
                .track("hiring_employee_overview_background_check_pressed",
                    new Properties().putValue("id", newHireId));
            // The URL is read again at tap time from the current response, not captured when the
            // listener is bound.
            String url = hiringInformation.getBackgroundCheck().url;
            IntentUtil.handleValidBrowserIntent(v.getContext(), url, true, true);
          }
        });
      }
    }
  }

  /**
   * Used when the hire has no photo. The initials come from the first and last names, and the
   * circle's colour comes from ViewUtil given the hire id.
   */
  private void displayInitialsAsPicture() {
    newHirePicture.setVisibility(View.GONE);
    newHireNoPicture.setVisibility(View.VISIBLE);
    String nameInitials =
        TextUtilities.getInitials(currentNewHire.getFirstName(), currentNewHire.getLastName());
    newHireNoPicture.setText(nameInitials);
    Integer color = ViewUtil.getColor(newHireId);
    newHireNoPicture.setBackground(ResUtil.getDrawableWithColorMask(R.drawable.orange_circle, color));
  }

  /**
   * Runs after every response. On a 400 it hides all sections but still shows the info view, so
   * the header appears without an error page.
   */
  private void maybeHandleResponseData() {
    if (gotResponseButNoData) {
      resendLinkLayout.setVisibility(View.GONE);
      workEligibilityLayout.setVisibility(View.GONE);
      offerLayout.setVisibility(View.GONE);
      backgroundCheckLayout.setVisibility(View.GONE);
      onBoardingProgressLayout.setVisibility(View.GONE);
      adminActionLayout.setVisibility(View.GONE);
      viewFlipper.setDisplayedChild(INFO_VIEW);
      return;
    }

    // Guards the success path, because handleAllConditionalViews reads hiringInformation without a
    // check.
    if (hiringInformation == null) return;
    onBoardingProgress = (hiringInformation.isOfferCreationComplete()) ?
        hiringInformation.getOnboardingTasksWithState() : hiringInformation.getHiringTasksWithState();

    // A new layout manager and adapter are created on each response, replacing those from any
    // earlier load.
    linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    onBoardingRecyclerView.setLayoutManager(linearLayoutManager);
    onBoardingProgressAdapter =
        new HiringStepsAdapter(onBoardingProgress, hiringInformation.isOfferCreationComplete());
    onBoardingRecyclerView.setAdapter(onBoardingProgressAdapter);

    // Sections hidden by an earlier 400 or in-progress response are shown again first.
    // handleAllConditionalViews then hides whatever does not apply to this response.
    resendLinkLayout.setVisibility(View.VISIBLE);
    workEligibilityLayout.setVisibility(View.VISIBLE);
    offerLayout.setVisibility(View.VISIBLE);
    backgroundCheckLayout.setVisibility(View.VISIBLE);
    onBoardingProgressLayout.setVisibility(View.VISIBLE);
    adminActionLayout.setVisibility(View.VISIBLE);
    viewFlipper.setDisplayedChild(INFO_VIEW);
    // Stores the response in the shared singleton before the views are bound.
    EssentialHiringData.sharedInstance().setHiringInformation(hiringInformation);
    handleAllConditionalViews();
  }

  /**
   * Switches to the loading view and cancels every pending request before starting a new one.
   * Volley does not deliver responses for cancelled requests, so an older load cannot overwrite a
   * newer one.
   */
  @Override public void fetchData() {
    viewFlipper.setDisplayedChild(LOADING_VIEW);
    for (Request req : mPendingRequests) req.cancel();

    mPendingRequests.add(Dependencies.instance()
        .requester()
        .hiringInformationRequest(newHireId, new Response.Listener<HiringInformation>() {
          @Override public void onResponse(HiringInformation response) {
            hiringInformation = response;
            maybeHandleResponseData();
          }
        }, new Response.ErrorListener() {
          @Override public void onErrorResponse(VolleyError error) {
            // A 400 means the hire has no hiring data. Any other error, including one with no
            // network response such as a timeout, shows a retry view built from the error.
            if (error.networkResponse != null && error.networkResponse.statusCode == 400) {
              /**
               * In this case, the hire in question might not have any hiring information available
               * so just don't display any error page, but don't display the other units either
               */
              gotResponseButNoData = true;
              maybeHandleResponseData();
            } else {
              setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
            }
          }
        }));
  }

  @Override public void fetchEmptyState() {

  }

  @Override public int getLayout() {
    return R.layout.hiring_activity_layout;
  }

  /**
   * The up arrow enabled in initializeActivity closes the screen instead of navigating to a
   * parent.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Builds the full URL from the OAuth server URL plus webUrl and adds the handoff token. The
   * dialog is dismissed either way. Only when a browser handled the intent is HiringActionEvent
   * posted and the screen finished.
   */
  @Override public void sessionHandoffSucceeded(LoginStepData.Data response) {
    String tokenizedUrl =
        SessionHandoffUtil.getUrlStringWithSessionToken(Requester.YP3_OAUTH_SERVER_URL + webUrl,
            response.getHandoffToken());
    boolean success =
        IntentUtil.handleValidBrowserIntent(this, tokenizedUrl, false, true);
    sessionHandoffDialog.dismiss();
    if (success) {
      EventBusUtil.getSharedInstance().post(new EssentialHiringData.HiringActionEvent());
      finish();
    }
  }

  /**
   * If the handoff fails, the same page is opened without a token. Success is handled as in the
   * succeeded callback.
   */
  @Override public void sessionHandoffFailed(VolleyError error) {
    boolean success = IntentUtil.handleValidBrowserIntent(this,
        Requester.YP3_OAUTH_SERVER_URL + webUrl, false, true);
    sessionHandoffDialog.dismiss();
    if (success) {
      EventBusUtil.getSharedInstance().post(new EssentialHiringData.HiringActionEvent());
      finish();
    }
  }

  /**
   * We listen to this event because there are other hiring actions that this activity started and
   * after their completion, this activity should also be shut down
   */
  @Subscribe public void handleHiringActionResult(EssentialHiringData.HiringActionEvent e) {
    finish();
  }
}

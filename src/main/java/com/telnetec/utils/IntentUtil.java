/*
 * Builds the Intents that open the app's own screens, system settings pages, a text share chooser,
 * a browser and the Play Store listing, packing each screen's arguments as extras. Most builders
 * only return the Intent for the caller to start; maybeStartActivity, handleValidBrowserIntent and
 * gotoAppInPlayStore start activities themselves. The public key constants are written here and
 * must be read under the same names by the receiving screens. All web-view builders funnel into
 * getWebViewActivity, and the wrapper a caller picks decides session handoff, demo mode and
 * web-anchor extras. getTalentActivity chooses between a web view and a native screen from the
 * loaded tab availability.
 */
package com.telnetec.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.telnetec.PeopleApplication;
import com.telnetec.activities.ProductActivity;
import com.telnetec.activities.SelectEmployeeActivity;
import com.telnetec.activities.SignatureActivity;
import com.telnetec.activities.TalentActivity;
import com.telnetec.components.R;
import com.telnetec.components.about.AboutActivity;
import com.telnetec.components.benefits.BenefitAccount;
import com.telnetec.components.benefits.BenefitContributionActivity;
import com.telnetec.components.benefits.BenefitEligibleExpensesActivity;
import com.telnetec.components.benefits.BenefitExpiringActivity;
import com.telnetec.components.benefits.submitclaim.SubmitClaimActivity;
import com.telnetec.components.benefits.zfb.ReplacementActivity;
import com.telnetec.components.benefits.zfb.ZfbActivity;
import com.telnetec.components.benefits.zfb.ZfbCards;
import com.telnetec.components.hiring.offer.HiringActionActivity;
import com.telnetec.components.hiring.offer.HiringEmployeeOverviewActivity;
import com.telnetec.components.hiring.offer.HiringOfferDetailsActivity;
import com.telnetec.components.hiring.overview.HiringEmployeesActivity;
import com.telnetec.components.inbox.InboxActionActivity;
import com.telnetec.components.inbox.InboxArchiveActivity;
import com.telnetec.components.inbox.InboxCantCompleteActivity;
import com.telnetec.components.inbox.InboxNotificationActivity;
import com.telnetec.components.inbox.InboxSubActionActivity;
import com.telnetec.components.login.LoginActivity;
import com.telnetec.components.login.SplashActivity;
import com.telnetec.components.login.loginweb.WebLoginActivity;
import com.telnetec.components.people.Employee;
import com.telnetec.components.people.EmployeeActions;
import com.telnetec.components.people.PeopleContactActivity;
import com.telnetec.components.people.orgchart.OrgChartActivity;
import com.telnetec.components.plans.BeneficiariesActivity;
import com.telnetec.components.plans.Beneficiary;
import com.telnetec.components.plans.LifeAndDisability;
import com.telnetec.components.plans.LifeAndDisabilityActivity;
import com.telnetec.components.pto.account.PtoAccount;
import com.telnetec.components.pto.account.PtoAccountActivity;
import com.telnetec.components.pto.employee.holiday.CompanyHolidaysActivity;
import com.telnetec.components.pto.employee.vacations.VacationsHistoryActivity;
import com.telnetec.components.pto.overview.PtoMetricsActivity;
import com.telnetec.components.pto.overview.vacations.VacationsActivity;
import com.telnetec.components.pto.overview.vacations.VacationsEmployeeOverviewActivity;
import com.telnetec.components.pto.overview.vacations.VacationsFilterActivity;
import com.telnetec.components.pto.overview.vacations.VacationsFilterTypeActivity;
import com.telnetec.components.pto.request.RequestPtoActivity;
import com.telnetec.components.settings.SettingsActivity;
import com.telnetec.components.ta.laborfields.EditLaborGroupFieldActivity;
import com.telnetec.components.ta.laborfields.LaborGroup;
import com.telnetec.components.ta.projectcodes.ProjectCodesActivity;
import com.telnetec.components.ta.timekeeper.ConfirmLocationActivity;
import com.telnetec.components.ta.timekeeper.SelectLaborFieldsActivity;
import com.telnetec.components.ta.timesheets.CreateOrEditTimeDurationActivity;
import com.telnetec.components.ta.timesheets.PayPeriodDayActivity;
import com.telnetec.components.ta.timesheets.TimeApprovalEmployeeReportingDetail;
import com.telnetec.components.ta.timesheets.TimeSheetActivity;
import com.telnetec.components.ta.timesheets.TimeSheetHoursDetailActivity;
import com.telnetec.components.update.UpdateAppActivity;
import com.telnetec.components.userinfo.UserInfoUpdateActivity;
import com.telnetec.loaders.Dependencies;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.webview.WebViewBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static builders and no state, so each call returns a newly created Intent.
 */
public class IntentUtil {

    /**
     * Boolean extra: false from the one-argument getTimeSheetActivity, true from the approval
     * overload, and passed through unchanged by the pay-period and time-duration builders.
     */
    public static final String IS_TIME_APPROVAL = "is_time_approval";
    public static final String EMPLOYEE_ID = "employee_id";
    public static final String REPORTING_DETAIL = "reporting_detail";
    public static final String COMPANY_PAY_PERIOD_ID = "company_pay_period_id";
    public static final String SHOULD_USE_LABOR_FIELD = "should_use_labor_field";
    public static final String LABOR_GROUPS = "labor_groups";
    public static final String TAB_NAME = "tab_name";
    /**
     * Written on every web-view intent by getWebViewActivity: true from both
     * getSessionHandOffWebViewActivity overloads, false from getDemoWebAnchorWebViewActivity.
     */
    public static final String EXTRA_NEED_SESSION_HAND_OFF = "extra_need_session_hand_off";
    public static final String IS_MTA_SWITCH = "is_mta_switch";
    /**
     * Set to true only by getMTASwitchLoginIntent; other LoginActivity intents built here do not
     * carry it.
     */
    public static final String IS_SWITCHING_COMPANY = "is_switching_company";
    /**
     * Web-anchor extras are added only by the anchor-aware handoff overload and the demo builder;
     * plain web views carry neither key.
     */
    public static final String IS_WEB_ANCHOR = "is_web_anchor";
    public static final String WEB_ANCHOR_UNIQUE_ID = "web_anchor_unique_id";
    /**
     * True only on the demo web-anchor path, which is also the only path with session handoff off.
     */
    public static final String LOAD_URL_IN_DEMO_MODE = "load_url_in_demo_mode";
    /**
     * Holds whatever string the caller passes as url or data; it is stored without checks.
     */
    public static final String URL = "url";

    /**
     * Starts the intent only if some activity on the device can handle it.
     */
    public static boolean maybeStartActivity(Context context, Intent intent){
        // Checking first means an intent no installed app can handle returns false instead of
        // making startActivity throw ActivityNotFoundException.
        if (isResolvable(context, intent)) {
            context.startActivity(intent);

            return true;
        }
        return false;
    }


    public static boolean isResolvable(Context context, Intent intent) {
        // resolveActivity returns null when nothing matches; for an explicit class intent it
        // resolves to that class if it is declared in the app.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static Intent getPeopleContactActivity(Context context, final Employee employee) {
        Intent intent = new Intent(context, PeopleContactActivity.class);
        // Uses the same EMPLOYEE_EXTRA and previous_page keys as the RealmEmployee overload, but
        // always reports MoreFragment as the previous page.
        intent.putExtra("EMPLOYEE_EXTRA", employee);
        intent.putExtra("previous_page", "MoreFragment");
        return intent;
    }

    /**
     * The two ids go in as int extras and the groups as one Serializable ArrayList under
     * LABOR_GROUPS, all on a single intent.
     */
    public static Intent getEditLaborGroupFieldActivity(Context context,
                                                        int laborGroupId,
                                                        int laborGroupSelectedFieldId,
                                                        List<LaborGroup> laborGroups) {

        Intent intent = new Intent(context, EditLaborGroupFieldActivity.class);
        intent.putExtra("EDIT_LABOR_FIELD_labor_group_id", laborGroupId);
        intent.putExtra("EDIT_LABOR_FIELD_labor_group_selected_field_id", laborGroupSelectedFieldId);
        Bundle extras = new Bundle();
        // The list is copied into an ArrayList because Bundle.putSerializable needs a Serializable
        // object and the List interface is not one; an empty list gives an empty ArrayList, and a
        // null list throws in addAll.
        ArrayList<LaborGroup> laborGroupArrayList = new ArrayList<LaborGroup>();
        laborGroupArrayList.addAll(laborGroups);
        extras.putSerializable(LABOR_GROUPS, laborGroupArrayList);
        intent.putExtras(extras);

        return intent;
    }

    /**
     * Converts the Realm record into a plain Employee field by field, then packs it like the other
     * overload but with the caller's previous page; Employee fields not assigned below keep the
     * values new Employee() gives them.
     */
    public static Intent getPeopleContactActivity(Context context, final RealmEmployee realmEmployee, String previousPage) {
        Employee employee = new Employee();

        employee.id                         = realmEmployee.getId();
        employee.title                      = realmEmployee.getTitle();
        employee.photoUrl                   = realmEmployee.getPhotoUrl();
        employee.manager                    = realmEmployee.getManagerId();
        employee.company                    = realmEmployee.getCompany();
        employee.companyName                = realmEmployee.getCompanyName();

        // Department and location are nested objects of which only the id is kept; the null checks
        // leave those Employee fields unassigned instead of throwing.
        if (realmEmployee.getDepartment() != null) {
            employee.department             = realmEmployee.getDepartment().getId();
        }

        if (realmEmployee.getLocation() != null) {
            employee.location               = realmEmployee.getLocation().getId();
        }

        employee.firstName                  = realmEmployee.getFirstName();
        employee.lastName                   = realmEmployee.getLastName();
        employee.status                     = realmEmployee.getStatus();

        employee.email                      = realmEmployee.getEmail();
        employee.phone                      = realmEmployee.getPhone();
        employee.workPhone                  = realmEmployee.getWorkPhone();
        employee.workPhoneExtension         = realmEmployee.getWorkPhoneExtension();
        // Copied so the contact screen gets the record's own visibility setting for the personal
        // phone.
        employee.isPersonalPhoneVisibleToPeers = realmEmployee.isPersonalPhoneVisibleToPeers();

        Intent intent = new Intent(context, PeopleContactActivity.class);
        intent.putExtra("EMPLOYEE_EXTRA", employee);
        intent.putExtra("previous_page", previousPage);
        return intent;
    }

    /**
     * Leads to SettingsActivity with no extras.
     */
    public static Intent getNotificationsActivity(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    /**
     * The three benefit builders share the key benefit_account and differ only in the target
     * screen.
     */
    public static Intent getBenefitExpiringActivity(Context context, BenefitAccount benefitAccount) {
        Intent intent = new Intent(context, BenefitExpiringActivity.class);
        intent.putExtra("benefit_account", benefitAccount);
        return intent;
    }

    public static Intent getBenefitContributionActivity(Context context, BenefitAccount benefitAccount) {
        Intent intent = new Intent(context, BenefitContributionActivity.class);
        intent.putExtra("benefit_account", benefitAccount);
        return intent;
    }

    public static Intent getBenefitEligibleExpensesActivity(Context context, BenefitAccount benefitAccount) {
        Intent intent = new Intent(context, BenefitEligibleExpensesActivity.class);
        intent.putExtra("benefit_account", benefitAccount);
        return intent;
    }

    /**
     * ZfbActivity and ReplacementActivity both receive the cards under zfb_cards.
     */
    public static Intent getZfbActivity(Context context, ZfbCards zfbCards) {
        Intent intent = new Intent(context, ZfbActivity.class);
        intent.putExtra("zfb_cards", zfbCards);
        return intent;
    }

    public static Intent getReplacementActivity(Context context, ZfbCards zfbCards) {
        Intent intent = new Intent(context, ReplacementActivity.class);
        intent.putExtra("zfb_cards", zfbCards);
        return intent;
    }

    public static Intent getSubmitClaimActivity(Context context) {
        return new Intent(context, SubmitClaimActivity.class);
    }

    public static Intent getRequestPtoActivity(Context context) {
        return new Intent(context, RequestPtoActivity.class);
    }

    public static Intent getPtoAccountActivity(Context context, final PtoAccount ptoAccount) {
        Intent intent = new Intent(context, PtoAccountActivity.class);
        intent.putExtra("pto_account", ptoAccount);
        return intent;
    }

    public static Intent getVacationsHistoryActivity(Context context) {
        return new Intent(context, VacationsHistoryActivity.class);
    }

    public static Intent getCompanyHolidaysActivity(Context context) {
        return new Intent(context, CompanyHolidaysActivity.class);
    }

    public static Intent getAboutActivity(Context context) {
        return new Intent(context, AboutActivity.class);
    }

    /**
     * The three vacations builders pass the caller's type string under the same key type.
     */
    public static Intent getVacationsActivity(final Context context, String type) {
        Intent intent = new Intent(context, VacationsActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    public static Intent getVacationsFilterActivity(final Context context, String type) {
        Intent intent = new Intent(context, VacationsFilterActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    public static Intent getVacationsFilterTypeActivity(final Context context, String type) {
        Intent intent = new Intent(context, VacationsFilterTypeActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    public static Intent getVacationsEmployeeOverviewActivity(Context context) {
        return new Intent(context, VacationsEmployeeOverviewActivity.class);
    }

    public static Intent getPtoMetricsActivity(Context context) {
        return new Intent(context, PtoMetricsActivity.class);
    }

    /**
     * The destination string is passed through unchanged under destination.
     */
    public static Intent getSelectEmployeeActivity(Context context, String destination) {
        Intent intent = new Intent(context, SelectEmployeeActivity.class);
        intent.putExtra("destination", destination);
        return intent;
    }

    /**
     * Tab keys come from TabUtil, not from this class's TAB_NAME, so the receiving screen must
     * read TabUtil's names.
     */
    public static Intent getProductActivity(final Context context, final String tabTitle, final String tabName, final String topTabName) {
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra(TabUtil.TAB_TITLE, tabTitle);
        intent.putExtra(TabUtil.TAB_NAME, tabName);
        intent.putExtra(TabUtil.TOP_TAB_NAME, topTabName);
        return intent;
    }

    /**
     * The email goes under WEB_LOGIN_EMAIL; null is stored as is.
     */
    public static Intent getWebLoginIntent(final Context context, String email){
        Intent webLoginIntent = new Intent(context, WebLoginActivity.class);
        webLoginIntent.putExtra("WEB_LOGIN_EMAIL", email);
        return webLoginIntent;
    }

    public static Intent getMTASwitchLoginIntent(final Context context){
        Intent loginIntent = new Intent(context, LoginActivity.class);
        loginIntent.putExtra(IS_SWITCHING_COMPANY, true);
        return loginIntent;
    }

    /**
     * NEW_TASK together with CLEAR_TASK finishes every activity in the task and makes
     * SplashActivity the new root, so Back cannot return to earlier screens; NEW_TASK also allows
     * starting it from a context that is not an activity.
     */
    public static Intent getMainLauncherIntent(Context context) {
        final Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * Own-timesheet mode: approval flag false and no employee, pay-period, tab or reporting-detail
     * extras.
     */
    public static Intent getTimeSheetActivity(final Context context) {
        Intent intent = new Intent(context, TimeSheetActivity.class);
        intent.putExtra(IS_TIME_APPROVAL, false);
        return intent;
    }

    /**
     * Approval mode sets the flag true and carries the employee id, pay period id, tab name and
     * reporting detail.
     */
    public static Intent getTimeSheetActivity(final Context context, final int employeeId, TimeApprovalEmployeeReportingDetail reportingDetail, int currentCompanyPayPeriodId, String tabName) {
        Intent intent = new Intent(context, TimeSheetActivity.class);
        intent.putExtra(IS_TIME_APPROVAL, true);
        intent.putExtra(EMPLOYEE_ID, employeeId);
        intent.putExtra(COMPANY_PAY_PERIOD_ID, currentCompanyPayPeriodId);
        intent.putExtra(TAB_NAME, tabName);
        // The detail is put through a separate Bundle merged by putExtras; it ends up under
        // REPORTING_DETAIL beside the other extras.
        Bundle extras = new Bundle();
        extras.putSerializable(REPORTING_DETAIL, reportingDetail);
        intent.putExtras(extras);
        return intent;
    }

    public static Intent getTimeSheetHoursDetailActivity(final Context context){
        return new Intent(context, TimeSheetHoursDetailActivity.class);
    }

    /**
     * Serves both modes, since the caller supplies isTimeApproval, and adds SHOULD_USE_LABOR_FIELD
     * to the approval keys.
     */
    public static Intent getPayPeriodDayActivity(final Context context, boolean isTimeApproval, TimeApprovalEmployeeReportingDetail startReportingDetail, int companyPayPeriodId, int selectedEmployeeId, boolean shouldUseLaborFields, String tabName) {
        Intent intent = new Intent(context, PayPeriodDayActivity.class);
        intent.putExtra(IS_TIME_APPROVAL, isTimeApproval);
        intent.putExtra(TAB_NAME, tabName);
        Bundle extras = new Bundle();
        extras.putSerializable(REPORTING_DETAIL, startReportingDetail);
        // Merging the Bundle before the remaining putExtra calls does not change the result
        // because no key repeats.
        intent.putExtras(extras);
        intent.putExtra(COMPANY_PAY_PERIOD_ID, companyPayPeriodId);
        intent.putExtra(EMPLOYEE_ID, selectedEmployeeId);
        intent.putExtra(SHOULD_USE_LABOR_FIELD, shouldUseLaborFields);
        return intent;
    }

    /**
     * Carries the mode, labor-field flag, tab name and reporting detail, but no employee or pay
     * period id.
     */
    public static Intent getCreateTimeDurationActivity(final Context context, boolean isTimeApproval, TimeApprovalEmployeeReportingDetail reportingDetail, boolean shouldUseLaborFields, String tabName){
        Intent intent = new Intent(context, CreateOrEditTimeDurationActivity.class);
        intent.putExtra(IS_TIME_APPROVAL, isTimeApproval);
        intent.putExtra(SHOULD_USE_LABOR_FIELD, shouldUseLaborFields);
        intent.putExtra(TAB_NAME, tabName);
        Bundle extras = new Bundle();
        extras.putSerializable(REPORTING_DETAIL, reportingDetail);
        intent.putExtras(extras);
        return intent;
    }

    /**
     * The extra keys differ from the parameter names: displayListIcon goes under display_list and
     * isMealBreaker under is_meal_break.
     */
    public static Intent getProjectCodesActivity(final Context context, boolean displayListIcon, boolean isMealBreaker, boolean isSwitchingProjectCode, boolean shouldUseLaborFields){
        Intent intent = new Intent(context, ProjectCodesActivity.class);
        intent.putExtra("display_list", displayListIcon);
        intent.putExtra("is_meal_break", isMealBreaker);
        intent.putExtra("is_switching_project_code", isSwitchingProjectCode);
        intent.putExtra(SHOULD_USE_LABOR_FIELD, shouldUseLaborFields);
        return intent;
    }

    /**
     * Accuracy is stored as a float extra, so the receiver must read it as a float.
     */
    public static Intent getConfirmLocationActivity(final Context context, float locationAccuracy, boolean isLocationRequired) {
        Intent intent = new Intent(context, ConfirmLocationActivity.class);
        intent.putExtra("location_accuracy", locationAccuracy);
        intent.putExtra("is_location_required", isLocationRequired);
        return intent;
    }

    public static Intent getSelectLaborFieldsActivity(final Context context) {
        return new Intent(context, SelectLaborFieldsActivity.class);
    }

    public static Intent getAppSettings(Context context){
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a URI of the form package:<this app's package name>, which the details-settings
        // action needs to open this app's page.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        return intent;
    }

    /**
     * Needs no context; the action alone opens the system location settings.
     */
    public static Intent getLocationSettings(){
        return new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }

    public static Intent getInboxNotificationActivity(Context context) {
        return new Intent(context, InboxNotificationActivity.class);
    }

    public static Intent getInboxActionActivity(Context context) {
        return new Intent(context, InboxActionActivity.class);
    }

    /**
     * Index and total of the sub-action go in as two ints; nothing here checks that index is below
     * total.
     */
    public static Intent getInboxSubActionActivity(Context context, int index, int total) {
        Intent intent = new Intent(context, InboxSubActionActivity.class);

        intent.putExtra("sub_action_index", index);
        intent.putExtra("sub_action_total", total);

        return intent;
    }

    public static Intent getInboxCantCompleteActivity(Context context){
        return new Intent(context, InboxCantCompleteActivity.class);
    }

    public static Intent getInboxArchiveActivity(Context context) {
        return new Intent(context, InboxArchiveActivity.class);
    }

    public static Intent getLifeAndDisabilityActivity(Context context, LifeAndDisability lifeAndDisabilityAccount) {
        Intent intent = new Intent(context, LifeAndDisabilityActivity.class);
        intent.putExtra("life_and_disability_account", lifeAndDisabilityAccount);
        return intent;
    }

    /**
     * putParcelableArrayListExtra takes an ArrayList of Parcelable items, hence the ArrayList
     * parameter rather than List.
     */
    public static Intent getBeneficiariesActivity(Context context, ArrayList<Beneficiary> beneficiaries) {
        Intent intent = new Intent(context, BeneficiariesActivity.class);
        intent.putParcelableArrayListExtra("beneficiaries", beneficiaries);
        return intent;
    }

    public static Intent getSignatureActivity(Context context) {
        return new Intent(context, SignatureActivity.class);
    }

    public static Intent getOrgChartActivity(Context context) {
        return new Intent(context, OrgChartActivity.class);
    }

    /**
     * Opens HiringEmployeeOverviewActivity; getHiringExpandedListActivity below opens
     * HiringEmployeesActivity.
     */
    public static Intent getHiringOverviewActivity(Context context) {
        return new Intent(context, HiringEmployeeOverviewActivity.class);
    }

    public static Intent HiringOfferDetailsActivity(Context context) {
        return new Intent(context, HiringOfferDetailsActivity.class);
    }

    public static Intent getHiringExpandedListActivity(Context context) {
        return new Intent(context, HiringEmployeesActivity.class);
    }

    /**
     * The int action type is passed through unchanged under action_type.
     */
    public static Intent getHiringActionActivity(Context context, int actionType) {
        Intent intent = new Intent(context, HiringActionActivity.class);

        intent.putExtra("action_type", actionType);

        return intent;
    }

    /**
     * The flag goes under IS_FIRST_TRY.
     */
    public static Intent getUserInfoUpdateActivity(Context context, boolean isFirstTry) {
        Intent intent = new Intent(context, UserInfoUpdateActivity.class);

        intent.putExtra("IS_FIRST_TRY", isFirstTry);

        return intent;
    }

    /**
     * Picks the screen from the essential data loader's tab availability: when the web product
     * identifiers include talentReactNative it returns a session-handoff web view for data with
     * that tab name; otherwise it opens native TalentActivity and data is not used.
     */
    public static Intent getTalentActivity(Context context, String data ) {

        List<String> webProductIdentifiers = Dependencies.instance().essentialDataLoader().getTabAvailability().getWebProductIdentifiers();

        // A null identifier list counts as absent, so it leads to the native screen.
        if (webProductIdentifiers != null && webProductIdentifiers.contains("talentReactNative")){

            return IntentUtil.getSessionHandOffWebViewActivity(context, data, "talentReactNative");
        }


        return new Intent(context, TalentActivity.class);
    }

    // Session Handoff Web Views
    public static Intent getSessionHandOffWebViewActivity(Context context, String data, String tabName) {


        // Handoff on, demo mode off, no web-anchor extras.
        return IntentUtil.getWebViewActivity(context, data, tabName, true, false);
    }

    /**
     * Session handoff web view that also carries web anchor extras.
     */
    public static Intent getSessionHandOffWebViewActivity(Context context, String data, String tabName, boolean isWebAnchor, String uniqueId) {

        // Same base intent as the overload above, plus the anchor flag and unique id, both given
        // by the caller, so the flag may be false.
        Intent intent = IntentUtil.getWebViewActivity(context, data, tabName, true, false);

        intent.putExtra(IS_WEB_ANCHOR, isWebAnchor);
        intent.putExtra(WEB_ANCHOR_UNIQUE_ID, uniqueId);

        return intent;
    }

    // Demo mode web anchor, loaded without session handoff
    public static Intent getDemoWebAnchorWebViewActivity(Context context, String data, String tabName, String uniqueId) {

        // Demo path: handoff off, demo loading on, and the anchor flag always true.
        Intent intent = IntentUtil.getWebViewActivity(context, data, tabName, false, true);
        intent.putExtra(IS_WEB_ANCHOR, true);
        intent.putExtra(WEB_ANCHOR_UNIQUE_ID, uniqueId);

        return intent;

    }

    /**
     * Every web view built here gets all four extras; wrappers call the url argument data but it
     * is stored under URL.
     */
    public static Intent getWebViewActivity(Context context, String url, String tabName, boolean needsSessionHandOff, boolean loadUrlInDemoMode) {

        Intent intent = new Intent(context, WebViewBaseActivity.class);

        intent.putExtra(URL, url);
        intent.putExtra(TAB_NAME, tabName);
        intent.putExtra(EXTRA_NEED_SESSION_HAND_OFF, needsSessionHandOff);
        intent.putExtra(LOAD_URL_IN_DEMO_MODE, loadUrlInDemoMode);

        return intent;
    }

    public static Intent getSharableTextApplications(Context context, String shareText){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        sendIntent.setType("text/plain");
        // Wrapping the send intent in a chooser titled Send To shows the app picker each time
        // instead of a saved default.
        return Intent.createChooser(sendIntent, "Send To");
    }

    /**
     * Opens the url in a browser; shows a dialog pointing to settings when no browser can handle it.
     */
    public static boolean handleValidBrowserIntent(final Context context, String url, boolean isPdf, boolean needsNewTaskFlag) {

        String displayInBrowserUrl = url;
        // Only a PDF the device cannot display is rewritten through WebUtil; other urls, and PDFs
        // the device can display, are opened as given.
        if (isPdf && !DeviceUtil.canDisplayPdf()) {
            displayInBrowserUrl = WebUtil.createDisplayInBrowserUrl(url);
        }

        Intent intent = EmployeeActions.openLinkIntent(displayInBrowserUrl, needsNewTaskFlag);

        // Matching activities are queried with flag 0; an empty result leads to the dialog branch
        // instead of a failed start.
        boolean isIntentSave = PeopleApplication.getPeopleApplication().getPackageManager().queryIntentActivities(intent, 0).size() > 0;

        if (isIntentSave) {
            // Started on the application object, not the passed context; the passed context is
            // used only to build the dialog.
            PeopleApplication.getPeopleApplication().startActivity(intent);
            return true;
        }else{

            // The dialog needs the caller's context because it must attach to a window; the
            // application object is not used here.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle(ResUtil.getString(R.string.no_browser_detected));
            alertDialog.setMessage(ResUtil.getString(R.string.please_enable_browsers));
            alertDialog.setPositiveButton(ResUtil.getString(R.string.settings), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the system list of installed apps; NEW_TASK is set because the start
                    // goes through the application object, which is not an activity.
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PeopleApplication.getPeopleApplication().startActivity(intent);
                }
            });
            // A null listener makes Cancel just dismiss the dialog.
            alertDialog.setNegativeButton(ResUtil.getString(R.string.cancel), null);
            alertDialog.show();

            // Returns as soon as the dialog is shown, without waiting for the user's choice.
            return false;
        }

    }

    /**
     * Tries the market scheme first; when no store app handles it, ActivityNotFoundException leads
     * to the https store page, and if that start also fails the exception reaches the caller.
     */
    public static void gotoAppInPlayStore(Context context){
        try {
            context.startActivity(playStoreIntentForUrl("market://details", context));
        } catch (ActivityNotFoundException e) {
            context.startActivity(playStoreIntentForUrl("https://play.google.com/store/apps/details", context));
        }
    }

    private static Intent playStoreIntentForUrl(String baseUrl, Context context){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", baseUrl, context.getPackageName())));
        // NO_HISTORY keeps the store screen out of the back stack once left, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return intent;
    }

    public static Intent getUpdateAppActivity(Context context, boolean isForceUpdate){
        Intent intent = new Intent(context, UpdateAppActivity.class);
        // The receiver must read this key with exactly the same spelling.
        intent.putExtra("app_update_force_udpate", isForceUpdate);
        return intent;
    }
}

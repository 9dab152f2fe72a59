/*
 * Builds the PTO request pager from the vacation model held in EssentialPtoData. A normal launch
 * binds straight away. A launch carrying a push-notification id first fetches the user's
 * vacations, wraps the one with that id in a new VacationModel, and then follows the same path.
 * bindData decides whether the vacation exists, whether it belongs to the current user and whether
 * it can be edited. finishSetup then writes the display flags to the shared data, adds either a
 * summary-only page or the four-step flow, and picks the starting page.
 */
package com.telnetec.components.pto.request;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnetec.activities.StepsPagerActivity;
import com.telnetec.components.R;
import com.telnetec.components.pto.EssentialPtoData;
import com.telnetec.components.pto.PtoUtil;
import com.telnetec.components.pto.Vacation;
import com.telnetec.components.pto.Vacations;
import com.telnetec.components.pto.overview.vacations.VacationModel;
import com.telnetec.fragments.StepsPagerFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An Activity for creating, editing or viewing a current vacation
 */
public class RequestPtoActivity extends StepsPagerActivity implements StepsPagerFragment.StepCompleteListener {
    /**
     * Intent extra key; a non-empty value sends fetchData down the network path instead of binding
     * right away.
     */
    public static final String PUSH_NOTIFICATION_PTO_ID = "PTO_ID";

    private String pushNotificationPtoId;

    @Override
    protected void fetchData() {
        pushNotificationPtoId = getIntent().getStringExtra(PUSH_NOTIFICATION_PTO_ID);

        if (!TextUtilities.isNullOrEmpty(pushNotificationPtoId)) {
            fetchDataForPushAndInitialize();
        } else {
            bindData();
        }
    }

    private void bindData() {
        VacationModel vacationInEdit = EssentialPtoData.sharedInstance().getCurrentVacationModel();

        // Clears any earlier dry-run result, so a summary from another request is not reused.
        EssentialPtoData.sharedInstance().setCurrentHoursAndAvailabilityData(null);

        if (vacationInEdit != null) {

            Vacation vacation = vacationInEdit.getVacation();
            RealmEmployee employee = vacationInEdit.getVacationEmployee();

            // A vacation with no employee, or one whose employee id equals the logged-in
            // employee's, counts as the user's own.
            boolean isPtoForUser = (employee == null) || Dependencies.instance().essentialDataLoader().getEmployeeId().equals(employee.getId());

            // This is a pto request for the user
            if (vacation == null && isPtoForUser) {
                finishSetup(false, true, true);
                // Summary
            } else if (vacation != null && isPtoForUser) {
                finishSetup(true, false, false);
                // This is a pto request for the admin
            } else {
                // For another employee, a missing vacation starts a new request. An editable
                // status opens the full flow on the summary page, and anything else opens the
                // summary alone.
                if (vacation == null) {
                    finishSetup(false, true, true);
                } else if (PtoUtil.isEditable(vacation.getStatus(), true)) {
                    finishSetup(false, false, true);
                } else {
                    finishSetup(true, false, false);
                }
            }
        } else {
            // With no model there is nothing to show, so the activity logs the case and closes.
            FirebaseCrashlytics.getInstance().log("Vacation model was null");
            finish();
        }
    }

    /**
     * The combinations used are (false, true, true) for a new request starting at the first step,
     * (true, false, false) for a read-only summary, and (false, false, true) for editing, which
     * opens the full flow on the summary page.
     */
    private void finishSetup(boolean summaryOnly, boolean hasRequest, boolean isEditable) {
        this.isEditable = isEditable;
        hasBeenEdited = false;

        // True unless a new request is being made
        EssentialPtoData.sharedInstance().setDisplaySummary(!hasRequest);

        EssentialPtoData.sharedInstance().setEditable(isEditable);

        if (summaryOnly) {
            fragments.add(new RequestSummaryFragment());
        } else {
            fragments.add(new RequestVacationTypeFragment());
            fragments.add(new RequestTimeTypeFragment());
            fragments.add(new RequestCalendarFragment());
            fragments.add(new RequestSummaryFragment());
            // With four pages and a limit of 3, every step fragment stays alive while the user
            // moves between pages.
            pager.setOffscreenPageLimit(3);
        }

        fragmentPagerAdapter = new PagerAdapter(fragments);
        pager.setAdapter(fragmentPagerAdapter);

        // Editing an existing request passes summaryOnly false and hasRequest false, so the pager
        // jumps to index 3, the summary fragment.
        if (summaryOnly || hasRequest) {
            setTitle(fragments.get(0).getTitle());
        } else {
            setTitle(fragments.get(3).getTitle());
            pager.setCurrentItem(3);
        }

        // A new request gets an empty Vacation, which the steps' saveData calls then fill in, for
        // example setRange in RequestTimeTypeFragment.
        if (hasRequest) {
            EssentialPtoData.sharedInstance().getCurrentVacationModel().setVacation(new Vacation());
        }
    }

    private void fetchDataForPushAndInitialize() {
        // The filter is the logged-in employee with all five statuses, so the pushed vacation is
        // found whatever its status.
        JSONArray employees = new JSONArray(Collections.singletonList(Dependencies.instance().essentialDataLoader().getEmployeeId()));
        JSONArray status = new JSONArray(Arrays.asList("requested", "approved", "denied", "cancelled", "deleted"));
        JSONObject params = new JSONObject();
        try {
            params.put("employee_id", employees);
            params.put("status", status);
        } catch (JSONException e) {
        }

        ViewFinder.byId(this, R.id.progress_bar).setVisibility(View.VISIBLE);

        mPendingRequests.add(Dependencies.instance().requester().vacationsRequest(params, new Response.Listener<Vacations>() {
            @Override
            public void onResponse(Vacations response) {
                // The first vacation whose id matches is bound and the search stops. If none
                // matches, the case is logged and the activity finishes, and a request error also
                // just finishes it.
                for (Vacation vacation : response.getVacations()) {
                    if (pushNotificationPtoId.equals(vacation.getId())) {
                        bindVacation(vacation);
                        return;
                    }
                }

                FirebaseCrashlytics.getInstance().log("RequestPtoActivity push issue - matching vacation request not found");
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                finish();
            }
        }));
    }

    /**
     * The new model has no employee set, so bindData treats the vacation as the user's own and,
     * because a vacation is present, shows the summary only.
     */
    private void bindVacation(Vacation vacation) {
        VacationModel vacationModel = new VacationModel();
        vacationModel.setVacation(vacation);
        EssentialPtoData.sharedInstance().setCurrentVacationModel(vacationModel);

        ViewFinder.byId(this, R.id.progress_bar).setVisibility(View.GONE);

        bindData();
    }
}

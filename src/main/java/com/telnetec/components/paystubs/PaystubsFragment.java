/*
 * Shows an employee's pay stubs behind a re-authentication gate and renders the chosen stub as a
 * grouped list. fetchData loads the stub list into paystubs. If the list is empty, a second
 * request supplies an empty-state message. If the last sign-in time has expired, the warning view
 * is shown. Otherwise setupPayDatesData fills a spinner of pay dates. Tapping the warning text
 * starts a biometric prompt that falls back to a password dialog, and either success also leads to
 * setupPayDatesData. Picking a date requests that stub's details, and
 * initializeAndRenderCurrentPaystub turns paystubs, currentPaystub and paystubDetails into
 * GroupModel and RowModel entries for PaystubAdapter.
 */
package com.telnetec.components.paystubs;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.segment.analytics.Properties;
import com.telnetec.components.R;
import com.telnetec.components.paystubs.adapters.PaystubAdapter;
import com.telnetec.components.people.Employee;
import com.telnetec.components.people.EmployeeAddress;
import com.telnetec.components.people.UserInfo;
import com.telnetec.fragments.BaseNetworkFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.managers.UserSessionManager;
import com.telnetec.models.EmptyStateView;
import com.telnetec.utils.BiometricAuthenticationManager;
import com.telnetec.utils.NetworkUtil;
import com.telnetec.utils.PasswordDialog;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Receives results from the password dialog and the biometric prompt through the two implemented
 * interfaces. Every success path ends in setupPayDatesData, which reads paystubs, so fetchData
 * must have stored a response before either prompt can be reached.
 */
public class PaystubsFragment extends BaseNetworkFragment implements PasswordDialog.PasswordAuthentication,
        BiometricAuthenticationManager.BiometricAuthenticationResult{

    /**
     * Child positions inside viewFlipper, passed to setDisplayedChild and getChildAt. They have to
     * match the order of the flipper's children in the paystubs layout, because EMPTY_VIEW's child
     * is searched for the empty-state text and retry button.
     */
    public static final int LOADING_VIEW = 0;
    public static final int INFO_VIEW = 1;
    public static final int BIOMETRIC_AUTHENTICATION_WARNING_VIEW = 2;
    public static final int EMPTY_VIEW = 3;

    /**
     * Kinds stored on each GroupModel through createData. MAIN_TITLE carries one string in data.
     * LIST and INFO carry rows in listData, and a LIST group holds a message in data instead when
     * no rows qualify. HEADER carries only its header, and DIVIDER carries nothing.
     */
    public static final int DATA_TYPE_MAIN_TITLE = 0;
    public static final int DATA_TYPE_LIST = 1;
    public static final int DATA_TYPE_INFO = 2;
    public static final int DATA_TYPE_HEADER = 3;
    public static final int DATA_TYPE_DIVIDER = 4;

    /**
     * Set in both onAttach overloads and returned by getContext ahead of the framework's own
     * value.
     */
    private Context mContext;
    private PaystubAdapter paystubAdapter;
    private RecyclerView paystubRecyclerView;
    /**
     * Whole stub-list response. The spinner reads it to look up the selected stub, and the render
     * reads it for the SSN and payroll id rows.
     */
    private Paystubs paystubs;
    /**
     * Details for the stub that was requested and is still selected; read only by
     * initializeAndRenderCurrentPaystub.
     */
    private PaystubDetails paystubDetails;

    private Spinner paystubsSpinner;
    private ArrayList<String> paystubTitles;
    /**
     * Stub picked in the spinner. It also serves as the token that tells a stale detail response
     * apart from the current one, and it supplies every Total row in the render.
     */
    private Paystubs.Paystub currentPaystub;

    private TextView biometricAuthenticationTextView;

    private PasswordDialog passwordDialog;
    private BiometricAuthenticationManager biometricAuthenticationManager;

    public static PaystubsFragment newInstance() {
        return new PaystubsFragment();
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        mContext = context;
    }

    /**
     * The Activity overload stores the application context rather than the activity, so the value
     * getContext hands out is not tied to the activity's lifetime.
     */
    @Override
    public void onAttach(Activity activity){
        mContext = activity.getApplicationContext();
        super.onAttach(activity);
    }

    /**
     * The cached context wins, so this fragment still has a context after it is detached, when the
     * framework's getContext would return null.
     */
    @Override
    public Context getContext(){
        if(mContext != null) return mContext;
        else return super.getContext();
    }

    /**
     * One-time setup: the secure window flag, the two authentication helpers, view lookups and the
     * click listener. It reads the base class's view field and getActivity, so it can only run
     * once the layout is inflated and the fragment is attached.
     */
    @Override
    public void initializeFragment(){
        // Keep pay data out of screenshots and screen recordings
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The dialog gets the same mPendingRequests list this fragment adds its own requests to,
        // and this as the callback that receives onPasswordAuthenticationSucceeded.
        passwordDialog = new PasswordDialog(getContext(), mPendingRequests, this);

        biometricAuthenticationManager  = new BiometricAuthenticationManager(this,
                                                                    getContext());

        /*
        Views
         */
        paystubRecyclerView = ViewFinder.byId(view, R.id.paystub_recycler_view);
        paystubsSpinner = ViewFinder.byId(view, R.id.paystubs_spinner);
        biometricAuthenticationTextView = ViewFinder.byId(view, R.id.biometric_authentication);

        /*
        Listeners
         */
        biometricAuthenticationTextView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                displayBiometricAuthenticateView();
            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();

        // Logged on every resume, not only the first display, because onResume runs each time the
        // fragment returns to the foreground.
        Dependencies.instance().analytics().track("pay_stub_tab_pressed");
    }

    @Override
    public int getLayout(){
        return R.layout.paystubs;
    }

    /**
     * Fills the EMPTY_VIEW child with the given message and shows the retry button only when the
     * state allows a retry. Retry calls fetchData, which restarts the whole flow: loading view,
     * list request and auth check.
     */
    @Override
    protected void setUpAndDisplayEmptyView(EmptyStateView emptyStateView){
        TextView emptyViewTextView = ViewFinder.byId(viewFlipper.getChildAt(EMPTY_VIEW), R.id.empty_view_text);
        TextView emptyViewRetryButton = ViewFinder.byId(viewFlipper.getChildAt(EMPTY_VIEW), R.id.empty_view_retry);

        emptyViewTextView.setText(emptyStateView.getMessage());
        emptyViewRetryButton.setVisibility(emptyStateView.isRetryAvailable()?View.VISIBLE:View.GONE);
        emptyViewRetryButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                fetchData();
            }
        });

        viewFlipper.setDisplayedChild(EMPTY_VIEW);
    }

    /**
     * Shows the loading child, then requests the stub list. The response leads to one of three
     * outcomes: a null or empty list goes to fetchEmptyState, an expired last-auth time shows the
     * biometric warning, and anything else builds the spinner right away. A network error shows a
     * retry view built from the error.
     */
    @Override
    public void fetchData(){
        viewFlipper.setDisplayedChild(LOADING_VIEW);

        // Captured before the request is queued so the response handler can report it with the
        // performance event.
        final Date startTimeDate = new Date();

        mPendingRequests.add(Dependencies.instance().requester().paystubsRequest(new Response.Listener<Paystubs>(){
            @Override
            public void onResponse(Paystubs response){
                Dependencies.instance().analytics().trackPerformanceWithEvent(
                        "paystubs_performanceTracking", startTimeDate
                );

                // Stored before branching, because the authentication callbacks later reach
                // setupPayDatesData, which reads it.
                paystubs = response;

                // Null is checked before isEmpty, so a missing list is treated like an empty one
                // instead of throwing.
                if(paystubs.getPaystubs() == null || paystubs.getPaystubs().isEmpty()) fetchEmptyState();
                else if(UserSessionManager.sharedInstance().isLastAuthTimeExpired()){

                    // Pay dates stay hidden here. The user has to tap the warning text and pass
                    // authentication before the spinner is built.
                    displayViewFlipperChild(BIOMETRIC_AUTHENTICATION_WARNING_VIEW);
                }
                else setupPayDatesData();
            }
        }, new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error){
                setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
            }
        }));
    }

    /**
     * Asks a separate endpoint for the message to show when there are no stubs. If that request
     * also fails, the generic retry view built from the error is shown instead.
     */
    @Override
    public void fetchEmptyState(){
        mPendingRequests.add(Dependencies.instance().requester().paystubsStatusRequest(new Response.Listener<EmptyStateView>(){
            @Override
            public void onResponse(EmptyStateView response){
                setUpAndDisplayEmptyView(response);
            }
        }, new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error){
                setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
            }
        }));
    }

    /**
     * The dialog does not close itself on success, so it is dismissed here before the spinner is
     * built from the already loaded paystubs.
     */
    @Override
    public void onPasswordAuthenticationSucceeded(){
        passwordDialog.dismiss();
        setupPayDatesData();
    }

    @Override
    public void onBiometricAuthenticationSucceeded(){
        setupPayDatesData();
    }

    /**
     * Cancelling leaves the user on the warning view, where tapping the text starts the prompt
     * again.
     */
    @Override
    public void onBiometricAuthenticationCanceled(){
        displayViewFlipperChild(BIOMETRIC_AUTHENTICATION_WARNING_VIEW);
    }

    /**
     * Failure and missing biometric support both fall back to the password dialog.
     */
    @Override
    public void onBiometricAuthenticationFailed(){
        showPasswordDialog();
    }

    @Override
    public void onBiometricAuthenticationNotSupported(){
        showPasswordDialog();
    }

    /**
     * Posts to the UI thread, so the dialog is shown there whichever thread the callback arrived
     * on. When the fragment has no activity, the call is dropped.
     */
    private void showPasswordDialog(){
        final FragmentActivity activity = getActivity();
        if(activity == null) return;
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run(){
                passwordDialog.showPasswordDialog();
            }
        });
    }

    /**
     * Same UI-thread posting and null-activity guard as showPasswordDialog, so authentication
     * callbacks can switch the visible child safely.
     */
    private void displayViewFlipperChild(final int whichChild){
        final FragmentActivity activity = getActivity();
        if(activity == null) return;
        activity.runOnUiThread(new Runnable(){
            @Override
            public void run(){
                viewFlipper.setDisplayedChild(whichChild);
            }
        });
    }

    /**
     * Switches to the warning child first, so that view stays visible if the prompt is dismissed.
     * It then asks the manager to show the prompt with the title, description and
     * password-fallback label from resources.
     */
    private void displayBiometricAuthenticateView(){
        displayViewFlipperChild(BIOMETRIC_AUTHENTICATION_WARNING_VIEW);
        biometricAuthenticationManager.displayBiometricAuthentication(
                this,
                ResUtil.getString(R.string.biometric_authenticate_title),
                "",
                ResUtil.getString(R.string.biometric_authenticate_description),
                ResUtil.getString(R.string.biometric_authenticate_password)
        );
    }

    /**
     * Builds the pay-date spinner. The received list is reversed in place, so dates A, B, C in the
     * response appear as C, B, A, with C at position 0. onItemSelected looks the position up in
     * paystubs.getPaystubs(), so titles and stubs line up only while that call returns this same
     * reversed list.
     */
    private void setupPayDatesData(){
        paystubTitles = new ArrayList<String>();
        List<Paystubs.Paystub> receivedPaystubs = paystubs.getPaystubs();
        Collections.reverse(receivedPaystubs);
        for(Paystubs.Paystub paystub : receivedPaystubs) {
            paystubTitles.add(paystub.getPayDate());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_row,
                paystubTitles);
        paystubsSpinner.setAdapter(dataAdapter);
        // The listener returns false so the spinner still handles the touch and opens. Only
        // ACTION_UP is counted, so one tap logs one event along with the number of dates.
        paystubsSpinner.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v2, MotionEvent event){
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    Dependencies.instance().analytics().track("pay_stub_selector_pressed",
                            new Properties().putValue("num_pay_stubs", paystubTitles.size()));
                }
                return false;
            }
        });
        // Runs for each selection, including the initial position the spinner settles on after its
        // adapter is set, which triggers the first detail request.
        paystubsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id){
                Dependencies.instance().analytics().track("pay_stub_selected",
                        new Properties().putValue("index", position));

                currentPaystub = paystubs.getPaystubs().get(position);
                String currentPaystubId = currentPaystub.getId();
                // A stub with an empty or null id cannot be requested, so the selection is ignored
                // and the previous view stays on screen.
                if(TextUtils.isEmpty(currentPaystubId)) return;
                viewFlipper.setDisplayedChild(LOADING_VIEW);
                // Captured so both callbacks can compare it with currentPaystub. If the user picks
                // B while A's details are still loading, A's late response or error is dropped,
                // because currentPaystub is B by then.
                final Paystubs.Paystub requestedPaystub = currentPaystub;
                // The request joins mPendingRequests alongside the list and status requests.
                mPendingRequests.add(Dependencies.instance().requester().paystubDetailsRequest(currentPaystubId, new Response.Listener<PaystubDetails>(){
                    @Override
                    public void onResponse(PaystubDetails response){
                        if(requestedPaystub != currentPaystub) return;
                        paystubDetails = response;
                        initializeAndRenderCurrentPaystub();
                        // INFO_VIEW replaces the loading child only after the adapter holds the
                        // new groups, so the previous stub's rows are not shown under the new
                        // selection.
                        viewFlipper.setDisplayedChild(INFO_VIEW);
                    }
                }, new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error){
                        if(requestedPaystub != currentPaystub) return;
                        // An error for the still-selected stub replaces the whole screen with the
                        // retry view. Retry then reloads the full list through fetchData, not just
                        // this stub.
                        setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
                    }
                }));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent){

            }
        });
        // Goes through displayViewFlipperChild, so the info child is shown on the UI thread even
        // when this runs from an authentication callback.
        displayViewFlipperChild(INFO_VIEW);
    }

    /**
     * Rebuilds the whole list from scratch: a net pay title, a Current block, a Year to Date
     * block, optional balance notes, a divider, then employer and employee info. Per-item amounts
     * come from paystubDetails, while every Total row comes from currentPaystub. Both must
     * describe the same stub, which the stale-response check in onItemSelected ensures.
     */
    private void initializeAndRenderCurrentPaystub(){

        ArrayList<GroupModel> groups = new ArrayList<>();

        // Net Pay Section
        GroupModel netPayMainGroup = createData("" + ResUtil.getString(R.string.net_pay), DATA_TYPE_MAIN_TITLE);
        // The not-found message is set first and replaced only if a summary's description equals
        // exactly "Net Pay". The break keeps the first match.
        netPayMainGroup.setData(ResUtil.getString(R.string.net_pay_not_found));
        // A null description never matches, because equals is called on the literal.
        for(PaystubDetails.Summary summary : paystubDetails.getSummaries()) {
            if("Net Pay".equals(summary.getDescription())){
                netPayMainGroup.setData(summary.getAmount());
                break;
            }
        }
        groups.add(netPayMainGroup);

        // Current Section
        GroupModel currentColumnGroup = createData("" + ResUtil.getString(R.string.current), DATA_TYPE_HEADER);
        groups.add(currentColumnGroup);

        // Earnings Section
        GroupModel earningsGroup = createData("" + ResUtil.getString(R.string.earnings), DATA_TYPE_LIST);
        ArrayList<RowModel> earningsRowsModels = new ArrayList<>();
        for(PaystubDetails.Earning earning : paystubDetails.getEarnings()) {
            // Null amounts and reimbursement lines are skipped. Reimbursements get their own
            // section below, so each earning line appears in at most one of the two.
            if(earning.getAmount() != null && !earning.isReimbursement()){
                // Hours first, then rate. This order is kept in the row's hourly data and is
                // present only on current-period earning rows.
                List<String> hourlyRateData = new ArrayList<String>();
                hourlyRateData.add(earning.getNumHours());
                hourlyRateData.add(earning.getHourlyRate());
                RowModel earningsRowModel = new RowModel();
                earningsRowModel.setKey(earning.getDescription());
                earningsRowModel.setValue(earning.getAmount());
                earningsRowModel.setHourlyRateData(hourlyRateData);
                earningsRowsModels.add(earningsRowModel);
            }
        }
        // Every list section follows this shape. With no qualifying rows, the group holds a
        // message in data and an empty row list. Otherwise a Total row from currentPaystub is
        // appended last, and that total is taken as given rather than summed from the rows shown.
        if(earningsRowsModels.isEmpty()) {
            earningsGroup.setData("" + ResUtil.getString(R.string.there_are_no_earnings));
        } else {
            RowModel earningsTotalRow = new RowModel();
            earningsTotalRow.setKey("" + ResUtil.getString(R.string.total));
            earningsTotalRow.setValue(currentPaystub.getTotalEarnings());
            earningsRowsModels.add(earningsTotalRow);
        }
        earningsGroup.setListData(earningsRowsModels);
        groups.add(earningsGroup);

        // Reimbursements Section
        GroupModel reimbursementsGroup = createData("" + ResUtil.getString(R.string.reimbursements), DATA_TYPE_LIST);
        ArrayList<RowModel> reimbursementsRowModels = new ArrayList<>();
        // Uses the same earnings list as above, keeping only the lines flagged as reimbursements
        // that have an amount.
        for(PaystubDetails.Earning reimbursement : paystubDetails.getEarnings()) {
            if(reimbursement.isReimbursement() && reimbursement.getAmount() != null) {
                RowModel reimbursementsRowModel = new RowModel();
                reimbursementsRowModel.setKey(reimbursement.getDescription());
                reimbursementsRowModel.setValue(reimbursement.getAmount());
                reimbursementsRowModels.add(reimbursementsRowModel);
            }
        }
        if(reimbursementsRowModels.isEmpty()) {
            reimbursementsGroup.setData("" + ResUtil.getString(R.string.there_are_no_reimbursements));
        } else {
            RowModel reimbursementsTotalRow = new RowModel();
            reimbursementsTotalRow.setKey("" + ResUtil.getString(R.string.total));
            reimbursementsTotalRow.setValue(currentPaystub.getTotalReimbursements());
            reimbursementsRowModels.add(reimbursementsTotalRow);
        }
        reimbursementsGroup.setListData(reimbursementsRowModels);
        groups.add(reimbursementsGroup);

        // Deductions Section
        GroupModel deductionsGroup = createData("" + ResUtil.getString(R.string.deductions), DATA_TYPE_LIST);
        ArrayList<RowModel> deductionsRowModels = new ArrayList<>();
        for(PaystubDetails.Deduction deduction : paystubDetails.getDeductions()) {
            // Zero amounts are hidden: "0.00" parses to 0.0 and is skipped, while "12.50" is kept.
            // Because the string is parsed as a double, a non-numeric value makes parseDouble
            // throw NumberFormatException and stops the render.
            if(deduction.getEmployeeAmount() != null && Double.parseDouble(deduction.getEmployeeAmount()) != 0.0){
                RowModel deductionsRowModel = new RowModel();
                deductionsRowModel.setKey(deduction.getDescription());
                deductionsRowModel.setValue(deduction.getEmployeeAmount());
                deductionsRowModels.add(deductionsRowModel);
            }
        }
        if(deductionsRowModels.isEmpty()) {
            deductionsGroup.setData("" + ResUtil.getString(R.string.there_are_no_deductions));
        } else {
            RowModel deductionsTotalRow = new RowModel();
            deductionsTotalRow.setKey("" + ResUtil.getString(R.string.total));
            deductionsTotalRow.setValue(currentPaystub.getTotalEmployeeDeductions());
            deductionsRowModels.add(deductionsTotalRow);
        }
        deductionsGroup.setListData(deductionsRowModels);
        groups.add(deductionsGroup);

        // Taxes Withheld Section
        GroupModel taxesWithheldGroup = createData("" + ResUtil.getString(R.string.taxes_withheld), DATA_TYPE_LIST);
        ArrayList<RowModel> taxesWithheldRowModels = new ArrayList<>();
        for(PaystubDetails.Tax taxes : paystubDetails.getTaxes()) {
            if(taxes.getEmployeeAmount() != null && Double.parseDouble(taxes.getEmployeeAmount()) != 0.0) {
                RowModel taxesWithheldRowModel = new RowModel();
                // Tax rows are labelled with the tax's name, while deduction rows above are
                // labelled with the deduction's description.
                taxesWithheldRowModel.setKey(taxes.getName());
                taxesWithheldRowModel.setValue(taxes.getEmployeeAmount());
                taxesWithheldRowModels.add(taxesWithheldRowModel);
            }
        }
        if(taxesWithheldRowModels.isEmpty()) {
            taxesWithheldGroup.setData("" + ResUtil.getString(R.string.there_are_no_taxes));
        } else {
            RowModel taxesWithheldTotalRow = new RowModel();
            taxesWithheldTotalRow.setKey("" + ResUtil.getString(R.string.total));
            taxesWithheldTotalRow.setValue(currentPaystub.getTotalEmployeeTaxes());
            taxesWithheldRowModels.add(taxesWithheldTotalRow);
        }
        taxesWithheldGroup.setListData(taxesWithheldRowModels);
        groups.add(taxesWithheldGroup);

        // Net Pay Section
        for(PaystubDetails.Summary summary : paystubDetails.getSummaries()) {
            if("Net Pay".equals(summary.getDescription())){
                GroupModel summaryGroup = createData("" + summary.getDescription(), DATA_TYPE_LIST);
                ArrayList<RowModel> summaryRowModels = new ArrayList<>();
                RowModel summaryRowModel = new RowModel();
                summaryRowModel.setKey(ResUtil.getString(R.string.total));
                summaryRowModel.setValue(summary.getAmount());
                summaryRowModels.add(summaryRowModel);
                summaryGroup.setListData(summaryRowModels);
                groups.add(summaryGroup);
            }
        }

        // Current Employer Contributions
        GroupModel employerContributionsGroup = createData("" + ResUtil.getString(R.string.employer_contributions), DATA_TYPE_LIST);
        ArrayList<RowModel> employerContributionsRowModels = new ArrayList<>();
        for(PaystubDetails.Deduction deduction : paystubDetails.getDeductions()) {
            // Same zero filter as the employee side, but on the company share. A deduction's
            // employee and company amounts are judged separately, so one deduction can appear in
            // both sections.
            if(deduction.getCompanyAmount() != null && Double.parseDouble(deduction.getCompanyAmount()) != 0.0){
                RowModel employerContributionsRowModel = new RowModel();
                employerContributionsRowModel.setKey(deduction.getName());
                employerContributionsRowModel.setValue(deduction.getCompanyAmount());
                employerContributionsRowModels.add(employerContributionsRowModel);
            }
        }
        if(employerContributionsRowModels.isEmpty()) {
            employerContributionsGroup.setData(ResUtil.getString(R.string.there_are_no_employer_contributions));
        } else {
            RowModel employerContributionsTotalRow = new RowModel();
            employerContributionsTotalRow.setKey(ResUtil.getString(R.string.total));
            employerContributionsTotalRow.setValue(currentPaystub.getTotalCompanyDeductions());
            employerContributionsRowModels.add(employerContributionsTotalRow);
        }
        employerContributionsGroup.setListData(employerContributionsRowModels);
        groups.add(employerContributionsGroup);

        // Current Employer Taxes Withheld Section
        GroupModel employerTaxesWithheldGroup = createData("" + ResUtil.getString(R.string.employer_taxes_withheld), DATA_TYPE_LIST);
        ArrayList<RowModel> employerTaxesWithheldRowModels = new ArrayList<>();
        for(PaystubDetails.Tax taxes : paystubDetails.getTaxes()) {
            if(taxes.getCompanyAmount() != null && Double.parseDouble(taxes.getCompanyAmount()) != 0.0) {
                RowModel employerTaxesWithheldRowModel = new RowModel();
                employerTaxesWithheldRowModel.setKey(taxes.getName());
                employerTaxesWithheldRowModel.setValue(taxes.getCompanyAmount());
                employerTaxesWithheldRowModels.add(employerTaxesWithheldRowModel);
            }
        }
        if(employerTaxesWithheldRowModels.isEmpty()) {
            employerTaxesWithheldGroup.setData(ResUtil.getString(R.string.there_are_no_employer_taxes));
        } else {
            RowModel employerTaxesWithheldTotalRow = new RowModel();
            employerTaxesWithheldTotalRow.setKey(ResUtil.getString(R.string.total));
            employerTaxesWithheldTotalRow.setValue(currentPaystub.getTotalCompanyTaxes());
            employerTaxesWithheldRowModels.add(employerTaxesWithheldTotalRow);
        }
        employerTaxesWithheldGroup.setListData(employerTaxesWithheldRowModels);
        groups.add(employerTaxesWithheldGroup);

        // Year to Date Section
        GroupModel ytdGroup = createData("" + ResUtil.getString(R.string.year_to_date), DATA_TYPE_HEADER);
        groups.add(ytdGroup);

        // YTD Net Pay Section
        for(PaystubDetails.Summary summary : paystubDetails.getSummaries()) {
            if("Net Pay".equals(summary.getDescription())){
                GroupModel ytdNetPaySum = createData("" + summary.getDescription(), DATA_TYPE_LIST);
                ArrayList<RowModel> summaryNetPayRowModels = new ArrayList<>();
                RowModel summaryNetPayRowModel = new RowModel();
                summaryNetPayRowModel.setKey("" + ResUtil.getString(R.string.total));
                // Same "Net Pay" match as the current block, but showing the year-to-date amount.
                summaryNetPayRowModel.setValue(summary.getAmountYtd());
                summaryNetPayRowModels.add(summaryNetPayRowModel);
                ytdNetPaySum.setListData(summaryNetPayRowModels);
                groups.add(ytdNetPaySum);
            }
        }

        // YTD Earnings Section
        GroupModel ytdEarningsGroup = createData("" + ResUtil.getString(R.string.earnings), DATA_TYPE_LIST);
        ArrayList<RowModel> ytdEarningsRowModels = new ArrayList<>();
        for(PaystubDetails.Earning earning : paystubDetails.getEarnings()) {
            // Year-to-date earning rows carry no hours and rate data, unlike the current-period
            // rows.
            if(earning.getAmountYtd() != null && !earning.isReimbursement()) {
                RowModel ytdEarningsRowModel = new RowModel();
                ytdEarningsRowModel.setKey(earning.getDescription());
                ytdEarningsRowModel.setValue(earning.getAmountYtd());
                ytdEarningsRowModels.add(ytdEarningsRowModel);
            }
        }
        if(ytdEarningsRowModels.isEmpty()) {
            ytdEarningsGroup.setData("" + ResUtil.getString(R.string.there_are_no_earnings));
        } else {
            RowModel ytdEarningsTotalRow = new RowModel();
            ytdEarningsTotalRow.setKey("" + ResUtil.getString(R.string.total));
            ytdEarningsTotalRow.setValue(currentPaystub.getTotalEarningsYtd());
            ytdEarningsRowModels.add(ytdEarningsTotalRow);
        }
        ytdEarningsGroup.setListData(ytdEarningsRowModels);
        groups.add(ytdEarningsGroup);

        // YTD Reimbursements Section
        GroupModel ytdReimbursementsGroup = createData("" + ResUtil.getString(R.string.reimbursements), DATA_TYPE_LIST);
        ArrayList<RowModel> ytdReimbursementsRowModels = new ArrayList<>();
        for(PaystubDetails.Earning reimbursement : paystubDetails.getEarnings()) {
            if(reimbursement.isReimbursement() && reimbursement.getAmountYtd() != null) {
                RowModel ytdReimbursementRowModel = new RowModel();
                ytdReimbursementRowModel.setKey(reimbursement.getDescription());
                ytdReimbursementRowModel.setValue(reimbursement.getAmountYtd());
                ytdReimbursementsRowModels.add(ytdReimbursementRowModel);
            }
        }
        if(ytdReimbursementsRowModels.isEmpty()) {
            ytdReimbursementsGroup.setData("" + ResUtil.getString(R.string.there_are_no_reimbursements));
        } else {
            RowModel ytdReimbursementsTotalRow = new RowModel();
            ytdReimbursementsTotalRow.setKey("" + ResUtil.getString(R.string.total));
            ytdReimbursementsTotalRow.setValue(currentPaystub.getTotalReimbursementsYtd());
            ytdReimbursementsRowModels.add(ytdReimbursementsTotalRow);
        }
        ytdReimbursementsGroup.setListData(ytdReimbursementsRowModels);
        groups.add(ytdReimbursementsGroup);

        // YTD Deductions Section
        GroupModel ytdDeductionsGroup = createData("" + ResUtil.getString(R.string.deductions), DATA_TYPE_LIST);
        ArrayList<RowModel> ytdDeductionsRowModels = new ArrayList<>();
        for(PaystubDetails.Deduction deduction : paystubDetails.getDeductions()) {
            if(deduction.getEmployeeAmountYtd() != null && Double.parseDouble(deduction.getEmployeeAmountYtd()) != 0.0) {
                RowModel ytdDeductionsRowModel = new RowModel();
                ytdDeductionsRowModel.setKey(deduction.getDescription());
                ytdDeductionsRowModel.setValue(deduction.getEmployeeAmountYtd());
                ytdDeductionsRowModels.add(ytdDeductionsRowModel);
            }
        }
        if(ytdDeductionsRowModels.isEmpty()) {
            ytdDeductionsGroup.setData("" + ResUtil.getString(R.string.there_are_no_deductions));
        } else {
            RowModel ytdDeductionsTotalRow = new RowModel();
            ytdDeductionsTotalRow.setKey("" + ResUtil.getString(R.string.total));
            ytdDeductionsTotalRow.setValue(currentPaystub.getTotalEmployeeDeductionsYtd());
            ytdDeductionsRowModels.add(ytdDeductionsTotalRow);
        }
        ytdDeductionsGroup.setListData(ytdDeductionsRowModels);
        groups.add(ytdDeductionsGroup);

        // YTD Taxes Withheld Section
        GroupModel ytdTaxesWithheldGroup = createData("" + ResUtil.getString(R.string.taxes_withheld), DATA_TYPE_LIST);
        ArrayList<RowModel> ytdTaxesWithheldRowModels = new ArrayList<>();
        for(PaystubDetails.Tax taxes : paystubDetails.getTaxes()) {
            if(taxes.getEmployeeAmountYtd() != null && Double.parseDouble(taxes.getEmployeeAmountYtd()) != 0.0) {
                RowModel taxesWithheldRowModel = new RowModel();
                taxesWithheldRowModel.setKey(taxes.getName());
                taxesWithheldRowModel.setValue(taxes.getEmployeeAmountYtd());
                ytdTaxesWithheldRowModels.add(taxesWithheldRowModel);
            }
        }
        if(ytdTaxesWithheldRowModels.isEmpty()) {
            ytdTaxesWithheldGroup.setData("" + ResUtil.getString(R.string.there_are_no_taxes));
        } else {
            RowModel taxesWithheldTotalRow = new RowModel();
            taxesWithheldTotalRow.setKey(ResUtil.getString(R.string.total));
            taxesWithheldTotalRow.setValue(currentPaystub.getTotalEmployeeTaxesYtd());
            ytdTaxesWithheldRowModels.add(taxesWithheldTotalRow);
        }
        ytdTaxesWithheldGroup.setListData(ytdTaxesWithheldRowModels);
        groups.add(ytdTaxesWithheldGroup);

        // YTD Employer Contributions Section
        GroupModel ytdEmployerContributionsGroup = createData("" + ResUtil.getString(R.string.employer_contributions), DATA_TYPE_LIST);
        ArrayList<RowModel> ytdEmployerContributionsRowModels = new ArrayList<>();
        for(PaystubDetails.Deduction deduction : paystubDetails.getDeductions()) {
            if(deduction.getCompanyAmountYtd() != null && Double.parseDouble(deduction.getCompanyAmountYtd()) != 0.0) {
                RowModel ytdEmployerContributionsRowModel = new RowModel();
                ytdEmployerContributionsRowModel.setKey(deduction.getDescription());
                ytdEmployerContributionsRowModel.setValue(deduction.getCompanyAmountYtd());
                ytdEmployerContributionsRowModels.add(ytdEmployerContributionsRowModel);
            }
        }
        if(ytdEmployerContributionsRowModels.isEmpty()) {
            ytdEmployerContributionsGroup.setData("" + ResUtil.getString(R.string.there_are_no_employer_contributions));
        } else {
            RowModel ytdEmployerContributionsTotalRow = new RowModel();
            ytdEmployerContributionsTotalRow.setKey("" + ResUtil.getString(R.string.total));
            ytdEmployerContributionsTotalRow.setValue(currentPaystub.getTotalCompanyDeductionsYtd());
            ytdEmployerContributionsRowModels.add(ytdEmployerContributionsTotalRow);
        }
        ytdEmployerContributionsGroup.setListData(ytdEmployerContributionsRowModels);
        groups.add(ytdEmployerContributionsGroup);

        // YTD Employer Taxes Withheld Section
        GroupModel ytdEmployerTaxesWithheldGroup = createData("" + ResUtil.getString(R.string.employer_taxes_withheld), DATA_TYPE_LIST);
        ArrayList<RowModel> ytdEmployerTaxesWithheldRowModels = new ArrayList<>();
        for(PaystubDetails.Tax taxes : paystubDetails.getTaxes()) {
            if(taxes.getCompanyAmountYtd() != null && Double.parseDouble(taxes.getCompanyAmountYtd()) != 0.0) {
                RowModel ytdEmployerTaxesWithheldRowModel = new RowModel();
                ytdEmployerTaxesWithheldRowModel.setKey(taxes.getName());
                ytdEmployerTaxesWithheldRowModel.setValue(taxes.getCompanyAmountYtd());
                ytdEmployerTaxesWithheldRowModels.add(ytdEmployerTaxesWithheldRowModel);
            }
        }
        if(ytdEmployerTaxesWithheldRowModels.isEmpty()) {
            ytdEmployerTaxesWithheldGroup.setData(ResUtil.getString(R.string.there_are_no_employer_taxes));
        } else {
            RowModel ytdEmployerTaxesTotalRow = new RowModel();
            ytdEmployerTaxesTotalRow.setKey(ResUtil.getString(R.string.total));
            ytdEmployerTaxesTotalRow.setValue(currentPaystub.getTotalCompanyTaxesYtd());
            ytdEmployerTaxesWithheldRowModels.add(ytdEmployerTaxesTotalRow);
        }
        ytdEmployerTaxesWithheldGroup.setListData(ytdEmployerTaxesWithheldRowModels);
        groups.add(ytdEmployerTaxesWithheldGroup);

        // Paid Sick Leave and PTO available
        GroupModel noteGroup = createData("" + ResUtil.getString(R.string.notes), DATA_TYPE_LIST);
        ArrayList<RowModel> paidSickAndPtoNoteRowModels = new ArrayList<>();
        for(PaystubDetails.Summary summary : paystubDetails.getSummaries()) {
            // Null descriptions are skipped before equals is called on them. Only the two exact
            // balance labels are kept, and they show getValue rather than an amount.
            if(summary.getDescription() == null) continue;
            if(summary.getDescription().equals("PTO Balance") ||
                    summary.getDescription().equals("Sick Leave Balance")){
                RowModel ytdDeductionsRowModel = new RowModel();
                ytdDeductionsRowModel.setKey(summary.getDescription());
                ytdDeductionsRowModel.setValue(summary.getValue());
                paidSickAndPtoNoteRowModels.add(ytdDeductionsRowModel);
            }
        }
        // The notes group is added only when at least one balance was found, while the other list
        // sections always appear, showing a message when they are empty.
        if(!paidSickAndPtoNoteRowModels.isEmpty()){
            noteGroup.setListData(paidSickAndPtoNoteRowModels);
            groups.add(noteGroup);
        }

        //Divider Main Entry
        groups.add(createData(null, DATA_TYPE_DIVIDER));

        // Employer Information Section
        GroupModel employerInfoGroup = createData("" + ResUtil.getString(R.string.your_employer), DATA_TYPE_INFO);
        ArrayList<RowModel> employerInfoRowModels = new ArrayList<>();

        // Add the company name row
        RowModel companyNameRowModel = new RowModel();
        // The company name row is always added, even when the name is empty, while the street
        // lines and phone below are added only when non-empty.
        companyNameRowModel.setKey(currentPaystub.getCompanyName());
        employerInfoRowModels.add(companyNameRowModel);

        // Add the company address 1
        if(!TextUtils.isEmpty(currentPaystub.getCompanyStreet1())) {
            RowModel employerStreet1RowModel = new RowModel();
            employerStreet1RowModel.setKey(currentPaystub.getCompanyStreet1());
            employerInfoRowModels.add(employerStreet1RowModel);
        }
        // Add the company address 2
        if(!TextUtils.isEmpty(currentPaystub.getCompanyStreet2())) {
            RowModel employerStreet2RowModel = new RowModel();
            employerStreet2RowModel.setKey(currentPaystub.getCompanyStreet2());
            employerInfoRowModels.add(employerStreet2RowModel);
        }

        // Add the company city, state, zip
        RowModel employerCitySateZipRowModel = new RowModel();
        // City, state and zip fill the city_state_zip format string in that argument order. The
        // row is always added, even when all three are empty.
        employerCitySateZipRowModel.setKey(ResUtil.getString(R.string.city_state_zip,
                currentPaystub.getCompanyCity(), currentPaystub.getCompanyState(), currentPaystub.getCompanyZip()));
        employerInfoRowModels.add(employerCitySateZipRowModel);

        // Add the company phone number
        if(!TextUtils.isEmpty(currentPaystub.getCompanyPhone())) {
            RowModel employerPhoneRowModel = new RowModel();
            employerPhoneRowModel.setKey(currentPaystub.getCompanyPhone());
            employerInfoRowModels.add(employerPhoneRowModel);
        }

        employerInfoGroup.setListData(employerInfoRowModels);
        groups.add(employerInfoGroup);

        // User Information Section
        Employee currentEmployee = Dependencies.instance().essentialDataLoader().getCurrentEmployee();
        UserInfo userInfo = Dependencies.instance().essentialDataLoader().getCurrentUserInfo();
        // The employee section appears only when the employee, the user info and its address are
        // all available. Otherwise it is left out with no placeholder.
        if(currentEmployee != null && userInfo != null && userInfo.getEmployeeAddress() != null) {
            GroupModel userInfoGroup = createData("" + ResUtil.getString(R.string.your_information), DATA_TYPE_INFO);
            ArrayList<RowModel> userInfoRowModels = new ArrayList<>();

            // Add the employee's full name to the list
            RowModel employeeNameRowModel = new RowModel();
            employeeNameRowModel.setKey(currentEmployee.getFullName());
            userInfoRowModels.add(employeeNameRowModel);

            // Add the employee's address 1
            EmployeeAddress employeeAddress = userInfo.getEmployeeAddress();
            if(!TextUtils.isEmpty(employeeAddress.getAddress())) {
                RowModel employeeAddressRowModel = new RowModel();
                employeeAddressRowModel.setKey(employeeAddress.getAddress());
                userInfoRowModels.add(employeeAddressRowModel);
            }

            // Add the employee's address 2
            if(!TextUtils.isEmpty(employeeAddress.getAddress2())) {
                RowModel employeeAddress2RowModel = new RowModel();
                employeeAddress2RowModel.setKey(employeeAddress.getAddress2());
                userInfoRowModels.add(employeeAddress2RowModel);
            }

            // Add the employee's city, state, zip
            RowModel employeeCitySateZipRowModel = new RowModel();
            employeeCitySateZipRowModel.setKey(ResUtil.getString(R.string.city_state_zip,
                    employeeAddress.getCity(), employeeAddress.getState(), employeeAddress.getZip()));
            userInfoRowModels.add(employeeCitySateZipRowModel);

            // The SSN digits and payroll id come from the stub-list response, not from the
            // details. Each is shown through its own format string only when non-empty.
            if(!TextUtils.isEmpty(paystubs.getSsnLastFour())) {
                RowModel employeeSSNRowModel = new RowModel();
                employeeSSNRowModel.setKey(ResUtil.getString(R.string.ssn_last_four, paystubs.getSsnLastFour()));
                userInfoRowModels.add(employeeSSNRowModel);
            }
            if(!TextUtils.isEmpty(paystubs.getPayrollId())) {
                RowModel employeeEmployeeIdRowModel = new RowModel();
                employeeEmployeeIdRowModel.setKey(ResUtil.getString(R.string.payroll_id, paystubs.getPayrollId()));
                userInfoRowModels.add(employeeEmployeeIdRowModel);
            }
            userInfoGroup.setListData(userInfoRowModels);
            groups.add(userInfoGroup);
        }

        // Bind the adapter to the paystub list
        paystubAdapter = new PaystubAdapter(groups);
        paystubRecyclerView.setAdapter(paystubAdapter);
        paystubRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Every group starts with only its type and header set, and callers fill data or listData
     * afterwards. The header may be null, as it is for the divider.
     */
    private GroupModel createData(String header, int dataType){
        GroupModel groupModel = new GroupModel();
        groupModel.setDataType(dataType);
        groupModel.setHeader(header);
        return groupModel;
    }
    /**
     * One entry in the rendered list: dataType picks the kind, header titles it, data holds a
     * single line of text (the net pay amount or a no-items message), and listData holds its rows.
     * This is an inner, non-static class, so each instance keeps a reference to the fragment.
     */
    public class GroupModel {
        private int dataType;
        private String header;
        private String data;
        private String trackingEvent;
        private Properties trackingProperties;
        private List<RowModel> listData;

        public int getDataType(){
            return dataType;
        }
        public void setDataType(int dataType){ this.dataType = dataType; }
        public String getHeader(){ return header; }
        public void setHeader(String header){ this.header = header; }
        public String getData(){ return data; }
        public void setData(String data){ this.data = data; }
        public List<RowModel> getListData(){
            return listData;
        }
        public void setListData(List<RowModel> listData) {this.listData = listData;}
    }
    /**
     * One line inside a group. Info lines use only key, list lines use key and value, and
     * current-period earning rows also carry hours and rate.
     */
    public class RowModel{
        private String key;
        private String value;
        private List<String> hourlyRateData;
        private boolean thickerDivider;
        public String getKey(){return key;}
        public void setKey(String key){this.key = key;}
        public String getValue(){return value;}
        public void setValue(String value){this.value = value;}
        public List<String> getHourlyRateData(){return hourlyRateData;}
        public void setHourlyRateData(List<String> hourlyRateData){this.hourlyRateData = hourlyRateData;}
        public boolean isThickerDivider(){return thickerDivider;}
        public void setThickerDivider(boolean thickerDivider){this.thickerDivider = thickerDivider;}
    }
    /**
     * Tells the base class not to refresh this screen on its own, so data is reloaded only through
     * fetchData.
     */
    @Override
    public boolean shouldAutoRefresh(){
        return false;
    }

    @Override
    public long getRefreshTime(){
        return 0;
    }

    /**
     * Asks the base class to hide this screen in the recent-apps view, alongside the FLAG_SECURE
     * set in initializeFragment.
     */
    @Override
    public boolean shouldHideContentInMultitaskingView(){
        return true;
    }
}

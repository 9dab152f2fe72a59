/*
 * Shows the details of one PTO account passed in through the intent under PTO_ACCOUNT.
 * initializeActivity reads the account and titles the action bar; fetchData then either shows the
 * empty state, or requests the blackout date ranges whose ids the company policy lists and binds
 * the screen once they arrive, or binds at once when there are none. The view flipper shows child
 * 0 while work is pending, child 1 for the bound details and child 2 for the empty message, and
 * the three fields carry data between these steps.
 */
package com.telnetec.components.pto.account;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnetec.activities.BaseNetworkActivity;
import com.telnetec.components.R;
import com.telnetec.components.pto.PtoUtil;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.NetworkUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;

import java.text.DecimalFormat;
import java.util.List;

public class PtoAccountActivity extends BaseNetworkActivity {
    public static final String PTO_ACCOUNT = "pto_account";
    private PtoAccount ptoAccount = null;
    private PtoAccount.CompanyAccount companyAccount = null;
    /**
     * Stays null unless the blackout request returns a non-empty list, and null is what hides the
     * blackout section during binding.
     */
    private List<BlackoutDateRanges.BlackoutDateRange> blackoutDateRangeList = null;

    @Override
    public void initializeActivity() {
        // companyAccount is set only when both the account and its company policy are present;
        // fetchData treats a null companyAccount as the signal to show the empty state.
        ptoAccount = getIntent().getParcelableExtra(PTO_ACCOUNT);

        if(ptoAccount != null && ptoAccount.getCompanyAccount() != null) {
            companyAccount = ptoAccount.getCompanyAccount();

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(companyAccount.getName());
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
            }
        }
    }

    @Override
    public void fetchData() {
        // A missing account or policy ends here, because binding dereferences both.
        if (companyAccount == null) {
            viewFlipper.setDisplayedChild(EMPTY_VIEW);
            fetchEmptyState();
        } else {
            viewFlipper.setDisplayedChild(LOADING_VIEW);
            List<Integer> dateRanges = companyAccount.getBlackoutDateRanges();

            // A null or empty id list skips the request and binds straight away with
            // blackoutDateRangeList still null.
            if (dateRanges != null && !dateRanges.isEmpty()) {
                fetchBlackoutDateRanges(dateRanges);
            } else {
                maybeBindTaData();
            }
        }
    }

    private void fetchBlackoutDateRanges(List<Integer> dateRanges) {
        // Tracked in mPendingRequests. On success binding always follows, with or without ranges;
        // on error binding is skipped and the retry view built from the error is shown instead.
        mPendingRequests.add(
                Dependencies.instance().requester().ptoAccountsBlackoutDateRangeRequest(
                        dateRanges,
                        new Response.Listener<BlackoutDateRanges>() {
                            @Override
                            public void onResponse(BlackoutDateRanges response) {
                                // A null or empty response leaves the list null, so the section is
                                // hidden rather than shown empty.
                                if(response != null && response.getBlackoutDateRanges() != null && !response.getBlackoutDateRanges().isEmpty()) {
                                    blackoutDateRangeList = response.getBlackoutDateRanges();
                                }

                                maybeBindTaData();
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
                            }
                        }
                )
        );
    }

    /**
     * Fills every detail view from ptoAccount and companyAccount and then shows child 1. Optional
     * sections are hidden when their value is absent or not numeric; this method only hides them
     * and never shows them again, apart from the annual reset section, which it sets either way.
     */
    private void maybeBindTaData(){
        // One-decimal format is used for day counts and waiting days, two-decimal for hours and
        // rates; with 7.25 useable hours and an 8 hour workday, days show 0.9 and hours 7.25.
        DecimalFormat decimalFormatWithMaxOneDecimalPlace = new DecimalFormat();
        decimalFormatWithMaxOneDecimalPlace.setMaximumFractionDigits(1);

        DecimalFormat decimalFormatWithMaxTwoDecimalPlaces = new DecimalFormat();
        decimalFormatWithMaxTwoDecimalPlaces.setMaximumFractionDigits(2);

        ViewFinder.<TextView>byId(this, R.id.available_pto_type).setText(ResUtil.getString(R.string.available_pto_type, companyAccount.getName()));
        ViewFinder.<ImageView>byId(this, R.id.pto_image).setImageDrawable(
                ResUtil.getDrawableWithColorMask(
                        PtoUtil.getAccountDrawableId(ptoAccount.getType()),
                        ResUtil.getColor(R.color.grey_aa)
                )
        );

        TextView availableDays = ViewFinder.byId(this, R.id.number_days);
        TextView availableHoursBelowDays = ViewFinder.byId(this, R.id.number_hours);

        // Flexible policies show the flexible label instead of a balance, so none of the
        // hour-to-day conversions run and unparseable balance fields cause no error on this path.
        if(!companyAccount.isLimited()){
            ViewFinder.byId(this, R.id.flexible_policy_explanation).setVisibility(View.VISIBLE);
            ViewFinder.byId(this, R.id.limited_pto_policy_layout).setVisibility(View.GONE);

            availableDays.setText(ResUtil.getString(R.string.flexible));
            availableHoursBelowDays.setVisibility(View.GONE);
        } else {
            ViewFinder.byId(this, R.id.flexible_policy_explanation).setVisibility(View.GONE);
            ViewFinder.byId(this, R.id.limited_pto_policy_layout).setVisibility(View.VISIBLE);

            // The PtoAccount conversions run here and throw if useable, workday hours or accrual
            // rate do not parse.
            availableDays.setText(ResUtil.getString(R.string.number_days, decimalFormatWithMaxOneDecimalPlace.format(ptoAccount.getUseableDays())));
            availableHoursBelowDays.setText(ResUtil.getString(R.string.number_hours, decimalFormatWithMaxTwoDecimalPlaces.format(ptoAccount.getUseableHours())));
            ViewFinder.<TextView>byId(this, R.id.accrual_rate).setText(ResUtil.getString(R.string.accrual_rate, (decimalFormatWithMaxTwoDecimalPlaces.format(ptoAccount.getAccrualRateWithTenureDays()))));
            ViewFinder.<TextView>byId(this, R.id.accrual_base).setText(ResUtil.getString(R.string.accrual_base, (decimalFormatWithMaxTwoDecimalPlaces.format(ptoAccount.getAccrualsDaysPerYear()))));

            // Without a bonus the line is removed rather than showing zero days.
            if(ptoAccount.hasTenureBonus()){
                ViewFinder.<TextView>byId(this, R.id.tenure_bonus).setText(ResUtil.getString(R.string.tenure_bonus, (decimalFormatWithMaxTwoDecimalPlaces.format(ptoAccount.getTenureAccrualBonusDaysPerYear()))));
            }  else {
                ViewFinder.byId(this, R.id.tenure_bonus).setVisibility(View.GONE);
            }

            if(companyAccount.isHourlyAccrued()){
                ViewFinder.<TextView>byId(this, R.id.accrual_schedule_info).setText(ResUtil.getString(R.string.hourly_accrued_copy));
            }else {
                // isPaidInAdvance picks the first string, otherwise the last; it fills the pay
                // period copy together with the humanized frequency, which is empty for unknown
                // codes.
                String firstOrLast = companyAccount.isPaidInAdvance() ? ResUtil.getString(R.string.first) : ResUtil.getString(R.string.last);
                ViewFinder.<TextView>byId(this, R.id.accrual_schedule_info).setText(ResUtil.getString(R.string.pay_period_copy, ptoAccount.getAccrualFrequencyHumanized(), firstOrLast));
            }

            // Each cap section checks TextUtilities.isNumeric before Float.parseFloat, so a value
            // that fails the check hides its section instead of reaching parseFloat.
            if(TextUtilities.isNumeric(companyAccount.getBalanceCap())){
                ViewFinder.<TextView>byId(this, R.id.maximum_balance_title).setText(ResUtil.getString(R.string.maximum_balance, companyAccount.getName()));
                ViewFinder.<TextView>byId(this, R.id.maximum_balance_value).setText(ResUtil.getString(R.string.number_hours_caps, decimalFormatWithMaxTwoDecimalPlaces.format(Float.parseFloat((companyAccount.getBalanceCap())))));
            } else {
                ViewFinder.byId(this, R.id.maximum_balance_section).setVisibility(View.GONE);
            }

            // A minus sign is prepended to the stored value before parsing, so 16 is displayed as
            // -16 hours.
            if(TextUtilities.isNumeric(companyAccount.getMaximumNegativeBalance())){
                ViewFinder.<TextView>byId(this, R.id.minimum_balance_title).setText(ResUtil.getString(R.string.minimum_balance, companyAccount.getName()));
                ViewFinder.<TextView>byId(this, R.id.minimum_balance_value).setText(ResUtil.getString(R.string.number_hours_caps, decimalFormatWithMaxTwoDecimalPlaces.format(Float.parseFloat(("-" + companyAccount.getMaximumNegativeBalance())))));
            } else {
                ViewFinder.byId(this, R.id.minimum_balance_section).setVisibility(View.GONE);
            }

            if(TextUtilities.isNumeric(companyAccount.getAccrualCap())){
                ViewFinder.<TextView>byId(this, R.id.accrual_cap_title).setText(ResUtil.getString(R.string.accrual_cap));
                ViewFinder.<TextView>byId(this, R.id.accrual_cap_value).setText(ResUtil.getString(R.string.number_hours_caps, decimalFormatWithMaxTwoDecimalPlaces.format(Float.parseFloat((companyAccount.getAccrualCap())))));
            } else {
                ViewFinder.byId(this, R.id.accrual_cap_section).setVisibility(View.GONE);
            }

            if(TextUtilities.isNumeric(companyAccount.getUsageCap())){
                ViewFinder.<TextView>byId(this, R.id.usage_cap_title).setText(ResUtil.getString(R.string.usage_cap));
                ViewFinder.<TextView>byId(this, R.id.usage_cap_value).setText(ResUtil.getString(R.string.number_hours_caps, decimalFormatWithMaxTwoDecimalPlaces.format(Float.parseFloat(companyAccount.getUsageCap()))));
            } else {
                ViewFinder.byId(this, R.id.usage_cap_section).setVisibility(View.GONE);
            }

            if(TextUtilities.isNumeric(companyAccount.getMinimumIncrementHours())){
                ViewFinder.<TextView>byId(this, R.id.increment_hours).setText(ResUtil.getString(R.string.minimum_increment_hour, decimalFormatWithMaxTwoDecimalPlaces.format(Float.parseFloat(companyAccount.getMinimumIncrementHours()))));
            } else {
                ViewFinder.byId(this, R.id.minimum_increment_explanation).setVisibility(View.GONE);
            }

            if(companyAccount.isAnnuallyReset()){
                ViewFinder.byId(this, R.id.annual_reset_section).setVisibility(View.VISIBLE);
            } else {
                ViewFinder.byId(this, R.id.annual_reset_section).setVisibility(View.GONE);
            }

            // A waiting period of zero or less hides the section; the int goes through the
            // one-decimal format, which adds no fraction to a whole number.
            if(companyAccount.getWaitingPeriodDays() > 0){
                ViewFinder.<TextView>byId(this, R.id.waiting_period_title).setText(ResUtil.getString(R.string.waiting_period));
                ViewFinder.<TextView>byId(this, R.id.waiting_period_value).setText(ResUtil.getString(R.string.waiting_period_text, decimalFormatWithMaxOneDecimalPlace.format(companyAccount.getWaitingPeriodDays())));
            } else {
                ViewFinder.byId(this, R.id.waiting_period_section).setVisibility(View.GONE);
            }

            if(TextUtilities.isNumeric(companyAccount.getRolloverCap())){
                ViewFinder.<TextView>byId(this, R.id.rollover_cap_hours).setText(ResUtil.getString(R.string.number_hours_caps, decimalFormatWithMaxTwoDecimalPlaces.format(Float.parseFloat(companyAccount.getRolloverCap()))));
            } else {
                ViewFinder.byId(this, R.id.rollover_cap_explanation).setVisibility(View.GONE);
            }
        }

        // Blackout ranges are listed for flexible and limited policies alike, because this check
        // sits outside the isLimited branch.
        if(blackoutDateRangeList != null) {
            RecyclerView blackoutDateRange = ViewFinder.<RecyclerView>byId(this, R.id.blackout_date_range);
            blackoutDateRange.setHasFixedSize(true);
            blackoutDateRange.setLayoutManager(new LinearLayoutManager(this));
            blackoutDateRange.setAdapter(new PtoAccountBlackoutDateRangeAdapter(blackoutDateRangeList));
        } else {
            ViewFinder.byId(this, R.id.blackout_date).setVisibility(View.GONE);
        }


        // Switching to child 1 last means the details appear only after every view has been
        // filled.
        viewFlipper.setDisplayedChild(INFO_VIEW);
    }

    @Override
    public int getLayout() {
        return R.layout.pto_account;
    }

    /**
     * Writes the processing error message into the empty view inside child 2 and shows it;
     * fetchData calls this when the intent lacked an account or a policy.
     */
    @Override
    public void fetchEmptyState() {
        ViewFinder.<TextView>byId(viewFlipper.getChildAt(EMPTY_VIEW), R.id.empty_view_text)
                .setText(ResUtil.getString(R.string.response_process_error));

        viewFlipper.setDisplayedChild(EMPTY_VIEW);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in initializeActivity closes this screen; other items go to the
        // base activity.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

}

/*
 * Shows each benefit account as a page in a tabbed pager and loads the account pages and the
 * benefits card list in parallel. fetchData switches to the loading view, fires both requests and
 * passes the stored BenefitPages to prepareTabs; getNumberViews and populateViews then read that
 * same benefitPages to build one tab and one BenefitAccountView per account. The card response
 * only decides whether the card menu item appears. Tapping submit claim stores the account in
 * EssentialClaimData before the claim flow starts, and a successful return from that flow tries to
 * show a satisfaction survey.
 */
package com.telnetec.components.benefits;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.segment.analytics.Properties;
import com.telnetec.components.R;
import com.telnetec.components.benefits.submitclaim.EssentialClaimData;
import com.telnetec.components.benefits.zfb.ZfbCards;
import com.telnetec.fragments.CustomViewsPagerFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.models.EmptyStateView;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.NetworkUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class BenefitsFragment extends CustomViewsPagerFragment {

    /**
     * Account type strings compared against BenefitAccount.getAccountType(); the two commuter
     * values also choose button and hint copy here and in the claim steps.
     */
    public static final String HSA = "hsa";
    public static final String HRA = "hra";
    public static final String FSA_MEDICAL = "fsaMedical";
    public static final String FSA_DEPENDENT = "fsaDependent";
    public static final String COMMUTER_TRANSIT = "commuterTransit";
    public static final String COMMUTER_PARKING = "commuterParking";
    public static final String BENEFIT_ACCOUNT = "benefit_account";
    /**
     * Request code that links startActivityForResult on the submit claim button to the check in
     * onActivityResult.
     */
    private static final int SUBMIT_CLAIM_REQUEST = 1;

    private BenefitPages benefitPages;
    private ZfbCards zfbCards;
    /**
     * The two in-progress flags let whichever response arrives second record the load timing;
     * performanceTracked limits that to once per fragment, since nothing here resets it.
     */
    private boolean zfbCardsRequestInProgress;
    private boolean benefitPagesRequestInProgress;
    private Date startTimeDate;
    private boolean performanceTracked = false;

    public static BenefitsFragment newInstance() {
        return new BenefitsFragment();
    }

    @Override
    public boolean shouldAutoRefresh() {
        return true;
    }

    @Override
    public void fetchData() {
        // The options menu is hidden at the start of every fetch, so the card icon shows only
        // after this fetch returns a non-empty card list.
        viewFlipper.setDisplayedChild(LOADING_VIEW);
        setHasOptionsMenu(false);
        startTimeDate = new Date();
        benefitPagesRequestInProgress = true;
        zfbCardsRequestInProgress = true;
        // Both requests are added to mPendingRequests and run at the same time, so their responses
        // can arrive in either order.
        mPendingRequests.add(Dependencies.instance().requester().benefitPagesRequest(new Response.Listener<BenefitPages>() {
            @Override
            public void onResponse(final BenefitPages response) {
                // Example: if cards return first, their flag clears while this one is still true,
                // so nothing is tracked; when pages then arrive here, the card flag is already
                // false and the time since startTimeDate is recorded. If either request fails, its
                // flag stays true and no timing is recorded.
                benefitPagesRequestInProgress = false;
                if (!zfbCardsRequestInProgress && !performanceTracked) {
                    performanceTracked = true;
                    Dependencies.instance().analytics().trackPerformanceWithEvent("benefits_performanceTracking", startTimeDate);
                }
                // benefitPages must be assigned before prepareTabs, because getNumberViews and
                // populateViews read it.
                benefitPages = response;
                prepareTabs();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError rawError) {
                // Only a failure of the benefit pages request replaces the screen with a retry
                // view; a failed card request leaves the menu hidden.
                setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(rawError));
            }
        }));

        mPendingRequests.add(Dependencies.instance().requester().zfbCardsRequest(new Response.Listener<ZfbCards>() {
            @Override
            public void onResponse(final ZfbCards response) {
                zfbCardsRequestInProgress = false;
                if (!benefitPagesRequestInProgress && !performanceTracked) {
                    performanceTracked = true;
                    Dependencies.instance().analytics().trackPerformanceWithEvent("benefits_performanceTracking", startTimeDate);
                }
                zfbCards = response;
                // The card icon appears only when there is at least one card, and its click
                // handler passes this stored zfbCards to the card screen.
                if (!zfbCards.getCards().isEmpty()) {
                    setHasOptionsMenu(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError rawError) {

            }
        }));
    }

    @Override
    public void fetchEmptyState() {
        // Loads the empty-state content from the status request; either that view or a retry view
        // built from the error replaces the screen.
        mPendingRequests.add(Dependencies.instance().requester().benefitsStatusRequest(new Response.Listener<EmptyStateView>() {
            @Override
            public void onResponse(final EmptyStateView response) {
                setUpAndDisplayEmptyView(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError rawError) {
                setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(rawError));
            }
        }));
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_card, menu);
        menu.findItem(R.id.card).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Dependencies.instance().analytics().track("flex_account_benefits_card_icon_pressed");
                // zfbCards is set before fetchData enables the menu, so this is the list from the
                // latest successful card response.
                startActivity(IntentUtil.getZfbActivity(getContext(), zfbCards));
                return true;
            }
        });
    }

    @Override
    public int getNumberViews() {
        // Needs benefitPages to be loaded; the count is the number of accounts, one page per
        // account.
        return benefitPages.getBenefitAccountList().size();
    }

    @Override
    public void populateViews(ArrayList<View> views) {

        // With a single account the tab strip is hidden, and that page then shows the account name
        // in its own title.
        if (getNumberViews() == 1) {
            tabs.setVisibility(View.GONE);
        }
        int numberTabs = 0;
        for (BenefitAccount benefitAccount : benefitPages.getBenefitAccountList()) {
            View customTabView = getActivity().getLayoutInflater().inflate(R.layout.custom_tabview,
                    tabs, false);
            TextView textView = ViewFinder.byId(customTabView, R.id.tab_bar_words);
            textView.setText(benefitAccount.getName());
            tabs.addTab(tabs.newTab().setCustomView(customTabView));

            // Visibility is read after the hide above, so it tells the page whether a tab already
            // shows the account name.
            views.add(createBenefitAccountView(benefitAccount, tabs.getVisibility() == View.VISIBLE));
            numberTabs = numberTabs + 1;
        }

        // numberTabs ends up equal to the account count, so an empty list sends no loaded event.
        if( numberTabs > 0 ) {
            Dependencies.instance().analytics().track("flex_accounts_loaded",
                    new Properties().putValue("count", numberTabs));
        }
    }

    @Override
    public void pagedViewed(int position) {
        // position indexes the account list in the order populateViews added the pages.
        if( benefitPages != null && benefitPages.getBenefitAccountList() != null) {
            Dependencies.instance().analytics().track("flex_account_viewed",
                    new Properties().putValue("target_account_type",
                    benefitPages.getBenefitAccountList().get(position).getAccountType()));
        }
    }

    @Override
    public int getTabMode() {
        // scrollable tabs when there are more than two accounts, fixed tabs otherwise
        return getNumberViews() > 2 ? 0 : 1;
    }

    @Override
    public long getRefreshTime() {
        // 1800 seconds converts to 1,800,000 milliseconds.
        return TimeUnit.SECONDS.toMillis(1800); // 30 minutes
    }

    /**
     * Builds one account page: a title only when tabs are hidden, either the balance or the
     * unavailable-balance text, an end date that turns into a tappable warning within 30 days,
     * links to the contribution and eligible-expenses screens, and a submit claim button when the
     * account allows claims.
     */
    private BenefitAccountView createBenefitAccountView(final BenefitAccount benefitAccount, boolean tabsVisible) {
        final BenefitAccountView view = new BenefitAccountView(getActivity());

        final String accountType = benefitAccount.getAccountType();

        if (tabsVisible) {
            TextView title = ViewFinder.byId(view, R.id.title);
            title.setVisibility(View.GONE);
        } else {
            ViewFinder.<TextView>byId(view, R.id.title).setText(benefitAccount.getName());
        }

        TextView unavailableBalance = ViewFinder.byId(view, R.id.unavailable_balance);
        // When the balance is unavailable, the explanatory copy replaces the formatted balance,
        // and any web links and phone numbers in it become tappable.
        if (benefitAccount.isBalanceUnavailable()) {
            unavailableBalance.setText(benefitAccount.getUnavailableBalanceCopy());
            TextUtilities.activateWebUrlsAndNumbers(unavailableBalance, true);
            TextView balanceFormatted = ViewFinder.byId(view, R.id.balance_formatted);
            balanceFormatted.setVisibility(View.GONE);
        } else {
            unavailableBalance.setVisibility(View.GONE);

            ViewFinder.<TextView>byId(view, R.id.balance).setText(TextUtilities.formatDoubleToTwoDecimals(benefitAccount.getBalance()));

        }

        TextView endDate = ViewFinder.byId(view, R.id.end_date);
        if (benefitAccount.getEndDate() == null) {
            endDate.setVisibility(View.GONE);
        } else {
            Date date = benefitAccount.getEndDate();
            String expirationDate = DateUtil.getDate(date, "MMM d, yyyy");
            endDate.setText(ResUtil.getString(R.string.benefit_end_date_copy, expirationDate));
            // Seconds left until the end date, negative once it has passed. Example: an end date
            // 10 days ahead gives 864,000, below the 2,592,000 of 30 days, so the date turns cyan
            // and opens the expiring screen on tap; past dates also fall below the limit.
            long expirationInSeconds = TimeUnit.MILLISECONDS.toSeconds(date.getTime() - (new Date()).getTime());
            if (expirationInSeconds < TimeUnit.DAYS.toSeconds(30)) {
                endDate.setTextColor(ResUtil.getColor(R.color.cyan));

                endDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dependencies.instance().analytics().track("flex_account_end_date_pressed",
                                new Properties().putValue("account_type", accountType));
                        startActivity(IntentUtil.getBenefitExpiringActivity(getActivity(), benefitAccount));
                    }
                });
            }
        }

        TextView contribution = ViewFinder.byId(view, R.id.contribution);
        contribution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Dependencies.instance().analytics().track("flex_account_contribution_pressed",
                        new Properties().putValue("account_type", accountType));
                startActivity(IntentUtil.getBenefitContributionActivity(getActivity(), benefitAccount));
            }
        });

        TextView eligibleExpenses = ViewFinder.byId(view, R.id.eligible_expenses);
        eligibleExpenses.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Dependencies.instance().analytics().track("flex_account_eligible_expenses_pressed",
                        new Properties().putValue("account_type", accountType));
                startActivity(IntentUtil.getBenefitEligibleExpensesActivity(getActivity(), benefitAccount));

            }
        });

        TextView submitClaim = ViewFinder.byId(view, R.id.submit_claim);
        if (benefitAccount.isCanSubmitClaimsV2()) {
            submitClaim.setVisibility(View.VISIBLE);
            submitClaim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The claim steps read the account from EssentialClaimData, so it must be
                    // stored before the activity starts.
                    EssentialClaimData.sharedInstance().setBenefitAccount(benefitAccount);
                    // Cancels the anytime survey timer; onActivityResult can still offer the
                    // survey once a claim completes.
                    Dependencies.instance().csatManager().cancelShowAnytimeTimer();
                    startActivityForResult(IntentUtil.getSubmitClaimActivity(getContext()), SUBMIT_CLAIM_REQUEST);
                }
            });
            String buttonCopy;
            // accountType must be non-null here, because switching on a null String throws
            // NullPointerException; types that match no case get the generic submit claim label.
            switch (accountType) {
                case COMMUTER_TRANSIT:
                    buttonCopy = ResUtil.getString(R.string.submit_transit_claim);
                    break;
                case COMMUTER_PARKING:
                    buttonCopy = ResUtil.getString(R.string.submit_parking_claim);
                    break;
                default:
                    buttonCopy = ResUtil.getString(R.string.submit_claim);
                    break;
            }
            submitClaim.setText(buttonCopy);
        } else {
            submitClaim.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return for the submit claim request tries to show the survey; cancelled
        // claims and other request codes do nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SUBMIT_CLAIM_REQUEST) {
                Dependencies.instance().csatManager().attemptToPresentCSAT(getContext());
            }
        }
    }
}

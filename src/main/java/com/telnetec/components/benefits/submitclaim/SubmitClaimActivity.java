/*
 * Starts a new claim flow: it puts a fresh Claim and no receipt into EssentialClaimData and sets
 * the flags so the summary submits only after an edit. It then builds the four steps in order:
 * calendar, details, receipt, summary.
 */
package com.telnetec.components.benefits.submitclaim;

import com.telnetec.activities.StepsPagerActivity;
import com.telnetec.fragments.StepsPagerFragment;

public class SubmitClaimActivity extends StepsPagerActivity implements StepsPagerFragment.StepCompleteListener {

    @Override
    protected void fetchData() {
        EssentialClaimData.sharedInstance().setClaim(new Claim());
        EssentialClaimData.sharedInstance().setReceipt(null);
        isEditable = true;
        hasBeenEdited = false;
        fragments.add(new ClaimCalendarFragment());
        fragments.add(new ClaimDetailsFragment());
        fragments.add(new ClaimReceiptFragment());
        fragments.add(new ClaimSummaryFragment());
        // With four pages, a limit of 3 keeps every fragment alive at once, so the receipt upload
        // and its state survive moving to the summary.
        pager.setOffscreenPageLimit(3);
        fragmentPagerAdapter = new PagerAdapter(fragments);
        pager.setAdapter(fragmentPagerAdapter);
        setTitle(fragments.get(0).getTitle());
    }

}

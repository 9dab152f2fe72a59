/*
 * Builds a step pager with one selection page for each labor group of the current employee that is
 * enabled and has fields, skipping the group named "Project". fetchData fills the fragment list
 * first and only then attaches the adapter, so the pager, the first page and the toolbar title all
 * depend on that list. Finishing a step marks the activity as edited before passing control to the
 * parent activity.
 */
package com.telnetec.components.ta.timekeeper;

import android.view.MenuItem;

import com.telnetec.activities.StepsPagerActivity;
import com.telnetec.components.ta.laborfields.LaborField;
import com.telnetec.components.ta.laborfields.LaborFieldSelectionFragment;
import com.telnetec.components.ta.laborfields.LaborGroup;
import com.telnetec.fragments.StepsPagerFragment;

import java.util.List;

public class SelectLaborFieldsActivity extends StepsPagerActivity implements StepsPagerFragment.StepCompleteListener {

    @Override
    protected void fetchData() {
        // initialize available labor fields
        addLaborFieldFragments();
        // set properties
        isEditable = true;
        hasBeenEdited = false;
        // set up the adapter to begin displaying fields
        fragmentPagerAdapter = new StepsPagerActivity.PagerAdapter(fragments);
        pager.setAdapter(fragmentPagerAdapter);
        pager.setCurrentItem(0);
        // The page limit is set to the full fragment count, so every page's fragment stays alive
        // instead of being recreated when it scrolls out of view.
        pager.setOffscreenPageLimit(fragments.size());
        // update the toolbar
        if (!fragments.isEmpty()) setTitle(fragments.get(0).getTitle());
    }

    private void addLaborFieldFragments() {
        // labor fields for current employee
        List<LaborGroup> appLaborGroups = EssentialTimekeeperData.sharedInstance().getState().getLaborGroups();
        for (LaborGroup laborGroup : appLaborGroups) {
            // The match is exact and case-sensitive, so only a group named exactly "Project" is
            // skipped.
            if (laborGroup.getName().equals("Project")) continue;
            List<LaborField> laborFields = laborGroup.getLaborFields();
            // Groups with a null or empty field list get no page, so they never show an empty
            // selection step.
            if (laborGroup.isEnabled() && laborFields != null && !laborFields.isEmpty()) {
                fragments.add(LaborFieldSelectionFragment.newInstance(laborGroup));
            }
        }
    }

	@Override
	public void onStepFinished() {
		// The edited flag is set before delegating so the parent's step handling runs with the
		// change already recorded.
		hasBeenEdited = true;
		super.onStepFinished();
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Returning false leaves the home/up press unhandled here and skips the parent's
                // handling of it.
                return false;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

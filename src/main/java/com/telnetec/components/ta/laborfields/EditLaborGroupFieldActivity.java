/*
 * Opens a one-step pager for changing a single labor group's selected field. It reads the group
 * id, the selected field id and the serialized group list from the launching intent. It then adds
 * one selection fragment for the matching group and hands that fragment list to the pager.
 * fetchData relies on the fragments, pager and fragmentPagerAdapter fields inherited from
 * StepsPagerActivity.
 */
package com.telnetec.components.ta.laborfields;

import android.os.Bundle;
import android.view.MenuItem;

import com.telnetec.activities.StepsPagerActivity;
import com.telnetec.fragments.StepsPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class EditLaborGroupFieldActivity extends StepsPagerActivity implements StepsPagerFragment.StepCompleteListener {

    private List<LaborGroup> laborGroups;
    public static final String LABOR_GROUP_ID = "EDIT_LABOR_FIELD_labor_group_id";
    public static final String LABOR_FIELD_SELECTED_ID = "EDIT_LABOR_FIELD_labor_group_selected_field_id";

    @Override
    protected void fetchData() {
        isEditable = true;
        hasBeenEdited = false;

        // -1 is returned when the extra is absent, so it only matches a group or field whose id is
        // -1.
        int laborGroupId = getIntent().getIntExtra(LABOR_GROUP_ID, -1);
        int laborFieldSelectedId = getIntent().getIntExtra(LABOR_FIELD_SELECTED_ID, -1);
        Bundle extras = getIntent().getExtras();
        laborGroups = (ArrayList<LaborGroup>)extras.getSerializable("labor_groups");
        addLaborFieldFragment(laborGroupId,laborFieldSelectedId);

        fragmentPagerAdapter = new PagerAdapter(fragments);
        pager.setAdapter(fragmentPagerAdapter);
        pager.setCurrentItem(0);
        pager.setOffscreenPageLimit(fragments.size());
        // fragments.get(0) throws when no fragment was added, which happens when no enabled group
        // with fields has the requested id.
        setTitle(fragments.get(0).getTitle());
    }

    private void addLaborFieldFragment(int groupTypeId, int selectedLaborFieldId){
        for (LaborGroup laborGroup : laborGroups) {
            if (laborGroup.getId() == groupTypeId) {
                List<LaborField> laborFields = laborGroup.getLaborFields();
                // Only an enabled group with at least one field gets a fragment, and the break
                // stops after the first one. getSelectedLaborField returns null for an unknown id,
                // so the fragment then starts with no row checked.
                if(laborGroup.isEnabled() && laborFields != null && !laborFields.isEmpty() ) {
                    LaborField selectedLaborField = laborGroup.getSelectedLaborField(selectedLaborFieldId);
                    fragments.add(LaborFieldSelectionFragment.newInstance(laborGroup, selectedLaborField));
                    break;
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Returning false leaves the home press unhandled here, so it is passed on to the
                // fragment, which turns it into a back press.
                return false;
        }
        return super.onOptionsItemSelected(item);
    }

}

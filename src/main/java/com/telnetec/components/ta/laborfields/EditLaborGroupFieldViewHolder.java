/*
 * Shows a labor group's name and its selected field's name in an edit row. Tapping the row records
 * an analytics event scoped by the tab name. It then starts the edit activity with the group id,
 * the selected field id and the whole group list, which that activity searches for the group.
 */
package com.telnetec.components.ta.laborfields;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.segment.analytics.Properties;
import com.telnetec.components.R;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.ViewFinder;
import com.telnetec.viewholders.BaseViewHolder;

import java.util.List;

public class EditLaborGroupFieldViewHolder extends BaseViewHolder<EditLaborGroupFieldData> {

    private TextView laborGroupName;
    private TextView selectedLaborFieldName;
    private List<LaborGroup> laborGroups;
    private String tabName;

    public EditLaborGroupFieldViewHolder(ViewGroup parent, List<LaborGroup> laborGroups, String tabName ) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_labor_group_field_row, parent, false));
        this.laborGroups = laborGroups;
        laborGroupName = ViewFinder.byId(itemView, R.id.labor_group_name);
        selectedLaborFieldName = ViewFinder.byId(itemView, R.id.labor_group_selected_field);
        this.tabName = tabName;
    }

    @Override
    public void onBind(EditLaborGroupFieldData laborGroupFieldData) {
        // Both values are dereferenced below, here and in the click handler; the adapter always
        // supplies at least a placeholder field.
        final LaborField selectedLaborField =  laborGroupFieldData.getSelectedField();
        final LaborGroup laborGroup=  laborGroupFieldData.getLaborGroup();
        String laborGroupText = laborGroup.getName();
        String selectedLaborFieldText = selectedLaborField.getName();
        laborGroupName.setText(laborGroupText);
        selectedLaborFieldName.setText(selectedLaborFieldText);
        itemView.setOnClickListener(v-> {
            Dependencies.instance().analytics().track("timeclock_approver_employeetimeentry_actiontaken", new Properties().putValue("scope", tabName));
            // A placeholder field never has its id set, so getId returns 0. The activity then
            // finds a selection only if some field has id 0.
            Intent intent = IntentUtil.getEditLaborGroupFieldActivity(v.getContext(), laborGroup.getId(), selectedLaborField.getId(), laborGroups) ;
            v.getContext().startActivity(intent);
        });
    }

}

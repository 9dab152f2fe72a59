/*
 * Builds one edit row per labor group, pairing each group with the first selected labor field
 * whose group type id equals the group's id. When no field matches, or the group is disabled, the
 * row gets a placeholder field with an empty name. EditLaborGroupFieldViewHolder draws the rows
 * and also receives the full group list and tab name for its click handling.
 */
package com.telnetec.components.ta.laborfields;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class EditLaborFieldItemListAdapter extends RecyclerView.Adapter<EditLaborGroupFieldViewHolder> {

    private List<LaborGroup> laborGroups;
    private List<LaborField> selectedLaborFields;
    private String tabName;

    public EditLaborFieldItemListAdapter(List<LaborGroup> laborGroups, List<LaborField> selectedLaborFields, String tabName) {
        this.laborGroups = laborGroups;
        this.selectedLaborFields = selectedLaborFields;
        this.tabName = tabName;
    }

    @Override
    public EditLaborGroupFieldViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EditLaborGroupFieldViewHolder(parent, laborGroups, tabName);
    }

    @Override
    public void onBindViewHolder(EditLaborGroupFieldViewHolder holder,final  int position) {
        LaborGroup laborGroup = laborGroups.get(position);
        // The placeholder keeps the holder's field non-null, since the holder reads both its name
        // and its id.
        LaborField placeholderLaborField = new LaborField();
        placeholderLaborField.setName("");

        EditLaborGroupFieldData laborGroupFieldData = new EditLaborGroupFieldData(laborGroup,placeholderLaborField);
        for (LaborField laborField : selectedLaborFields) {
            // The first match wins. A disabled group never matches, so it keeps the placeholder.
            if ( laborGroup.isEnabled() && laborField.getGroupTypeId() == laborGroup.getId() ) {
                laborGroupFieldData.setSelectedField(laborField);
                break;
            }
        }
        holder.onBind(laborGroupFieldData);
    }

    @Override
    public int getItemCount() {
        return laborGroups == null ? 0 : laborGroups.size();
    }
}

/*
 * Turns a list of labor fields into selectable rows and gives every row the same selected field,
 * so each row decides for itself whether to show as checked. Both the list and the selection can
 * be replaced after creation. Swapping the list refreshes the rows, while changing the selection
 * leaves the refresh to the caller.
 */
package com.telnetec.components.ta.laborfields;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.databinding.ProjectCodeRowBinding;

import java.util.List;

public class LaborFieldsListAdapter extends RecyclerView.Adapter<LaborFieldsViewHolder> {

    private List<LaborField> laborFields;
    private LaborFieldSelectionListener laborFieldSelectionListener;
    private LaborField selectedLaborField;

    public LaborFieldsListAdapter(List<LaborField> laborFields, LaborField selectedLaborField, LaborFieldSelectionListener laborFieldSelectionListener) {
        this.laborFields = laborFields;
        this.selectedLaborField = selectedLaborField;
        this.laborFieldSelectionListener = laborFieldSelectionListener;
    }

    @Override
    public LaborFieldsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProjectCodeRowBinding rowBinding = ProjectCodeRowBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new LaborFieldsViewHolder(rowBinding,laborFieldSelectionListener);
    }

    /**
     * Does not redraw anything; LaborFieldSelectionFragment calls notifyDataSetChanged right after
     * this.
     */
    public void updateSelectedLaborField(LaborField selectedField) {
        this.selectedLaborField = selectedField;
    }

    @Override
    public void onBindViewHolder(LaborFieldsViewHolder holder, final int position) {
        LaborField laborField = laborFields.get(position);
        LaborFieldViewHolderData laborFieldViewHolderData = new LaborFieldViewHolderData(laborField, selectedLaborField) ;
        holder.onBind(laborFieldViewHolderData);
    }

    @Override
    public int getItemCount() {
        // Throws if the list is null; there is no null guard here, unlike
        // EditLaborFieldItemListAdapter.
        return laborFields.size();
    }

    /**
     * Replaces the reference rather than copying it, then redraws every row. The fragment passes
     * either the group's full list or a newly built filtered list.
     */
    public void updateLaborFields(List<LaborField> laborFields) {
        this.laborFields = laborFields;
        notifyDataSetChanged();

    }
}

/*
 * Lists a labor group's fields so one can be picked, with a search box that filters by
 * case-insensitive name substring. A tapped row reports its field through
 * LaborFieldSelectionListener to onLaborFieldSelected. That method stores the choice in
 * EssentialTimekeeperData, refreshes the check marks and signals step completion to the pager. The
 * group and initial selection are plain fields set by newInstance before the view is created, and
 * kept in the saved state for a fragment that the system creates again.
 */
package com.telnetec.components.ta.laborfields;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.databinding.LaborFieldsSelectionBinding;
import com.telnetec.components.ta.timekeeper.EssentialTimekeeperData;
import com.telnetec.fragments.StepsPagerFragment;
import com.telnetec.utils.TextUtilities;

import java.util.ArrayList;

public class LaborFieldSelectionFragment extends StepsPagerFragment implements LaborFieldSelectionListener {

    private static final String LABOR_GROUP = "labor_group";
    private static final String SELECTED_FIELD = "selected_field";
    private LaborGroup laborGroup;
    private LaborField selectedField;
    private LaborFieldsSelectionBinding binding;
    private LaborFieldsListAdapter laborFieldsListAdapter;
    private RecyclerView laborFieldsRecyclerView;

    /**
     * Leaves selectedField null, so no row starts checked.
     */
    public static LaborFieldSelectionFragment newInstance(LaborGroup laborGroup) {
        LaborFieldSelectionFragment fragment = new LaborFieldSelectionFragment();
        fragment.laborGroup = laborGroup;
        return fragment;
    }

    public static LaborFieldSelectionFragment newInstance(LaborGroup laborGroup, LaborField selectedLaborField) {
        LaborFieldSelectionFragment fragment = new LaborFieldSelectionFragment();
        fragment.laborGroup = laborGroup;
        fragment.selectedField = selectedLaborField;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            laborGroup = (LaborGroup) savedInstanceState.getSerializable(LABOR_GROUP);
            selectedField = (LaborField) savedInstanceState.getSerializable(SELECTED_FIELD);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(LABOR_GROUP, laborGroup);
        outState.putSerializable(SELECTED_FIELD, selectedField);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LaborFieldsSelectionBinding.inflate(inflater, container, false);
        laborFieldsRecyclerView = binding.rvItems;
        laborFieldsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter starts with the group's own list. Filtering later swaps in other lists
        // without modifying this one.
        laborFieldsListAdapter = new LaborFieldsListAdapter( laborGroup.getLaborFields(), selectedField, this);
        laborFieldsRecyclerView.setAdapter(laborFieldsListAdapter);

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke rebuilds the filtered list from the
                // full group list.
                filter(s.toString());
            }
        });

        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    /**
     * A null or empty query restores the full list. Otherwise both sides are lowercased before the
     * substring test: for example, query "Ab" matches a field named "cab". A field with a null
     * name throws here.
     */
    private void filter(String text) {
        if (TextUtilities.isNullOrEmpty(text)) {
            this.laborFieldsListAdapter.updateLaborFields(laborGroup.getLaborFields());
        } else {
            ArrayList<LaborField> filterLaborGroups = new ArrayList<>();
            for (LaborField laborField : laborGroup.getLaborFields()) {
                if (laborField.getName().toLowerCase().contains(text.toLowerCase())) {
                    filterLaborGroups.add(laborField);
                }
            }
            this.laborFieldsListAdapter.updateLaborFields(filterLaborGroups);
        }
    }

    @Override
    public void onLaborFieldSelected(LaborField selectedLaborField) {
        // The adapter's selection is replaced before notifyDataSetChanged so every row rebinds
        // against the new choice, which unchecks the previously checked row. actionComplete runs
        // only after the choice has been saved.
        this.selectedField = selectedLaborField;
        EssentialTimekeeperData.sharedInstance().saveSelectedLaborFieldForGroup(laborGroup.getId(), selectedField.getId());
        laborFieldsListAdapter.updateSelectedLaborField(selectedField);
        laborFieldsListAdapter.notifyDataSetChanged();
        actionComplete();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getTitle() {
        return laborGroup.getName();
    }

    @Override
    public String getFragmentTag() {
        // Class.toString yields "class " followed by the fully qualified name.
        return LaborFieldSelectionFragment.class.toString();
    }

    @Override
    public void finishInitialization() {

    }

    @Override
    public void saveData() {

    }
}

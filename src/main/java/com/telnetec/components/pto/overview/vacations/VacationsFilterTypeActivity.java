/*
 * Lets the user choose which filters of one type (departments, or otherwise locations) stay
 * selected, and saves that choice on leaving. onCreate builds one FilterDataBubble per filter from
 * PtoUtil, marks those whose ids are already saved, and hands the list to
 * VacationsFilterTypeAdapter. Each row tap comes back through onFilterBubbleSelected. Search text
 * narrows the shown rows to a subset list that holds the same bubble objects, so a toggle made
 * while searching changes the full list too. Up and back both refuse to leave until at least one
 * bubble is selected.
 */
package com.telnetec.components.pto.overview.vacations;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.activities.BaseActivity;
import com.telnetec.components.R;
import com.telnetec.components.people.Filter;
import com.telnetec.components.pto.PtoUtil;
import com.telnetec.interfaces.FilterBubbleSelectedListener;
import com.telnetec.models.FilterDataBubble;
import com.telnetec.utils.AlertDialogUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

import java.util.ArrayList;
import java.util.HashSet;

public class VacationsFilterTypeActivity extends BaseActivity implements FilterBubbleSelectedListener {

    private RecyclerView filterDataBubblesRecyclerView;
    private VacationsFilterTypeAdapter filterDataAdapter;
    /**
     * Every bubble for this type; saving always reads selection from here, whatever the search
     * shows.
     */
    private ArrayList<FilterDataBubble> filterDataBubbles;
    /**
     * Rows matching the current search text; it is refilled on each edit and shares bubble objects
     * with filterDataBubbles.
     */
    private ArrayList<FilterDataBubble> resultDataBubbles;
    private TextView selectAll;
    private RelativeLayout filterBar;
    private EditText searchBar;
    private ImageView searchExit;
    private String type;
    /**
     * Decides both the selectAll label and whether a tap on it selects or clears every bubble.
     */
    private boolean isAllSelected;

    private String selectAllFlavorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.filter_type);

        // The type from the launching intent keys every PtoUtil lookup and save on this screen.
        type = getIntent().getStringExtra("type");
        selectAllFlavorText = type.equals("department") ? ResUtil.getString(R.string.select_all_departments) : ResUtil.getString(R.string.select_all_locations);

        getSupportActionBar().setTitle(PtoUtil.getTitleForFilterType(type));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        filterDataBubblesRecyclerView = ViewFinder.byId(this, R.id.filter_data_bubbles_recycler_view);
        filterBar = ViewFinder.byId(this, R.id.filter_bar);
        selectAll = ViewFinder.byId(this, R.id.select_all);
        searchBar = ViewFinder.byId(this, R.id.search_bar);
        searchExit = ViewFinder.byId(this, R.id.exit_button);

        filterDataBubbles = new ArrayList<>();
        resultDataBubbles = new ArrayList<>();

        ArrayList<Filter> filtersList = PtoUtil.getFiltersList(type);
        HashSet<String> currentlySelectedIds = PtoUtil.getCurrentlySelectedIds(type);

        // Check if all filter ids are present in the array list.
        isAllSelected = true;
        int unselectedCount = 0;
        boolean anySelected = false;
        for (Filter f : filtersList) {
            FilterDataBubble filterDataBubble = new FilterDataBubble(f.id, f.name, type);
            filterDataBubble.setSelected(currentlySelectedIds.contains(f.id));
            if (filterDataBubble.isSelected()) {
                anySelected = true;
            } else {
                unselectedCount++;
            }
            if (isAllSelected) {
                isAllSelected = filterDataBubble.isSelected();
            }

            filterDataBubbles.add(filterDataBubble);
        }
        // A screen with nothing saved counts as all selected, to match the rebuild below. For
        // example, 4 filters and no saved ids give 4 == 4, so true, while a mixed selection gives
        // false.
        isAllSelected = unselectedCount == filterDataBubbles.size() || unselectedCount == 0;
        // With no saved selection, the bubbles are rebuilt with every one selected. An empty
        // filter list stays empty.
        if (!anySelected) {
            // If none are selected, select all.
            filterDataBubbles.clear();
            for (Filter f : filtersList) {
                FilterDataBubble filterDataBubble = new FilterDataBubble(f.id, f.name, type);
                filterDataBubble.setSelected(true);
                filterDataBubbles.add(filterDataBubble);
            }
        }

        filterDataAdapter = new VacationsFilterTypeAdapter(filterDataBubbles, this);
        filterDataBubblesRecyclerView.setAdapter(filterDataAdapter);
        filterDataBubblesRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        final String unselectText = ResUtil.getString(R.string.unselect_all);
        selectAll.setText(isAllSelected ? unselectText : selectAllFlavorText);
        selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each bubble is set to the opposite of isAllSelected, so a partial selection
                // becomes a full selection and a full one becomes empty.
                for (FilterDataBubble filterDataBubble: filterDataBubbles) {
                    filterDataBubble.setSelected(!isAllSelected);
                }
                isAllSelected = !isAllSelected;
                selectAll.setText(isAllSelected ? unselectText : selectAllFlavorText);
                // The full list goes back to the adapter so rows hidden by a search show again.
                // Clearing the text then fires onTextChanged, which keeps every row.
                filterDataAdapter.setDataList(filterDataBubbles);
                searchBar.setText("");
            }
        });

        searchBar.setCompoundDrawablesWithIntrinsicBounds(null, null, ResUtil.getDrawableWithColorMask(R.drawable.search, R.color.grey_aa), null);
        searchBar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // While searching, select-all is hidden, the exit button is shown, and the search
                // icon moves from the right edge to the left.
                if (hasFocus) {
                    selectAll.setVisibility(View.GONE);
                    searchExit.setVisibility(View.VISIBLE);

                    searchBar.setHint(ResUtil.getString(R.string.department_search));
                    searchBar.setCompoundDrawablesWithIntrinsicBounds(ResUtil.getDrawableWithColorMask(R.drawable.search, R.color.grey_aa), null, null, null);
                } else {
                    // Losing focus hides the keyboard and restores the idle layout, but leaves the
                    // typed text and the filtered rows as they are.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    selectAll.setVisibility(View.VISIBLE);
                    searchExit.setVisibility(View.GONE);

                    searchBar.setHint("");
                    searchBar.setCompoundDrawablesWithIntrinsicBounds(null, null, ResUtil.getDrawableWithColorMask(R.drawable.search, R.color.grey_aa), null);
                }
            }
        });

        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                applyFilterLogic(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchExit.setImageDrawable(ResUtil.getDrawableWithColorMask(R.drawable.delete_x, R.color.grey_aa));
        searchExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only clears focus, which runs the else branch of the focus listener; the
                // query stays.
                searchBar.clearFocus();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Check for at least one filter bubble selected here.
                ArrayList<String> selectedIds = new ArrayList<>();
                // Selected bubbles hidden by a search still count here.
                for (FilterDataBubble filterDataBubble: filterDataBubbles) {
                    if (filterDataBubble.isSelected()) {
                        selectedIds.add(filterDataBubble.getId());
                    }
                }
                // When nothing is selected, the alert is shown and returning true keeps the screen
                // open.
                if (selectedIds.isEmpty()) {
                    AlertDialogUtil.displayNetworkErrorAlert(this, "", PtoUtil.getErrorMessageForFilterType(type));
                    return true;
                }
                PtoUtil.saveFilters(type, new HashSet(selectedIds));
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This uses the same rule as the up button. super.onBackPressed runs only after the ids are
     * saved.
     */
    @Override
    public void onBackPressed() {
        // Check for at least one filter bubble selected here.
        ArrayList<String> selectedIds = new ArrayList<>();
        for (FilterDataBubble filterDataBubble: filterDataBubbles) {
            if (filterDataBubble.isSelected()) {
                selectedIds.add(filterDataBubble.getId());
            }
        }
        if (selectedIds.isEmpty()) {
            AlertDialogUtil.displayNetworkErrorAlert(this, "", PtoUtil.getErrorMessageForFilterType(type));
            return;
        }

        PtoUtil.saveFilters(type, new HashSet(selectedIds));
        super.onBackPressed();
    }

    @Override
    public void onFilterBubbleSelected(FilterDataBubble filterDataBubble) {
        boolean selectedAll = true;
        for (FilterDataBubble dataBubble: filterDataBubbles) {
            if (filterDataBubble.getId().equals(dataBubble.getId())) {
                dataBubble.setSelected(!dataBubble.isSelected());
            }
            // selectedAll stays false after the first unselected bubble and is read after the
            // toggle. For example, with A selected and B not, tapping B leaves both selected and
            // the label switches to unselect all.
            if (selectedAll) {
                selectedAll = dataBubble.isSelected();
            }
        }
        selectAll.setText(selectedAll ? ResUtil.getString(R.string.unselect_all) : selectAllFlavorText);
        isAllSelected = selectedAll;
        // The adapter may be showing the search subset, but it holds the same objects, so a redraw
        // shows the new check state.
        filterDataAdapter.notifyDataSetChanged();
    }

    /**
     * Matching is a case-insensitive substring test on the name, so "ber" keeps "Berlin". The
     * order of the full list is preserved.
     */
    private void applyFilterLogic(CharSequence s) {
        resultDataBubbles.clear();
        for (FilterDataBubble dataBubble: filterDataBubbles) {
            if (s.equals("") || dataBubble.getName().toLowerCase().contains(s.toString().toLowerCase())) {
                resultDataBubbles.add(dataBubble);
            }
        }
        filterDataAdapter.setDataList(resultDataBubbles);
    }

    public RecyclerView getFilterDataBubblesRecyclerView() {
        return filterDataBubblesRecyclerView;
    }
}

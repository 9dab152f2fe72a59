/*
 * Presents project codes for the timekeeper flow and records the chosen one in shared timekeeper
 * state. onCreate chooses the HR or TA list from an intent flag, takes the last selected code from
 * EssentialTimekeeperData, and wires the adapter and the search box. A tap comes back through
 * onProjectCodeSelected, which writes the code id into the report-time object, compares it with
 * the state's last code to tell a switch, then writes it into the state, returns RESULT_OK and
 * finishes. The up button returns RESULT_CANCELED.
 */
package com.telnetec.components.ta.projectcodes;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.activities.BaseActivity;
import com.telnetec.components.R;
import com.telnetec.components.databinding.ProjectCodesBinding;
import com.telnetec.components.ta.State;
import com.telnetec.components.ta.timekeeper.EssentialTimekeeperData;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class ProjectCodesActivity extends BaseActivity implements ProjectCodeSelectedListener {

    /**
     * Intent and result keys exposed to callers; this class itself only reads the labor-field
     * flag.
     */
    public static final String SAME_CODE_CHOSEN = "same_code_chosen";
    public static final String IS_MEAL_BREAK = "is_meal_break";
    public static final String DISPLAY_LIST = "display_list";
    public static final String IS_SWITCHING_PROJECT_CODE = "is_switching_project_code";

    private RecyclerView projectCodesRecyclerView;
    private ProjectCodesAdapter projectCodesAdapter;
    private List<ProjectCode> dataList;
    private EditText searchEditText;
    private ProjectCode selectedProjectCodeForTimeDuration;
    private State state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProjectCodesBinding binding = ProjectCodesBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        setContentView(root);
        // Keeps the soft keyboard hidden when the screen opens, even though it contains a search
        // box.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getSupportActionBar().
                setTitle(ResUtil.getString(R.string.project_codes));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // True selects the HR code list and the HR form of the last code; the default, false,
        // selects TA.
        boolean shouldUseLaborField = getIntent().getBooleanExtra("should_use_labor_field", false);
        if (shouldUseLaborField) {
            dataList = EssentialTimekeeperData.sharedInstance().getHrProjectCodes().getObjects();
        } else {
            dataList = EssentialTimekeeperData.sharedInstance().getTaProjectCodes().getObjects();
        }

        searchEditText = ViewFinder.byId(this, R.id.search_edit_text);
        projectCodesRecyclerView = ViewFinder.byId(this, R.id.project_codes_recycler_view);

        state = EssentialTimekeeperData.sharedInstance().getState();

        // The last chosen code is passed so its row is drawn as checked.
        selectedProjectCodeForTimeDuration = EssentialTimekeeperData.sharedInstance().getLastProjectCodeData(shouldUseLaborField);

        projectCodesAdapter = new ProjectCodesAdapter(dataList, selectedProjectCodeForTimeDuration, this);
        projectCodesRecyclerView.setAdapter(projectCodesAdapter);
        projectCodesRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
    }

    /**
     * Case-insensitive substring match on the description. Empty text keeps every code. For
     * example, "meet" keeps "Team Meeting".
     */
    private void filter(String text) {
        //new array list that will hold the filtered data
        ArrayList<ProjectCode> filterdNames = new ArrayList<>();
        if (dataList == null) {
            return;
        }

        //looping through existing elements
        for (ProjectCode s : dataList) {
            //if the existing elements contains the search input
            if (text.isEmpty() || (s.getDescription() != null && s.getDescription().toLowerCase().contains(text.toLowerCase()))) {
                //adding the element to filtered list
                filterdNames.add(s);
            }
        }

        //calling a method of the adapter class and passing the filtered list
        projectCodesAdapter.updateList(filterdNames);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Leaving through the up button reports RESULT_CANCELED, so the caller can tell a
                // back-out from a pick.
                setResult(RESULT_CANCELED);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onProjectCodeSelected(ProjectCode projectCode) {
        Dependencies.instance().analytics().track("timekeeper_project_code_selected");

        // Integer.parseInt requires the code's id to be a numeric string.
        int projectCodeId = Integer.parseInt(projectCode.getId());
        EssentialTimekeeperData.sharedInstance().getReportTime().setProjectCode(projectCodeId);
        // The switching flag can be true only when the picked id differs from the state's last id
        // and that last id is nonzero.
        EssentialTimekeeperData.sharedInstance().getReportTime().setSwitchingProjectCode(
                projectCodeId != state.getLastProjectCode_id() && state.getLastProjectCode_id() != 0);
        state.setLastProjectCode_id(projectCodeId);
        // Redraws the rows before the screen closes.
        projectCodesRecyclerView.getAdapter().notifyDataSetChanged();
        setResult(RESULT_OK);
        finish();
    }
}

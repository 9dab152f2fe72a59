/*
 * Lets the user choose a project code for the time entry being edited and writes that choice back
 * into shared timekeeper state. onCreate takes the time duration and state from the shared
 * singletons and picks the HR or TA code list from an intent flag. It then marks the duration's
 * current code as the last code and hands the list to ProjectCodesAdapter with this activity as
 * the selection listener. Typing filters the list by description. A row tap comes back through
 * onProjectCodeSelected, which updates the duration, the report-time object and the state, sets
 * RESULT_OK, and finishes.
 */
package com.telnetec.components.ta.projectcodes;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.activities.BaseActivity;
import com.telnetec.components.R;
import com.telnetec.components.ta.State;
import com.telnetec.components.ta.timekeeper.EssentialTimekeeperData;
import com.telnetec.components.ta.timesheets.EssentialTimesheetData;
import com.telnetec.components.ta.timesheets.TimeDuration;
import com.telnetec.components.ta.timesheets.TimeSheetUtil;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class EditProjectCodeActivity extends BaseActivity implements ProjectCodeSelectedListener {

    public static final String SAME_CODE_CHOSEN = "same_code_chosen";
    public static final String IS_SWITCHING_PROJECT_CODE = "is_switching_project_code";

    private RecyclerView                    projectCodesRecyclerView;
    private List<ProjectCode>               dataList;
    ProjectCodesAdapter projectCodesAdapter;
    private EditText                        searchEditText;
    /**
     * Chooses between the HR and TA project-code lists; it also decides which code TimeSheetUtil
     * reports for the duration.
     */
    private boolean                         shouldUseLaborField;

    private State state;

    private TimeDuration timeDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.project_codes_selection_new);
        getSupportActionBar().setTitle(ResUtil.getString(R.string.project_codes));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        searchEditText = ViewFinder.byId(this, R.id.search_edit_text);
        projectCodesRecyclerView = ViewFinder.byId(this, R.id.project_codes_recycler_view);

        // Both objects are shared singleton state, so changes made in onProjectCodeSelected are
        // visible to other screens without being passed back in the intent.
        state = EssentialTimekeeperData.sharedInstance().getState();
        timeDuration = EssentialTimesheetData.sharedInstance().getTimeDuration();

        shouldUseLaborField = getIntent().getBooleanExtra("should_use_labor_field", false);
        if (shouldUseLaborField) {
            dataList = EssentialTimekeeperData.sharedInstance().getHrProjectCodes().getObjects();
        } else {
            dataList = EssentialTimekeeperData.sharedInstance().getTaProjectCodes().getObjects();
        }

        // The duration's current code is recorded as the last code before anything is picked.
        // onProjectCodeSelected compares against it, and Integer.parseInt requires the id to be a
        // numeric string.
        ProjectCode projectCodeForTimeDuration = TimeSheetUtil.getTaOrHrProjectCodeForTimeDuration(timeDuration, shouldUseLaborField);
        EssentialTimekeeperData.sharedInstance().
                setLastProjectCodeId(Integer.parseInt(projectCodeForTimeDuration.getId()));

        projectCodesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The current code is passed so its row is drawn as already checked.
        projectCodesAdapter = new ProjectCodesAdapter(dataList, projectCodeForTimeDuration, this);
        projectCodesRecyclerView.setAdapter(projectCodesAdapter);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs after each edit, using the whole text in the box.
                filter(s.toString());
            }
        });
    }

    /**
     * Keeps codes whose description contains the text, ignoring case. Empty text matches every
     * code because every string contains the empty string. For example, "rep" keeps "Repairs" and
     * "Prep work".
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
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onProjectCodeSelected(ProjectCode projectCode) {
        Dependencies.instance().analytics().track("timekeeper_project_code_selected");

        int projectCodeId = Integer.parseInt(projectCode.getId());
        // Compared against the state's last code, which onCreate set from the duration, so picking
        // the row that was already checked gives false here.
        boolean isDifferentProjectCode = state.getLastProjectCode_id() != projectCodeId;

        if (isDifferentProjectCode) {
            // Only a real change redraws the rows.
            projectCodesAdapter.notifyDataSetChanged();
        }

        // Callers read SAME_CODE_CHOSEN from the result intent to tell whether the pick changed
        // anything.
        getIntent().putExtra(SAME_CODE_CHOSEN, !isDifferentProjectCode);
        setResult(RESULT_OK, getIntent());

        // The duration is marked as having a code set only when the pick differs, and is then
        // stored back into the shared timesheet data.
        timeDuration.setProjectCodeSet(isDifferentProjectCode);
        timeDuration.setProjectCode_id(projectCodeId);
        EssentialTimesheetData.sharedInstance().setTimeDuration(timeDuration);

        EssentialTimekeeperData.sharedInstance().getReportTime().setProjectCode(projectCodeId);
        // True only when the new id differs from the last one and a last one existed. For example,
        // last 0 and pick 5 gives false, and last 3 and pick 5 gives true.
        EssentialTimekeeperData.sharedInstance().getReportTime().setSwitchingProjectCode(
                projectCodeId != state.getLastProjectCode_id() && state.getLastProjectCode_id() != 0);
        // The state is updated only after the comparisons above, which need the previous id.
        state.setLastProjectCode_id(projectCodeId);

        boolean isSwitchingProjectCode = getIntent().getBooleanExtra(IS_SWITCHING_PROJECT_CODE, false);

        setResult(RESULT_OK, getIntent());
        EssentialTimekeeperData.sharedInstance().getReportTime().setProjectCode(
                state.getLastProjectCode_id());
        // The report's final switching flag is whatever the caller passed as
        // IS_SWITCHING_PROJECT_CODE, defaulting to false.
        EssentialTimekeeperData.sharedInstance().getReportTime().setSwitchingProjectCode(isSwitchingProjectCode);

        finish();
    }
}

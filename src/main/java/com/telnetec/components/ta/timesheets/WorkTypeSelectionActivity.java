package com.telnetec.components.ta.timesheets;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.telnetec.activities.BaseActivity;
import com.telnetec.components.R;
import com.telnetec.components.databinding.WorkTypeSelectionActivityBinding;
import com.telnetec.utils.ResUtil;

/**
 * Lets the user switch the time entry held in EssentialTimesheetData between work hours and meal
 * break. The layout holds TimeDurationTypeFragmentNew, which writes the tapped type into the shared
 * entry and presses back; the screen then returns RESULT_OK if the type changed.
 */
public class WorkTypeSelectionActivity extends BaseActivity {

    /**
     * The entry's activity when the screen opened, to tell whether a new type was picked.
     */
    private String initialActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialActivity = EssentialTimesheetData.sharedInstance().getTimeDuration().getActivity();
        WorkTypeSelectionActivityBinding binding = WorkTypeSelectionActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setTitle(ResUtil.getString(R.string.activity_type));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void onBackPressed() {
        if (!TextUtils.equals(initialActivity, EssentialTimesheetData.sharedInstance().getTimeDuration().getActivity())) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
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
}

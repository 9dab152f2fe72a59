/*
 * Hosts the timesheet screen in a single fragment container and uses the employee's first name in
 * the title. The intent picks the mode. With is_time_approval set, the screen shows another
 * employee's timesheet for a given pay period and reads the name from the local Realm store.
 * Otherwise it shows the signed-in employee's own timesheet.
 */
package com.telnetec.components.ta.timesheets;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telnetec.activities.StepsPagerActivity;
import com.telnetec.components.R;
import com.telnetec.loaders.Dependencies;
import com.telnetec.realm.RealmSingleton;
import com.telnetec.utils.RealmUtil;
import com.telnetec.utils.ResUtil;

public class TimeSheetActivity extends StepsPagerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_holder);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        String employeeName;
        Fragment fragment;

        if (getIntent().getBooleanExtra("is_time_approval", false)) {
            // Missing employee and pay period ids default to 0.
            Integer employee_id = getIntent().getIntExtra("employee_id", 0);
            Integer company_pay_period_id = getIntent().getIntExtra("company_pay_period_id", 0);
            String tab_name = getIntent().getStringExtra("tab_name");

            RealmSingleton realmSingleton = RealmUtil.getRealmSingleton();
            employeeName = realmSingleton.getEmployee(Integer
                    .toString(employee_id)).getFirstName();

            // The reporting detail arrives in the intent as a Serializable and is cast back here.
            fragment = TimeSheetFragment.newEmployeeInstance(employee_id, company_pay_period_id,
                    (TimeApprovalEmployeeReportingDetail) (getIntent().getExtras()
                            .getSerializable("reporting_detail")), tab_name);
        } else {
            employeeName = Dependencies.instance().essentialDataLoader().getCurrentEmployee().getFirstName();
            fragment = TimeSheetFragment.newCurrentEmployeeInstance();
        }

        getSupportActionBar().setTitle(ResUtil.getString(R.string.employees_timesheet,
                employeeName));

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    protected void fetchData() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes the screen, just as back does.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of using the default back handling, which would first pop the
        // fragment transaction added in onCreate and leave the container empty.
        finish();
    }
}

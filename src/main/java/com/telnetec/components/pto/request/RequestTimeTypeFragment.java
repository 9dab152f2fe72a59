/*
 * Duration step of the PTO request pager. Its two options each set isRange, track an analytics
 * event and call actionComplete. saveData writes the flag to the current vacation, and
 * RequestCalendarFragment later reads it through isRange() to choose range or single-day mode. The
 * prompt uses the employee's first name when the request is for someone else.
 */
package com.telnetec.components.pto.request;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.segment.analytics.Properties;
import com.telnetec.components.R;
import com.telnetec.components.pto.EssentialPtoData;
import com.telnetec.fragments.StepsPagerFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

/**
 * Where the user can choose between a range of dates or a single date
 */
public class RequestTimeTypeFragment extends StepsPagerFragment {

    private TextView timeOffAsk;

    private LinearLayout oneMoreDays, lessOneDay;

    /**
     * Package-private and false until one of the options is tapped.
     */
    boolean isRange;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pto_request_time, container, false);

        timeOffAsk = ViewFinder.byId(v, R.id.time_off_ask);
        oneMoreDays = ViewFinder.byId(v, R.id.one_more_days);
        lessOneDay = ViewFinder.byId(v, R.id.less_one_day);

        RealmEmployee employee = EssentialPtoData.sharedInstance().getCurrentVacationModel()
                .getVacationEmployee();

        // No employee means the user is requesting for themself; otherwise the prompt is filled
        // with that employee's first name.
        if (employee == null) {
            timeOffAsk.setText(ResUtil.getString(R.string.how_much_time));
        } else {
            timeOffAsk.setText(ResUtil.getString(R.string.how_much_time_admin,
                    employee.getFirstName()));
        }

        oneMoreDays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRange = true;

                // The range and single options differ only in the flag value and the duration_type
                // property sent with the event.
                Dependencies.instance().analytics().track("pto_duration_selected", new Properties().putValue("duration_type", "range"));

                actionComplete();
            }
        });

        lessOneDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRange = false;

                Dependencies.instance().analytics().track("pto_duration_selected", new Properties().putValue("duration_type", "single"));

                actionComplete();
            }
        });

        return v;
    }

    @Override
    public void saveData() {
        // Requires the current model to hold a vacation; finishSetup creates an empty one for new
        // requests.
        EssentialPtoData.sharedInstance().getCurrentVacationModel().getVacation().setRange(
                isRange);
    }

    @Override
    public String getTitle() {
        return ResUtil.getString(R.string.duration);
    }

    /**
     * Restores nothing, so isRange is not read from an existing vacation; if saveData runs before
     * any tap, it writes false.
     */
    @Override
    public void finishInitialization() {

    }

    @Override
    public String getFragmentTag() {
        // Class.toString() gives "class " followed by the fully qualified name.
        return RequestTimeTypeFragment.class.toString();
    }
}

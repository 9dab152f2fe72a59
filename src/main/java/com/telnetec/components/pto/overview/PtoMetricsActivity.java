/*
 * Shows PTO metrics from the server in three fixed sections: month hours, year hours and
 * liability. initializeActivity looks up each section's container, title and value views and sends
 * an analytics event. fetchData shows the loading view and requests the metrics. For each metric
 * received, the section matching its type gets the metric's description and value and is made
 * visible. Sections with no matching metric keep the visibility set in the layout. A null response
 * or a null metric list closes the screen, and a request error shows the retry empty view.
 */
package com.telnetec.components.pto.overview;

import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnetec.activities.BaseNetworkActivity;
import com.telnetec.components.R;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.NetworkUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

public class PtoMetricsActivity extends BaseNetworkActivity {

    /**
     * These strings are compared with each metric's type in updateSection; a metric whose type
     * matches none of them is ignored.
     */
    public static final String MONTH = "total_hours_for_current_month";
    public static final String YEAR = "total_hours_for_current_year";
    public static final String LIABILITY = "current_liability";

    private LinearLayout yearSection;
    private LinearLayout monthSection;
    private LinearLayout liabilitySection;

    private TextView monthTitle;
    private TextView yearTitle;
    private TextView liabilityTitle;

    private TextView monthInfo;
    private TextView yearInfo;
    private TextView liabilityInfo;


    @Override
    public int getLayout() {
        return R.layout.pto_overview_metrics;
    }

    @Override
    public void initializeActivity() {
        getSupportActionBar().setTitle(ResUtil.getString(R.string.metrics));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        monthSection = ViewFinder.byId(this, R.id.month_section);
        yearSection = ViewFinder.byId(this, R.id.year_section);
        liabilitySection = ViewFinder.byId(this, R.id.liability_section);

        monthTitle = ViewFinder.byId(this, R.id.month_title);
        yearTitle = ViewFinder.byId(this, R.id.year_title);
        liabilityTitle = ViewFinder.byId(this, R.id.liability_title);

        monthInfo = ViewFinder.byId(this, R.id.month_info);
        yearInfo = ViewFinder.byId(this, R.id.year_info);
        liabilityInfo = ViewFinder.byId(this, R.id.liability_info);

        Dependencies.instance().analytics().track("pto_metrics");
    }

    @Override
    public void fetchEmptyState() {

    }

    @Override
    public void fetchData() {
        viewFlipper.setDisplayedChild(LOADING_VIEW);
        mPendingRequests.add(Dependencies.instance().requester().ptoMetricsRequest(new Response.Listener<PtoMetrics>() {
            @Override
            public void onResponse(PtoMetrics response) {
                // With nothing to show, the activity finishes instead of showing an empty state.
                if(response == null || response.getMetrics() == null) {
                    finish();
                    return;
                }
                // Metrics are applied in the order received, so a repeated type overwrites the
                // earlier values in the same section.
                for(PtoMetrics.Metric metric : response.getMetrics()){
                    updateSection(metric);
                }
                viewFlipper.setDisplayedChild(INFO_VIEW);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PtoMetricsActivity.this.setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
            }
        }));
    }

    private void updateSection(PtoMetrics.Metric metric){
        String type = metric.getType();
        String title = metric.getDescription();
        String stringInfo = metric.getValue();
        // Only the three known types change the screen; any other type falls through the switch
        // with no effect.
        switch(type){
            case MONTH:
                monthSection.setVisibility(View.VISIBLE);
                monthTitle.setText(title);
                monthInfo.setText(stringInfo);
                break;
            case YEAR:
                yearSection.setVisibility(View.VISIBLE);
                yearTitle.setText(title);
                yearInfo.setText(stringInfo);
                break;
            case LIABILITY:
                liabilitySection.setVisibility(View.VISIBLE);
                liabilityTitle.setText(title);
                liabilityInfo.setText(stringInfo);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button finishes the screen and returns true, while other items go to the
        // superclass.
        switch(item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}

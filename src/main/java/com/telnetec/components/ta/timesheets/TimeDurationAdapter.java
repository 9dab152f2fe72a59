/*
 * Feeds a list of TimeDuration entries into a RecyclerView. Every view holder is created with the
 * same configuration passed to the constructor: the selection callback, approval mode, reporting
 * detail, pay period id, labor field flag and tab name. Binding stamps the list's selected date
 * onto each entry before handing it to its holder.
 */
package com.telnetec.components.ta.timesheets;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class TimeDurationAdapter extends RecyclerView.Adapter<TimeDurationViewHolder>
{
    /**
     * Only the reference is stored, so changes made to this list elsewhere show up on the next
     * bind and in getItemCount.
     */
    private List<TimeDuration> dataList;
    private String selectedDate;
    private TimeDurationSelected timeDurationSelected;
    private boolean isTimeApproval;
    private TimeApprovalEmployeeReportingDetail reportingDetail;
    private int companyPayPeriodId;
    private boolean shouldUseLaborField;
    private String tabName;

    public TimeDurationAdapter(List<TimeDuration> data, String selectedDate, TimeDurationSelected timeDurationSelected, boolean isTimeApproval,
            TimeApprovalEmployeeReportingDetail reportingDetail, int companyPayPeriodId, boolean shouldUseLaborField, String tabName)
    {
        super();
        this.dataList = data;
        this.selectedDate = selectedDate;
        this.timeDurationSelected = timeDurationSelected;
        this.isTimeApproval = isTimeApproval;
        this.companyPayPeriodId = companyPayPeriodId;
        this.reportingDetail = reportingDetail;
        this.shouldUseLaborField = shouldUseLaborField;
        this.tabName = tabName;
    }

    @Override
    public TimeDurationViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        return new TimeDurationViewHolder(parent, timeDurationSelected, isTimeApproval, reportingDetail, companyPayPeriodId, shouldUseLaborField, tabName);
    }

    @Override
    public void onBindViewHolder(final TimeDurationViewHolder holder, int position)
    {
        TimeDuration item = dataList.get(position);
        // Changes the shared model object itself, so edit screens that later read getSelectedDate
        // see the day this list was built for.
        item.setSelectedDate(selectedDate);
        holder.onBind(item);
    }

    @Override
    public int getItemCount()
    {
        return dataList.size();
    }
}

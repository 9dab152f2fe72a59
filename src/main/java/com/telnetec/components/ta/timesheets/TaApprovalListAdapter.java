/*
 * Adapts a list of employee overviews into TaEmployeeViewHolder rows. Each bind wraps the overview
 * at that position with the adapter's current pay period id and tab name, then passes the result
 * to the holder.
 */
package com.telnetec.components.ta.timesheets;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.viewholders.TaEmployeeViewHolder;

import java.util.List;

public class TaApprovalListAdapter extends RecyclerView.Adapter<TaEmployeeViewHolder> {

    private List<TimeApprovalEmployeeOverview> timeApprovalEmployeeOverviews;
    /**
     * Stays 0 until setCurrentCompanyPayPeriodId is called; it is read on every bind, so set it
     * before rows are bound.
     */
    private int currentCompanyPayPeriodId;
    private String tabName;

    public TaApprovalListAdapter(List<TimeApprovalEmployeeOverview> timeApprovalEmployeeOverviews, String tabName) {
        this.timeApprovalEmployeeOverviews = timeApprovalEmployeeOverviews;
        this.tabName = tabName;
    }
    
    /**
     * Setting the id does not notify the adapter, so rows already on screen keep the old id until
     * they are rebound.
     */
    public void setCurrentCompanyPayPeriodId(int currentCompanyPayPeriodId) {
    	this.currentCompanyPayPeriodId = currentCompanyPayPeriodId;
    }

    @Override
    public TaEmployeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaEmployeeViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(TaEmployeeViewHolder holder, final int position) {
        TimeApprovalEmployeeOverview timeApprovalEmployeeOverview = timeApprovalEmployeeOverviews.get(position);
        holder.onBind(new TaEmployeeViewHolderData(timeApprovalEmployeeOverview, currentCompanyPayPeriodId, tabName));
    }

    @Override
    public int getItemCount() {
        return timeApprovalEmployeeOverviews.size();
    }

    /**
     * Replacing the list does not notify the adapter; the caller has to trigger a refresh for the
     * new rows to show.
     */
    public void setTimeApprovalEmployeeOverviews(List<TimeApprovalEmployeeOverview> timeApprovalEmployeeOverviews) {
        this.timeApprovalEmployeeOverviews = timeApprovalEmployeeOverviews;
    }

    public List<TimeApprovalEmployeeOverview> getTimeApprovalEmployeeOverviews() {
    	return this.timeApprovalEmployeeOverviews;
    }
}

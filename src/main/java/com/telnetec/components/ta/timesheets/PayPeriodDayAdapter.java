/*
 * Binds a list of PayPeriodDay objects to rows in a RecyclerView, one PayPeriodDayViewHolder per
 * row. The mode settings given to the constructor are handed to every holder it creates, so all
 * rows share the same mode, and each bind passes the day at that position to the holder.
 */
package com.telnetec.components.ta.timesheets;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class PayPeriodDayAdapter extends RecyclerView.Adapter<PayPeriodDayViewHolder> {

    private List<PayPeriodDay> dataList;
    private boolean isTimeApproval;
    private TimeApprovalEmployeeReportingDetail reportingDetail;
    private int companyPayPeriodId;
    private String tabName;
    private boolean shouldUseLaborField;

    public PayPeriodDayAdapter(List<PayPeriodDay> dataList, boolean isTimeApproval,
                               TimeApprovalEmployeeReportingDetail reportingDetail,
                               int companyPayPeriodId, String tabName, boolean shouldUseLaborField) {
        // Keeps the caller's list reference, so later changes to that list show only after the
        // adapter is notified.
        this.dataList = dataList;
        this.isTimeApproval = isTimeApproval;
        this.companyPayPeriodId = companyPayPeriodId;
        this.reportingDetail = reportingDetail;
        this.tabName = tabName;
        this.shouldUseLaborField = shouldUseLaborField;
    }

    @Override
    public PayPeriodDayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one row type; viewType is ignored, and every holder gets the same settings.
        return new PayPeriodDayViewHolder(parent, isTimeApproval, reportingDetail, companyPayPeriodId,
                tabName, shouldUseLaborField);
    }

    @Override
    public void onBindViewHolder(PayPeriodDayViewHolder holder, final int position) {
        holder.onBind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // dataList must be non-null, since its size is read directly.
        return dataList.size();
    }
}

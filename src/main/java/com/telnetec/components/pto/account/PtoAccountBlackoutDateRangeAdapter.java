/*
 * Lists blackout periods in a RecyclerView, one inflated pto_blackout_range row per range, showing
 * the start and end dates through DateUtil with a weekday, month, day and year pattern. The
 * activity creates it only with a non-null list, and getItemCount calls size on that list
 * directly.
 */
package com.telnetec.components.pto.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.R;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.ViewFinder;

import java.util.List;

public class PtoAccountBlackoutDateRangeAdapter extends RecyclerView.Adapter<PtoAccountBlackoutDateRangeAdapter.BlackoutDateRangeViewHolder> {
    /**
     * Stores the caller's reference rather than a copy.
     */
    private List<BlackoutDateRanges.BlackoutDateRange> blackoutDateRangeList;

    public PtoAccountBlackoutDateRangeAdapter(List<BlackoutDateRanges.BlackoutDateRange> blackoutDateRangeList){
        this.blackoutDateRangeList = blackoutDateRangeList;
    }

    @Override
    public BlackoutDateRangeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout v =
                (RelativeLayout) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.pto_blackout_range, parent, false);

        return new BlackoutDateRangeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BlackoutDateRangeViewHolder holder, int position) {
        holder.bindView(blackoutDateRangeList.get(position));
    }

    @Override
    public int getItemCount() {
        return blackoutDateRangeList.size();
    }

    public class BlackoutDateRangeViewHolder extends RecyclerView.ViewHolder{
        TextView startDate;
        TextView endDate;

        /**
         * Looks up both date views once per holder, so bindView only has to set text when a row is
         * reused.
         */
        public BlackoutDateRangeViewHolder(View itemView) {
            super(itemView);
            startDate = ViewFinder.byId(this, R.id.blackout_start_date);
            endDate = ViewFinder.byId(this, R.id.blackout_end_date);
        }

        /**
         * Writes both formatted dates, replacing whatever a reused row showed before.
         */
        public void bindView(BlackoutDateRanges.BlackoutDateRange blackoutDateRange){
            startDate.setText(DateUtil.getDate(blackoutDateRange.getStartDate(), "EEE, MMM dd, yyyy"));
            endDate.setText(DateUtil.getDate(blackoutDateRange.getEndDate(), "EEE, MMM dd, yyyy"));
        }
    }
}

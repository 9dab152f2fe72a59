/*
 * Adapts a list of HiringEmployeeModel rows to HiringTwoWeeksViewHolder and always shows at least
 * one row. A null or empty list gives a single holder bound to null, and when hasMore is set an
 * extra last row is bound to a blank model.
 */
package com.telnetec.components.hiring.overview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.pto.overview.vacations.RealmEmployeeSelectedListener;

import java.util.List;

public class HiringTwoWeeksAdapter extends RecyclerView.Adapter<HiringTwoWeeksViewHolder> {

    private List<HiringEmployeeModel> dataList;
    /**
     * When true, getItemCount adds one row past the data, which onBindViewHolder fills with a new
     * empty model.
     */
    private boolean hasMore;
    private RealmEmployeeSelectedListener realmEmployeeSelectedListener;
    private int type;

    public HiringTwoWeeksAdapter(List<HiringEmployeeModel> dataList,
                                 RealmEmployeeSelectedListener realmEmployeeSelectedListener,
                                 boolean hasMore,
                                 int type) {
        super();
        this.dataList = dataList;
        this.realmEmployeeSelectedListener = realmEmployeeSelectedListener;
        this.hasMore = hasMore;
        this.type = type;
    }

    @Override
    public HiringTwoWeeksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HiringTwoWeeksViewHolder(parent, realmEmployeeSelectedListener, type);
    }

    @Override
    public void onBindViewHolder(HiringTwoWeeksViewHolder holder, final int position) {
        // Reached for the single row getItemCount reports for a null or empty list, so the holder
        // must accept null.
        if (dataList == null || dataList.isEmpty()) {
            holder.onBind(null);
        } else {
            final int size = dataList.size();
            // True only for the extra hasMore row: with 3 items, positions 0 to 2 come from the
            // list and position 3 gets the blank model.
            if (position == size){
                holder.onBind(new HiringEmployeeModel());
            } else {
                holder.onBind(dataList.get(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Starts at 1 so a null or empty list still shows one row; 3 items give 4 with hasMore and
        // 3 without, and an empty list gives 1 either way.
        int size = 1;
        if (dataList != null) {
            if (hasMore) {
                size = 1 + dataList.size();
            } else if (!dataList.isEmpty()) {
                size = dataList.size();
            }
        }
        return size;
    }
}

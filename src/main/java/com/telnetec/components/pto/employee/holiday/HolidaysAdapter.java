/*
 * Feeds a list of holidays into a RecyclerView. It creates a HolidayViewHolder for each row and
 * binds the holiday at each position; a null list counts as zero rows.
 */
package com.telnetec.components.pto.employee.holiday;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.viewholders.BaseViewHolder;

import java.util.List;

public class HolidaysAdapter extends RecyclerView.Adapter<BaseViewHolder<?>> {

    private List<HolidayCalendar.Holiday> dataList;

    public HolidaysAdapter(List<HolidayCalendar.Holiday> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HolidayViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The raw holder can be cast because onCreateViewHolder only ever creates
        // HolidayViewHolder.
        final HolidayCalendar.Holiday data = dataList.get(position);
        ((HolidayViewHolder) holder).onBind(data);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}

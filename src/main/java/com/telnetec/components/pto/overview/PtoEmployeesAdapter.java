/*
 * Maps an employee list onto PtoEmployeeViewHolder rows and adds placeholder rows. A null or empty
 * list yields a single row bound with null, which shows "none". When hasMore is set, an extra
 * id-less RealmEmployee is bound at position dataList.size() to show "more". The listener and type
 * are passed to each holder.
 */
package com.telnetec.components.pto.overview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.pto.overview.vacations.RealmEmployeeSelectedListener;
import com.telnetec.realm.RealmEmployee;

import java.util.List;

public class PtoEmployeesAdapter extends RecyclerView.Adapter<PtoEmployeeViewHolder> {

    private List<RealmEmployee> dataList;
    private RealmEmployeeSelectedListener realmEmployeeSelectedListener;
    private boolean hasMore;
    private int morePosition;
    private String type;

    public PtoEmployeesAdapter(List<RealmEmployee> dataList, RealmEmployeeSelectedListener realmEmployeeSelectedListener,
                               boolean hasMore, String type) {
        this.dataList = dataList;
        this.realmEmployeeSelectedListener = realmEmployeeSelectedListener;
        this.hasMore = hasMore;
        this.type = type;
    }

    @NonNull
    @Override
    public PtoEmployeeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PtoEmployeeViewHolder(parent, realmEmployeeSelectedListener, type);
    }

    @Override
    public void onBindViewHolder(@NonNull PtoEmployeeViewHolder holder, int position) {
        // The empty check comes first, so an empty list with hasMore still binds null and shows
        // "none", not "more".
        if(dataList == null || dataList.isEmpty())  // no employees to show
            holder.onBind(null);
        else if(position == dataList.size())
            holder.onBind(new RealmEmployee());  // employee without id shows the "more" bubble
        else
            holder.onBind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // Worked counts: a null list gives 1. With hasMore and 3 employees it gives 4, the last
        // being the "more" bubble. An empty list gives 1 with or without hasMore, and that row
        // binds null.
        int size = 1;
        if(dataList != null) {
            size = hasMore ? dataList.size() + 1 : dataList.isEmpty() ? 1 : dataList.size();
        }
        return size;
    }

}

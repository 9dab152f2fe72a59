/*
 * Feeds a mixed list of HiringEmployeeModel rows into a RecyclerView, where each row's dataType
 * decides whether it shows as an employee row, a section title or a see-all row. getItemViewType
 * reads the type from the row, onCreateViewHolder builds the matching holder, and onBindViewHolder
 * hands that same row object to whichever holder it received.
 */
package com.telnetec.components.hiring.overview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.pto.overview.vacations.RealmEmployeeSelectedListener;
import com.telnetec.viewholders.BaseViewHolder;

import java.util.List;

public class HiringAdapter extends RecyclerView.Adapter<BaseViewHolder<?>> {

    private List<HiringEmployeeModel> dataList;
    private Context context;
    private RealmEmployeeSelectedListener realmEmployeeSelectedListener;
    /**
     * Passed unchanged to every HiringViewHolder; title and see-all rows never receive it.
     */
    private int holderType;

    public HiringAdapter(List<HiringEmployeeModel> dataList,
                         Context fragmentContext,
                         RealmEmployeeSelectedListener realmEmployeeSelectedListener,
                         int type) {
        super();
        this.dataList = dataList;
        this.context = fragmentContext;
        this.realmEmployeeSelectedListener = realmEmployeeSelectedListener;
        this.holderType = type;
    }

    @Override
    public BaseViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0: employee row, 1: section title, 2: "see all" row
        switch (viewType) {
            case 0:
                return new HiringViewHolder(parent, realmEmployeeSelectedListener, holderType, context);
            case 1:
                return new HiringTitleViewHolder(parent);
            case 2:
                return new HiringSeeAllViewHolder(parent);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final HiringEmployeeModel object = dataList.get(position);
        if (holder instanceof HiringViewHolder) {
            ((HiringViewHolder) holder).onBind(object);
        } else if (holder instanceof HiringTitleViewHolder) {
            ((HiringTitleViewHolder) holder).onBind(object);
        } else if (holder instanceof HiringSeeAllViewHolder) {
            ((HiringSeeAllViewHolder) holder).onBind(object);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never calls getItemViewType or
        // onBindViewHolder, which both index the list directly.
        return dataList == null ? 0 : dataList.size();
    }

    public List<HiringEmployeeModel> getDataList() {
        return dataList;
    }

    @Override
    public int getItemViewType(int position) {
        // Only 0, 1 and 2 have a holder in onCreateViewHolder, so every row's dataType must stay
        // in that range.
        HiringEmployeeModel hiringEmployeeModel = dataList.get(position);
        return hiringEmployeeModel.getDataType();
    }
}

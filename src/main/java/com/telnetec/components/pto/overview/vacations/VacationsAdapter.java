/*
 * Shows a short list of vacation rows in a RecyclerView, where each VacationModel's data type
 * picks which view holder draws it. The list and the row-tap listener arrive through the
 * constructor; setDataList can later swap the whole list and redraw.
 */
package com.telnetec.components.pto.overview.vacations;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.viewholders.BaseViewHolder;

import java.util.List;

/**
 * Adapter for displaying list of vacations
 */
public class VacationsAdapter extends RecyclerView.Adapter<BaseViewHolder<?>> {

    /**
     * Passed only to the single-vacation row holders, so a tap on one of those rows reaches the
     * listener.
     */
    private VacationSelectedListener vacationSelectedListener;

    /**
     * The list is kept as given rather than copied, so later changes to it by the caller show up
     * at the next redraw.
     */
    public VacationsAdapter(List<VacationModel> vacationModelList, VacationSelectedListener vacationSelectedListener) {
        this.vacationModelList = vacationModelList;
        this.vacationSelectedListener = vacationSelectedListener;
    }

    /**
     * Position i in this list is row i; every adapter callback indexes into it directly.
     */
    private List<VacationModel> vacationModelList;

    /**
     * Replaces the list and redraws every row, since no item-level change is reported.
     */
    public void setDataList(List<VacationModel> vacationModelList) {
        this.vacationModelList = vacationModelList;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is the value getItemViewType returns, so the model's data type (0, 1 or 2)
        // chooses the holder class.
        switch (viewType) {
            case VacationsActivity.DATA_TYPE_HEADER:
                // Header row
                return new VacationHeaderViewHolder(parent);

            case VacationsActivity.DATA_TYPE_VACATION:
                // Single vacation row
                return new VacationViewHolder(parent, vacationSelectedListener);

            case VacationsActivity.DATA_TYPE_SEE_ALL:
                return new VacationSeeAllViewHolder(parent);
        }
        return null;
    }

    /**
     * Binds by the holder's actual class; every holder gets the model at the same position,
     * whatever its row kind.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Grab the cell model for this position in the list
        VacationModel dataCellModel = vacationModelList.get(position);

        // Process the view holder based on what type it is.
        if (holder instanceof VacationHeaderViewHolder) {
            // Cast as a VacationHeaderViewHolder
            VacationHeaderViewHolder vacationHeaderViewHolder = (VacationHeaderViewHolder) holder;
            vacationHeaderViewHolder.onBind(dataCellModel);
        } else if (holder instanceof VacationViewHolder) {
            // Cast as an VacationViewHolder
            VacationViewHolder vacationViewHolder = (VacationViewHolder) holder;
            vacationViewHolder.onBind(dataCellModel);
        } else if (holder instanceof VacationSeeAllViewHolder) {
            VacationSeeAllViewHolder vacationSeeAllViewHolder = (VacationSeeAllViewHolder) holder;
            vacationSeeAllViewHolder.onBind(dataCellModel);
        }
    }

    @Override
    public int getItemCount() {
        return vacationModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a model built with setDataType(1) gives view type 1, which creates a
        // VacationViewHolder.
        return vacationModelList.get(position).getDataType();
    }
}

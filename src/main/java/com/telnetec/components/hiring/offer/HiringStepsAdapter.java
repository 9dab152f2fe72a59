/*
 * Adapts a list of HiringInformation.Task items to a RecyclerView, one HiringStepsViewHolder row
 * per task, with one line-visibility flag applied to every row.
 */
package com.telnetec.components.hiring.offer;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class HiringStepsAdapter extends RecyclerView.Adapter<HiringStepsViewHolder>
{
    /**
     * The {@link HiringStepsAdapter} constructor.
     *
     * @param dataList The data list.
     * @param hasLine  Indicate if the line should be shown.
     */
    public HiringStepsAdapter(List<HiringInformation.Task> dataList, boolean hasLine)
    {
        // The list is kept as passed, not copied, so later changes to it appear only after the
        // caller notifies the adapter.
        this.dataList = dataList;
        this.isLineVisible = hasLine;
    }

    /**
     * Get the data list.
     *
     * @return The list of hiring tasks.
     */
    public List<HiringInformation.Task> getDataList()
    {
        return dataList;
    }

    @Override
    public HiringStepsViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new HiringStepsViewHolder(parent, isLineVisible);
    }

    @Override
    public void onBindViewHolder(final HiringStepsViewHolder holder, int position)
    {
        holder.onBind(dataList.get(position));
    }

    @Override
    public int getItemCount()
    {
        // A null list gives zero rows, so onBindViewHolder is never asked to read from it.
        return dataList == null ? 0 : dataList.size();
    }

    private List<HiringInformation.Task> dataList;
    private boolean isLineVisible;
}

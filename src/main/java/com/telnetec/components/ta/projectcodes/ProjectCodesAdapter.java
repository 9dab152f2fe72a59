/*
 * Feeds a list of project codes to a RecyclerView, creating a ProjectCodeViewHolder for each row
 * with the current selection and the tap listener. updateList swaps in a filtered list and
 * redraws. onBindViewHolder stamps each code with its position in the list being shown.
 */
package com.telnetec.components.ta.projectcodes;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ProjectCodesAdapter extends RecyclerView.Adapter<ProjectCodeViewHolder> {

    private List<ProjectCode> dataList;
    private ProjectCodeSelectedListener projectCodeSelectedListener;
    /**
     * The code rows compare against to decide which one shows the check mark; it is fixed for the
     * adapter's lifetime.
     */
    private ProjectCode selectedProjectCodeForTimeDuration;

    public ProjectCodesAdapter(List<ProjectCode> dataList, ProjectCode selectedProjectCodeForTimeDuration,
                               ProjectCodeSelectedListener projectCodeSelectedListener) {
        this.dataList = dataList;
        this.selectedProjectCodeForTimeDuration = selectedProjectCodeForTimeDuration;
        this.projectCodeSelectedListener = projectCodeSelectedListener;
    }

    //method for filtering our recyclerview items.
    public void updateList(List<ProjectCode> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public ProjectCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets the same selection and listener, so the view type is not used.
        return new ProjectCodeViewHolder(parent, selectedProjectCodeForTimeDuration, projectCodeSelectedListener);
    }

    @Override
    public void onBindViewHolder(ProjectCodeViewHolder holder, final int position) {

        ProjectCode projectCode = dataList.get(position);
        // The index is the position in the list now shown, so after filtering it no longer matches
        // the code's place in the full list.
        projectCode.setIndex(position);
        holder.onBind(projectCode);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return dataList == null ? 0 : dataList.size();
    }
}

/*
 * Lists the sub-actions of an inbox action, binding each one along with its one-based position and
 * the list length.
 */
package com.telnetec.components.inbox.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.inbox.models.InboxSubAction;
import com.telnetec.components.inbox.viewholders.InboxSubActionViewHolder;

import java.util.List;

public class InboxSubActionAdapter extends RecyclerView.Adapter<InboxSubActionViewHolder> {
    private List<InboxSubAction> inboxSubActionList;

    public InboxSubActionAdapter(List<InboxSubAction> inboxSubActionList) {
        this.inboxSubActionList = inboxSubActionList;
    }

    @Override
    public InboxSubActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InboxSubActionViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(InboxSubActionViewHolder holder, final int position) {
        InboxSubAction inboxSubAction = inboxSubActionList.get(position);
        // Positions are zero-based, so adding 1 numbers rows from 1. With three sub-actions,
        // position 0 becomes 1 of 3 and position 2 becomes 3 of 3. The index is set before onBind
        // runs.
        holder.setIndexAndTotal(position + 1, getItemCount());
        holder.onBind(inboxSubAction);
    }

    @Override
    public int getItemCount() {
        return inboxSubActionList.size();
    }
}

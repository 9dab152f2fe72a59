/*
 * Shows a list of inbox action attachments, one InboxAttachmentViewHolder per item, with a single
 * view type. The caller's list is kept by reference, so changes to it appear only after the caller
 * notifies the adapter.
 */
package com.telnetec.components.inbox.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.inbox.models.InboxAction;
import com.telnetec.components.inbox.viewholders.InboxAttachmentViewHolder;

import java.util.List;

public class InboxAttachmentAdapter extends RecyclerView.Adapter<InboxAttachmentViewHolder> {
    private List<InboxAction.Attachment> dataList;

    public InboxAttachmentAdapter(List<InboxAction.Attachment> dataList) {
        this.dataList = dataList;
    }

    @Override
    public InboxAttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InboxAttachmentViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(InboxAttachmentViewHolder holder, final int position) {
        // Each row position maps straight to the same index in the list.
        InboxAction.Attachment inboxItem = dataList.get(position);
        holder.onBind(inboxItem);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}

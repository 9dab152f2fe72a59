/*
 * Adapter for the inbox feed, which mixes action rows and notification rows in one list. Each
 * InboxItem's data type picks the row kind, 0 for actions and 1 for notifications, and the
 * matching holder is then bound by its class. The add, remove and update methods change the shared
 * list in place and refresh the whole view with notifyDataSetChanged.
 */
package com.telnetec.components.inbox.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.inbox.InboxItem;
import com.telnetec.components.inbox.InboxUnsupportedActionClickedListener;
import com.telnetec.components.inbox.models.InboxAction;
import com.telnetec.components.inbox.models.InboxNotification;
import com.telnetec.components.inbox.viewholders.InboxActionViewHolder;
import com.telnetec.components.inbox.viewholders.InboxNotificationViewHolder;
import com.telnetec.viewholders.BaseViewHolder;

import java.util.List;

public class InboxDataAdapter extends RecyclerView.Adapter<BaseViewHolder<?>> {
    private List<InboxItem> dataList;
    /**
     * Passed only to action holders, the rows that can report an unsupported type.
     */
    private InboxUnsupportedActionClickedListener inboxUnsupportedActionClickedListener;

    public InboxDataAdapter(List<InboxItem> dataList, InboxUnsupportedActionClickedListener inboxUnsupportedActionClickedListener) {
        this.dataList = dataList;
        this.inboxUnsupportedActionClickedListener = inboxUnsupportedActionClickedListener;
    }

    /**
     * Appends at the end and refreshes every row, not just the new range.
     */
    public void addInboxItem(List<InboxItem> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Removes the first entry that matches the given item. Actions match by id through equals and
     * are removed only if the incoming copy is archived. Notifications match by id with == and are
     * always removed.
     */
    public void removeArchivedInboxItem(InboxItem inboxItem) {
        for (InboxItem i : dataList) {
            InboxAction inboxAction = i.getInboxAction();
            InboxAction inboxActionToUpdate = inboxItem.getInboxAction();
            if (inboxAction != null && inboxActionToUpdate != null
                    && inboxAction.getId().equals((inboxActionToUpdate.getId()))) {
                if(inboxActionToUpdate.isArchived()) {
                    // The break right after the removal ends the loop before the iterator advances
                    // again, which would otherwise throw ConcurrentModificationException.
                    dataList.remove(i);
                }
                // A matching action ends the search even when it is not archived, leaving the list
                // unchanged.
                break;
            }

            InboxNotification inboxNotification = i.getInboxNotification();
            InboxNotification inboxNotificationToUpdate = inboxItem.getInboxNotification();
            if (inboxNotification != null && inboxNotificationToUpdate != null && inboxNotification.getId() == inboxNotificationToUpdate.getId()) {
                dataList.remove(i);
                break;
            }

        }
        notifyDataSetChanged();
    }

    /**
     * Copies the incoming action's view count onto the first matching action and stops there.
     */
    public void updateReadInboxItem(InboxItem inboxItem) {
        for (InboxItem i : dataList) {
            InboxAction inboxAction = i.getInboxAction();
            InboxAction inboxActionToUpdate = inboxItem.getInboxAction();
            if (inboxAction != null && inboxActionToUpdate != null
                    && inboxAction.getId().equals((inboxActionToUpdate.getId()))) {

                inboxAction.setViewCount(inboxActionToUpdate.getViewCount());

                break;
            }

            InboxNotification inboxNotification = i.getInboxNotification();
            InboxNotification inboxNotificationToUpdate = inboxItem.getInboxNotification();
            // This branch has no break, so the scan continues and every notification with a
            // matching id is marked read.
            if (inboxNotification != null && inboxNotificationToUpdate != null && inboxNotification.getId() == inboxNotificationToUpdate.getId()) {
                inboxNotification.setIs_read(true);
            }

        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType; any value other than 0 or 1 returns null.
        switch (viewType) {
            case 0:
                return new InboxActionViewHolder(parent, inboxUnsupportedActionClickedListener);
            case 1:
                return new InboxNotificationViewHolder(parent);
            default:
                return null;

        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        InboxItem inboxItem = dataList.get(position);

        if (holder instanceof InboxActionViewHolder) {
            ((InboxActionViewHolder) holder).onBind(inboxItem);
        } else if (holder instanceof InboxNotificationViewHolder) {
            ((InboxNotificationViewHolder) holder).onBind(inboxItem);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Whatever getDataType returns becomes the view type handed to onCreateViewHolder.
        return dataList.get(position).getDataType();
    }

    /**
     * Returns the adapter's live list, not a copy; edits made through it skip the refresh calls
     * above.
     */
    public List<InboxItem> getDataList() {
        return dataList;
    }
}

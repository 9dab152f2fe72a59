/*
 * JSON-backed model of one inbox action, made parcelable through JsonParcelableCreator. It holds
 * display text, status, dates and attachments, and it holds its sub-actions twice: as numeric ids
 * and as full InboxSubAction objects. Archive state and view count are the only fields this class
 * lets callers change.
 */
package com.telnetec.components.inbox.models;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

import java.util.Date;
import java.util.List;

public class InboxAction extends JsonModel {
    /**
     * Parcelable creator built from this class, so unparcelling yields InboxAction instances.
     */
    public static final Parcelable.Creator<InboxAction> CREATOR = new JsonParcelableCreator<>(
            InboxAction.class);
    private String id;
    private int resource_uri;
    private String type;
    private String title;
    private String titleWithNamesAndVariables;
    private String description;
    private String descriptionWithNamesAndVariables;
    private String status;
    private String tag;
    private String iconUrl;
    private Date dueDate;
    private Date completionDate;
    /**
     * Starts null and stays null unless data fills it, so callers of getAttachments must handle
     * null.
     */
    private List<Attachment> attachments = null;
    /**
     * Holds sub-action ids only and is read through getInboxSubActionsIds; subActions holds the
     * full objects.
     */
    private List<Integer> inboxSubActions;
    private List<InboxSubAction> subActions;
    private boolean isCannotComplete;
    private boolean hideCannotComplete;
    private boolean isArchived;
    private int viewCount;

    public boolean isHideCannotComplete() {
        return hideCannotComplete;
    }

    public boolean isCannotComplete() {
        return isCannotComplete;
    }

    /**
     * A non-static inner class, so each attachment is bound to an enclosing InboxAction; only the
     * filename and url are exposed.
     */
    public class Attachment {

        private String id;
        private int resource_uri;
        private String filename;
        private String url;

        public String getUrl() {
            return url;
        }

        public String getFilename() {
            return filename;
        }
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getDescriptionWithNamesAndVariables() {
        return descriptionWithNamesAndVariables;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public Date getCompletionDate() {
        return completionDate;
    }

    public boolean isArchived() {
        return isArchived;
    }

    public void setIsArchived(boolean isArchived) {
        this.isArchived = isArchived;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public String getTitleWithNamesAndVariables() {
        return titleWithNamesAndVariables;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public List<InboxSubAction> getSubActions() {
        return subActions;
    }

    public List<Integer> getInboxSubActionsIds() {
        return inboxSubActions;
    }

}

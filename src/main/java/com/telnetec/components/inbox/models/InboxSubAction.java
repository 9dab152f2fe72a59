/*
 * JSON-backed, parcelable base model for one step of an inbox action. It carries the step's id,
 * its parent action's id, a type string, and the completed and read-only flags that
 * SingleValueView reads. Subclasses add whatever value each kind of step collects.
 */
package com.telnetec.components.inbox.models;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

public class InboxSubAction extends JsonModel {
    public static final Parcelable.Creator<InboxSubAction> CREATOR = new JsonParcelableCreator<>(
            InboxSubAction.class);

    private String id;
    private String description;
    private String descriptionWithNamesAndVariables;
    /**
     * These flags have getters only; SingleValueView shows a saved value only when isCompleted is
     * true and disables editing when isReadOnly is true.
     */
    private boolean isCompleted;
    private boolean isReadOnly;
    private String inboxAction_id;
    private int resource_uri;
    private String subActionType;
    private String iconUrl;

    public String getId() {
        return id;
    }

    public String getDescriptionWithNamesAndVariables() {
        return descriptionWithNamesAndVariables;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public boolean isReadOnly() {
        return isReadOnly;
    }

    public String getInboxAction_id() {
        return inboxAction_id;
    }

    public String getSubActionType() {
        return subActionType;
    }
}

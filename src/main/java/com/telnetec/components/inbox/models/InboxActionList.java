/*
 * JSON-backed, parcelable page of inbox actions: a Meta block plus the actions, which are kept in
 * a field named objects but exposed through getInboxActionList.
 */
package com.telnetec.components.inbox.models;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;
import com.telnetec.models.Meta;

import java.util.List;

public class InboxActionList extends JsonModel {
    public static final Parcelable.Creator<InboxActionList> CREATOR = new JsonParcelableCreator<>(
            InboxActionList.class);
    private Meta meta;
    private List<InboxAction> objects;

    public Meta getMeta() {
        return meta;
    }

    public List<InboxAction> getInboxActionList() {
        return objects;
    }

    /**
     * Replaces the held list reference.
     */
    public void setInboxActionList(List<InboxAction> objects) {
        this.objects = objects;
    }
}

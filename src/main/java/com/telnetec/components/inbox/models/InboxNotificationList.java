/*
 * JSON-backed, parcelable page of inbox notifications with its Meta block; unlike InboxActionList,
 * both the Meta and the list kept in objects can be replaced.
 */
package com.telnetec.components.inbox.models;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;
import com.telnetec.models.Meta;

import java.util.List;

public class InboxNotificationList extends JsonModel {
	public static final Parcelable.Creator<InboxNotificationList> CREATOR = new JsonParcelableCreator<>(
			InboxNotificationList.class);
	private Meta meta;
	private List<InboxNotification> objects;

	public Meta getMeta() {
		return meta;
	}

	public List<InboxNotification> getInboxNotificationList() {
		return objects;
	}

	public void setMeta(Meta meta) {
		this.meta = meta;
	}

	public void setInboxNotificationList(List<InboxNotification> objects) {
		this.objects = objects;
	}
}

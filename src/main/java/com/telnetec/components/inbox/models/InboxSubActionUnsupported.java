/*
 * Subclass of InboxSubAction that adds nothing beyond its creator, so parcels rebuild this type.
 */
package com.telnetec.components.inbox.models;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

public class InboxSubActionUnsupported extends InboxSubAction {
	public static final Parcelable.Creator<InboxSubActionUnsupported> CREATOR = new JsonModel.JsonParcelableCreator<>(
			InboxSubActionUnsupported.class);
}

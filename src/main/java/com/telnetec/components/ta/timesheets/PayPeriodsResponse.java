/*
 * Holds the pay period list from a response, stored in a field named objects and exposed as
 * getPayPeriods, with a class-based parcel creator.
 */
package com.telnetec.components.ta.timesheets;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

import java.util.List;

public class PayPeriodsResponse {

	public static final Parcelable.Creator<PayPeriodsResponse> CREATOR = new JsonModel.JsonParcelableCreator<>(PayPeriodsResponse.class);

	private List<PayPeriod> objects;

	public void setObjects(List<PayPeriod> object) {
		this.objects = object;
	}

	public List<PayPeriod> getPayPeriods() {
		return objects;
	}
}

/*
 * Wraps the list of company pay periods returned by a request, and uses JsonModel's parcelable
 * creator so the response can be written to and read from a Parcel.
 */
package com.telnetec.components.ta.timesheets;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

import java.util.List;

/**
 *
 * Response object for a request for Company Pay Periods
 *
 */
public class CompanyPayPeriodResponse extends JsonModel{

	/**
	 * Parcelable requires a static CREATOR; it is built from the class object so that JsonModel's
	 * creator can rebuild instances of this type.
	 */
	public static final Parcelable.Creator<CompanyPayPeriodResponse> CREATOR = new JsonModel.JsonParcelableCreator<CompanyPayPeriodResponse>(
			CompanyPayPeriodResponse.class);
	
	private List<CompanyPayPeriod> objects;
	
	public List<CompanyPayPeriod> getObjects() {
		return objects;
	}
}

/*
 * Holds one beneficiary's name, relationship and percentage share as strings with getters only,
 * made parcelable through JsonParcelableCreator so lists can travel in Intent extras.
 */
package com.telnetec.components.plans;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

public class Beneficiary extends JsonModel
{
	public static final Parcelable.Creator<Beneficiary> CREATOR = new JsonParcelableCreator<>( Beneficiary.class );

	private String percentage;
	private String name;
	private String relationship;

	public String getPercentage()
	{
		return percentage;
	}

	public String getName()
	{
		return name;
	}

	public String getRelationship()
	{
		return relationship;
	}
}

/*
 * Wraps a JSON payload whose Insurance items sit under the field objects, exposed through
 * insurance-named accessors and parcelable via JsonParcelableCreator.
 */
package com.telnetec.components.plans;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

import java.util.List;

public class InsuranceList extends JsonModel
{
	public static final Parcelable.Creator<InsuranceList> CREATOR = new JsonParcelableCreator<>( InsuranceList.class );

	private List<Insurance> objects;

	public List<Insurance> getInsuranceList()
	{
		return objects;
	}

	public void setInsuranceList( final List<Insurance> insuranceList )
	{
		objects = insuranceList;
	}
}

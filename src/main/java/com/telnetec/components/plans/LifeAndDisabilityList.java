/*
 * Wraps a JSON payload whose LifeAndDisability accounts sit under the field objects, exposed
 * through list accessors and parcelable via JsonParcelableCreator, so the list can be passed in an
 * Intent or Bundle.
 */
package com.telnetec.components.plans;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

import java.util.List;

public class LifeAndDisabilityList extends JsonModel
{
	public static final Parcelable.Creator<LifeAndDisabilityList> CREATOR =
			new JsonParcelableCreator<>( LifeAndDisabilityList.class );

	private List<LifeAndDisability> objects;

	public List<LifeAndDisability> getLifeAndDisabilityList()
	{
		return objects;
	}

	public void setLifeAndDisabilityList( final List<LifeAndDisability> lifeAndDisabilityList )
	{
		objects = lifeAndDisabilityList;
	}
}

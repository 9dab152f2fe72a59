/*
 * Feeds a RecyclerView with org chart subordinates, one OrgChartSubordinateViewHolder per
 * employee, each built with the same selection listener and bound to the employee at its position.
 * A null list counts as empty: getItemCount reports zero, so no row is requested.
 */
package com.telnetec.components.people.orgchart;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.pto.overview.vacations.RealmEmployeeSelectedListener;

import java.util.List;

public class OrgChartSubordinatesAdapter extends RecyclerView.Adapter<OrgChartSubordinateViewHolder>
{
	private List<OrgChartEmployee> dataList;
	private RealmEmployeeSelectedListener realmEmployeeSelectedListener;

	/**
	 * Both arguments are stored by reference; later changes to the list show up only after the
	 * adapter is notified.
	 */
	public OrgChartSubordinatesAdapter( final List<OrgChartEmployee> dataList, final RealmEmployeeSelectedListener realmEmployeeSelectedListener )
	{
		this.dataList = dataList;
		this.realmEmployeeSelectedListener = realmEmployeeSelectedListener;
	}

	@Override
	public OrgChartSubordinateViewHolder onCreateViewHolder( final ViewGroup parent, final int viewType )
	{
		return new OrgChartSubordinateViewHolder( parent, realmEmployeeSelectedListener );
	}

	@Override
	public void onBindViewHolder( final OrgChartSubordinateViewHolder holder, final int position )
	{
		// Pairs with the zero count from getItemCount; with a non-null list, the position always
		// falls inside it.
		if ( dataList != null )
		{
			holder.onBind( dataList.get( position ) );
		}
	}

	@Override
	public int getItemCount()
	{
		return dataList == null ? 0 : dataList.size();
	}
}

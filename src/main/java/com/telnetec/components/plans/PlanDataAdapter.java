/*
 * Renders Data rows for plan details using seven kinds of view holder. getItemViewType returns
 * each row's dataType, onCreateViewHolder maps that number to a holder class, and onBindViewHolder
 * casts the holder back to its class and hands it the row. The list is kept by reference and must
 * be non-null, since getItemCount reads its size directly.
 */
package com.telnetec.components.plans;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.viewholders.BaseViewHolder;
import com.telnetec.viewholders.BasicPhoneLinkTextViewHolder;
import com.telnetec.viewholders.BasicViewHolder;
import com.telnetec.viewholders.EnrolleeViewHolder;
import com.telnetec.viewholders.LinkViewHolder;
import com.telnetec.viewholders.SeeBeneficiariesViewHolder;
import com.telnetec.viewholders.SinglePhoneViewHolder;
import com.telnetec.viewholders.TitleViewHolder;

import java.util.List;

public class PlanDataAdapter extends RecyclerView.Adapter<BaseViewHolder<?>>
{
	private List<Data> dataList;

	public PlanDataAdapter( final List<Data> dataList )
	{
		this.dataList = dataList;
	}

	@Override
	public BaseViewHolder<?> onCreateViewHolder( final ViewGroup parent, final int viewType )
	{
		// These numbers must match the dataType values that callers such as
		// LifeAndDisabilityActivity assign; changing one side alone sends rows to the wrong
		// holder.
		switch ( viewType )
		{
			case 0:
				return new TitleViewHolder( parent );
			case 1:
				return new BasicViewHolder( parent );
			case 2:
				return new BasicPhoneLinkTextViewHolder( parent );
			case 3:
				return new LinkViewHolder( parent );
			case 4:
				return new SinglePhoneViewHolder( parent );
			case 5:
				return new EnrolleeViewHolder( parent );
			case 6:
				return new SeeBeneficiariesViewHolder( parent );
		}

		return null;
	}

	@Override
	public void onBindViewHolder( final BaseViewHolder holder, final int position )
	{
		Data rowData = dataList.get( position );
		// Binding dispatches on the holder's runtime class rather than on the view type. Each
		// holder receives the whole Data row and reads the fields it needs, such as header and
		// data, or dataModel for enrollee and beneficiary rows.
		if ( holder instanceof TitleViewHolder )
		{
			( ( TitleViewHolder ) holder ).onBind( rowData );
		}
		else if ( holder instanceof BasicViewHolder )
		{
			( ( BasicViewHolder ) holder ).onBind( rowData );
		}
		else if ( holder instanceof BasicPhoneLinkTextViewHolder )
		{
			( ( BasicPhoneLinkTextViewHolder ) holder ).onBind( rowData );
		}
		else if ( holder instanceof LinkViewHolder )
		{
			( ( LinkViewHolder ) holder ).onBind( rowData );
		}
		else if ( holder instanceof SinglePhoneViewHolder )
		{
			( ( SinglePhoneViewHolder ) holder ).onBind( rowData );
		}
		else if ( holder instanceof EnrolleeViewHolder )
		{
			( ( EnrolleeViewHolder ) holder ).onBind( rowData );
		}
		else if (holder instanceof SeeBeneficiariesViewHolder)
		{
			( ( SeeBeneficiariesViewHolder ) holder ).onBind( rowData );
		}
	}

	@Override
	public int getItemCount()
	{
		return dataList.size();
	}

	@Override
	public int getItemViewType( final int position )
	{
		// The row's own dataType becomes the view type. For example, the carrier name row has type
		// 0, so its position gets a TitleViewHolder.
		return dataList.get( position ).getDataType();
	}
}

/*
 * Passes each Beneficiary in the given list to a BeneficiaryViewHolder row, by position.
 */
package com.telnetec.components.plans;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows one BeneficiaryViewHolder row per beneficiary, in list order.
 */
public class BeneficiariesDataAdapter extends RecyclerView.Adapter<BeneficiaryViewHolder>
{
	/**
	 * This is the list object the caller passed, so edits to it need a notify call before they
	 * show.
	 */
	private ArrayList<Beneficiary> beneficiaries;

	public BeneficiariesDataAdapter( final ArrayList<Beneficiary> beneficiaries )
	{
		this.beneficiaries = beneficiaries;
	}

	@Override
	public BeneficiaryViewHolder onCreateViewHolder( final ViewGroup parent, final int viewType )
	{
		return new BeneficiaryViewHolder( parent );
	}

	@Override
	public void onBindViewHolder( final BeneficiaryViewHolder holder, final int position )
	{
		// The position is used directly as the list index, because there are no header rows.
		holder.onBind( beneficiaries.get( position ) );
	}

	@Override
	public int getItemCount()
	{
		return beneficiaries.size();
	}
}

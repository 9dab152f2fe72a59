/*
 * Inflates the beneficiary row layout and fills its name, relation and contribution text views
 * from a Beneficiary each time RecyclerView binds a position.
 */
package com.telnetec.components.plans;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;
import com.telnetec.viewholders.BaseViewHolder;

public class BeneficiaryViewHolder extends BaseViewHolder<Beneficiary>
{
	private TextView name;
	private TextView relation;
	private TextView contribution;

	public BeneficiaryViewHolder( final ViewGroup parent )
	{
		// attachToRoot is false because RecyclerView attaches the row view itself; parent only
		// supplies layout params.
		super( LayoutInflater.from( parent.getContext() ).inflate( R.layout.beneficiary, parent, false ) );

		name = ( TextView ) ViewFinder.byId( itemView, R.id.name );
		relation = ( TextView ) ViewFinder.byId( itemView, R.id.relation );
		contribution = ( TextView ) ViewFinder.byId( itemView, R.id.contribution );
	}

	@Override
	public void onBind( final Beneficiary data )
	{
		// A null item returns early, so a recycled row keeps the text from its previous binding.
		if ( data == null )
		{
			return;
		}

		name.setText( data.getName() );
		relation.setText( data.getRelationship() );
		// The percentage string is passed through TextUtilities.formatWithPercentToTwoDecimals
		// instead of being shown raw.
		contribution.setText( TextUtilities.formatWithPercentToTwoDecimals( data.getPercentage() ) );
	}
}

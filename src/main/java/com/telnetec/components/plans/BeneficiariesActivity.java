/*
 * Shows the beneficiaries passed in the launching Intent under BENEFICIARIES as a padded vertical
 * RecyclerView built in code and backed by BeneficiariesDataAdapter. If the extra is missing,
 * onCreate returns before setting a title or content view. The action bar's up arrow closes the
 * screen.
 */
package com.telnetec.components.plans;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.R;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewUtil;

import java.util.ArrayList;

public class BeneficiariesActivity extends AppCompatActivity
{
	/**
	 * Intent extra key; its value must be a parcelable ArrayList of Beneficiary.
	 */
	public static final String BENEFICIARIES = "beneficiaries";

	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		// 17 dp converted to pixels for the current screen, used as left and right padding only.
		final int dataPadding = ViewUtil.getPxSizeFromDpSize( 17 );
		ArrayList<Beneficiary> beneficiaryList = getIntent().getParcelableArrayListExtra( BENEFICIARIES );

		// Returning here skips the action bar setup and setContentView, so the activity stays
		// blank.
		if ( beneficiaryList == null )
		{
			return;
		}

		getSupportActionBar().setTitle( ResUtil.getString( R.string.beneficiaries ) );
		getSupportActionBar().setDisplayHomeAsUpEnabled( true );
		getSupportActionBar().setDisplayShowHomeEnabled( true );

		RecyclerView recyclerView = new RecyclerView( this );

		BeneficiariesDataAdapter adapter = new BeneficiariesDataAdapter( beneficiaryList );
		recyclerView.setAdapter( adapter );

		recyclerView.setLayoutManager( new LinearLayoutManager( this, LinearLayoutManager.VERTICAL, false ) );
		recyclerView.setPadding( dataPadding, 0, dataPadding, 0 );

		setContentView( recyclerView );
	}

	@Override
	public boolean onOptionsItemSelected( final MenuItem item )
	{
		switch ( item.getItemId() )
		{
			// The up arrow finishes this activity rather than opening a parent. Returning true
			// marks the item as handled; every other item goes to the superclass.
			case android.R.id.home:
				finish();
				break;
			default:
				return super.onOptionsItemSelected( item );
		}

		return true;
	}
}

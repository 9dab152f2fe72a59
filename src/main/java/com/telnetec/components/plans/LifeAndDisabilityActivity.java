/*
 * Displays a life or disability account passed in the Intent under LIFE_AND_DISABILITY_ACCOUNT,
 * with its description as the title. If the account asks for an empty state, only an
 * EmptyStateView is shown. Otherwise setUpData flattens the account into an ordered list of Data
 * rows, whose dataType picks a holder in PlanDataAdapter, and a padded vertical RecyclerView shows
 * them. The up arrow finishes the activity.
 */
package com.telnetec.components.plans;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.R;
import com.telnetec.customviews.EmptyStateView;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewUtil;

import java.util.ArrayList;

public class LifeAndDisabilityActivity extends AppCompatActivity
{
	public static final String LIFE_AND_DISABILITY_ACCOUNT = "life_and_disability_account";

	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		final int dataPadding = ViewUtil.getPxSizeFromDpSize( 17 );

		// The extra must be present, because the account is used on the next line without a null
		// check.
		LifeAndDisability account = getIntent().getParcelableExtra( LIFE_AND_DISABILITY_ACCOUNT );
		getSupportActionBar().setTitle( account.getDescription() );
		getSupportActionBar().setDisplayHomeAsUpEnabled( true );
		getSupportActionBar().setDisplayShowHomeEnabled( true );

		// Returning here skips building rows, so plans and enrollees are never read for
		// empty-state accounts.
		if ( account.isUseEmptyState() )
		{
			EmptyStateView emptyStateView = new EmptyStateView( this );
			ViewUtil.setUpEmptyStateViewNoRetry( emptyStateView, account.getEmptyStateViewModel() );
			setContentView( emptyStateView );
			return;
		}

		RecyclerView recyclerView = new RecyclerView( this );
		ArrayList<Data> dataList = new ArrayList<>();
		setUpData( account, dataList );

		PlanDataAdapter adapter = new PlanDataAdapter( dataList );
		recyclerView.setAdapter( adapter );

		recyclerView.setLayoutManager( new LinearLayoutManager( this, LinearLayoutManager.VERTICAL, false ) );
		recyclerView.setPadding( dataPadding, 0, dataPadding, 0 );

		setContentView( recyclerView );
	}

	// Data types are the view types handled by PlanDataAdapter
	private void setUpData( final LifeAndDisability account, final ArrayList<Data> dataList )
	{
		// Rows come in a fixed order: carrier name, carrier phone, group name, group ID, effective
		// date, one link per plan, one row per enrollee, then a beneficiaries entry. Text fields
		// and the date are skipped when empty or null. Plans and enrollees are iterated
		// unconditionally, so those lists must be non-null.
		if ( !TextUtils.isEmpty( account.getCarrierName() ) )
		{
			Data carrierName = new Data();
			// Type 0 is a title row, so no header is set; only the carrier name text is shown.
			carrierName.setDataType( 0 );
			carrierName.setData( account.getCarrierName() );
			dataList.add( carrierName );
		}

		if ( !TextUtils.isEmpty( account.getCarrierPhone() ) )
		{
			Data carrierPhone = new Data();
			// Type 2 pairs the header with the phone number in a phone-link row; group fields
			// below use plain type 1 rows.
			carrierPhone.setDataType( 2 );
			carrierPhone.setHeader( ResUtil.getString( R.string.carrier_phone_number ) );
			carrierPhone.setData( account.getCarrierPhone() );
			dataList.add( carrierPhone );
		}

		if ( !TextUtils.isEmpty( account.getGroupName() ) )
		{
			Data groupName = new Data();
			groupName.setDataType( 1 );
			groupName.setHeader( ResUtil.getString( R.string.group_name ) );
			groupName.setData( account.getGroupName() );
			dataList.add( groupName );
		}

		if ( !TextUtils.isEmpty( account.getGroupNumber() ) )
		{
			Data groupNumber = new Data();
			groupNumber.setDataType( 1 );
			groupNumber.setHeader( ResUtil.getString( R.string.group_id ) );
			groupNumber.setData( account.getGroupNumber() );
			dataList.add( groupNumber );
		}

		if ( account.getEffectiveDate() != null )
		{
			Data effectiveDate = new Data();
			effectiveDate.setDataType( 1 );
			effectiveDate.setHeader( ResUtil.getString( R.string.effective_date ) );
			// Formatted with the pattern MMM d, yyyy: abbreviated month name, day without padding,
			// four-digit year.
			effectiveDate.setData( DateUtil.getDate( account.getEffectiveDate(), "MMM d, yyyy" ) );
			dataList.add( effectiveDate );
		}

		// Each plan becomes a type 3 link row. The header is the summary_coverage string filled
		// with the capitalized plan type, and the data is the coverage description URL.
		for ( LifeAndDisability.Plan plan : account.getPlans() )
		{
			Data basicCoverage = new Data();
			basicCoverage.setDataType( 3 );
			basicCoverage.setHeader( ResUtil.getString( R.string.summary_coverage, TextUtilities.capitalize( plan.getPlanType() ) ) );
			basicCoverage.setData( plan.getCoverageDescriptionUrl() );
			dataList.add( basicCoverage );
		}

		// Headers are numbered only when there is more than one enrollee. With two enrollees the
		// rows get enrollee_with_count filled with 1 and 2; a single enrollee gets the plain
		// enrollee label.
		boolean useCountInLabel = false;
		if ( account.getEnrolleesInfo().size() > 1 )
		{
			useCountInLabel = true;
		}

		for ( int i = 0; i < account.getEnrolleesInfo().size(); i++ )
		{
			Data enrollee = new Data();
			enrollee.setDataType( 5 );
			enrollee.setHeader( useCountInLabel ? ResUtil.getString( R.string.enrollee_with_count, ( i + 1 ) ) : ResUtil.getString( R.string.enrollee ) );
			// Type 5 rows carry the EnrolleeInfo itself as the model, not text.
			enrollee.setDataModel( account.getEnrolleesInfo().get( i ) );
			dataList.add( enrollee );
		}

		// The beneficiaries entry is added only for a non-null, non-empty list; the whole list
		// becomes the type 6 row's model.
		if ( account.getBeneficiaries() != null && account.getBeneficiaries().size() > 0 )
		{
			Data seeBeneficiaries = new Data();
			seeBeneficiaries.setDataType( 6 );
			seeBeneficiaries.setDataModel( account.getBeneficiaries() );
			dataList.add( seeBeneficiaries );
		}
	}

	@Override
	public boolean onOptionsItemSelected( final MenuItem item )
	{
		switch ( item.getItemId() )
		{
			// The up arrow finishes the screen and returns true; other items go to the superclass.
			case android.R.id.home:
				finish();
				break;
			default:
				return super.onOptionsItemSelected( item );
		}

		return true;
	}
}

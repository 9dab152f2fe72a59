package com.telnetec.components.plans;

import android.os.Parcelable;

import com.telnetec.models.EmptyStateView;
import com.telnetec.models.JsonModel;

import java.util.Date;
import java.util.List;

/**
 * One insurance card parsed from JSON: carrier, member and group details, the Rx identifiers,
 * dependents and contact numbers shown on its page.
 */
public class Insurance extends JsonModel
{
	public static final Parcelable.Creator<Insurance> CREATOR = new JsonParcelableCreator<>( Insurance.class );
	/**
	 * Tab title of the card.
	 */
	private String description;
	private String lineOfCoverage;
	private String carrierName;
	private String memberName;
	private String groupName;
	private String groupNumber;
	private Date effectiveDate;
	private String plan;
	private String rxBinNumber;
	private String rxPCN;
	private String rxGroup;
	/**
	 * Names of the covered dependents.
	 */
	private List<String> dependents;
	private String memberServices;
	private String claims;
	private String coverageDescriptionUrl;
	/**
	 * When true, the page shows emptyStateViewModel instead of the card details.
	 */
	private boolean useEmptyState;
	private EmptyStateView.EmptyStateViewModel emptyStateViewModel;

	public String getDescription()
	{
		return description;
	}

	public String getLineOfCoverage()
	{
		return lineOfCoverage;
	}

	public String getCarrierName()
	{
		return carrierName;
	}

	public String getMemberName()
	{
		return memberName;
	}

	public String getGroupName()
	{
		return groupName;
	}

	public String getGroupNumber()
	{
		return groupNumber;
	}

	public Date getEffectiveDate()
	{
		return effectiveDate;
	}

	public String getPlan()
	{
		return plan;
	}

	public String getRxBinNumber()
	{
		return rxBinNumber;
	}

	public String getRxPCN()
	{
		return rxPCN;
	}

	public String getRxGroup()
	{
		return rxGroup;
	}

	public List<String> getDependents()
	{
		return dependents;
	}

	public String getMemberServices()
	{
		return memberServices;
	}

	public String getClaims()
	{
		return claims;
	}

	public String getCoverageDescriptionUrl()
	{
		return coverageDescriptionUrl;
	}

	public boolean isUseEmptyState()
	{
		return useEmptyState;
	}

	public EmptyStateView.EmptyStateViewModel getEmptyStateViewModel()
	{
		return emptyStateViewModel;
	}
}

/*
 * Models one life or disability coverage account read from JSON. It holds carrier and group
 * details, an effective date, plans, enrollees, beneficiaries, and a flag that swaps the details
 * screen for an empty-state view. LifeAndDisabilityActivity receives it as a parcelable extra and
 * turns each present field into a list row. The nested EnrolleeInfo and Plan types carry
 * per-person and per-plan details.
 */
package com.telnetec.components.plans;

import android.os.Parcelable;

import com.telnetec.models.EmptyStateView;
import com.telnetec.models.JsonModel;

import java.util.Date;
import java.util.List;

public class LifeAndDisability extends JsonModel
{
	public static final Parcelable.Creator<LifeAndDisability> CREATOR = new JsonParcelableCreator<>( LifeAndDisability.class );
	private String carrierPhone;
	private String groupName;
	private Date effectiveDate;
	private String groupNumber;
	private String lineOfCoverage;
	private String carrierName;
	private String description;
	/**
	 * When useEmptyState is false, plans and enrolleesInfo must be non-null, because
	 * LifeAndDisabilityActivity loops over both without checking.
	 */
	private List<Plan> plans;
	private List<EnrolleeInfo> enrolleesInfo;
	private List<Beneficiary> beneficiaries;
	private String memberName;
	/**
	 * When true, LifeAndDisabilityActivity shows emptyStateViewModel and reads none of the other
	 * detail fields.
	 */
	private boolean useEmptyState;
	private EmptyStateView.EmptyStateViewModel emptyStateViewModel;

	public String getCarrierPhone()
	{
		return carrierPhone;
	}

	public String getGroupName()
	{
		return groupName;
	}

	public Date getEffectiveDate()
	{
		return effectiveDate;
	}

	public String getGroupNumber()
	{
		return groupNumber;
	}

	public String getLineOfCoverage()
	{
		return lineOfCoverage;
	}

	public String getCarrierName()
	{
		return carrierName;
	}

	public String getDescription()
	{
		return description;
	}

	public List<Plan> getPlans()
	{
		return plans;
	}

	public List<EnrolleeInfo> getEnrolleesInfo()
	{
		return enrolleesInfo;
	}

	public List<Beneficiary> getBeneficiaries()
	{
		return beneficiaries;
	}

	public boolean isUseEmptyState()
	{
		return useEmptyState;
	}

	public EmptyStateView.EmptyStateViewModel getEmptyStateViewModel()
	{
		return emptyStateViewModel;
	}

	/**
	 * One enrollee's name, basic and voluntary coverage text, and enrollment flags; the activity
	 * hands the whole object to an enrollee row as its model.
	 */
	public class EnrolleeInfo
	{
		private String name;
		private String relationship;
		private String basicCoverage;
		private boolean isEnrolledInVoluntary;
		private boolean isEnrolledInBasic;
		private String voluntaryCoverage;

		public String getVoluntaryCoverage()
		{
			return voluntaryCoverage;
		}

		public boolean isEnrolledInBasic()
		{
			return isEnrolledInBasic;
		}

		public boolean isEnrolledInVoluntary()
		{
			return isEnrolledInVoluntary;
		}

		public String getBasicCoverage()
		{
			return basicCoverage;
		}

		public String getName()
		{
			return name;
		}
	}

	/**
	 * A plan's type and coverage description link; the activity shows the link under a header
	 * built from the capitalized plan type.
	 */
	public class Plan
	{
		private String name;
		private String planType;
		private String coverageDescriptionUrl;

		public String getCoverageDescriptionUrl()
		{
			return coverageDescriptionUrl;
		}

		public String getPlanType()
		{
			return planType;
		}
	}
}

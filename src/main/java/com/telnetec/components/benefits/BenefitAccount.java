/*
 * Holds one benefit account as a JsonModel, made parcelable so activities can receive it as the
 * "benefit_account" intent extra. The contribution, expiring and eligible-expenses screens each
 * read their own subset of its getters.
 */
package com.telnetec.components.benefits;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

import java.util.Date;

public class BenefitAccount extends JsonModel {

    /**
     * Android rebuilds parcelables through a public static field named exactly CREATOR; here it
     * delegates to JsonParcelableCreator for this class.
     */
    public static final Parcelable.Creator<BenefitAccount> CREATOR = new JsonParcelableCreator<BenefitAccount>
            (BenefitAccount.class);

    private String name;
    /**
     * Kept as text, unlike endDate, which is a Date that BenefitExpiringActivity formats.
     */
    private String startDate;
    private Date endDate;
    /**
     * A primitive double, so it reads 0.0 when never set; balanceUnavailable and
     * unavailableBalanceCopy travel alongside it.
     */
    private double balance;
    private String accountType;
    private boolean canSubmitClaims;
    private boolean canSubmitClaimsV2;
    private boolean claimRequiresReceipt;
    private boolean claimRequiresEIN;
    private boolean hideEmployeeContribution;
    /**
     * Null when never set; BenefitEligibleExpensesActivity passes it straight to an ArrayAdapter.
     */
    private String[] eligibleExpenses;
    /**
     * Contribution amounts are strings placed into the money_amount format, not numbers.
     */
    private String employeeContribution;
    private String companyContribution;
    private String contributionCopy;
    /**
     * BenefitContributionActivity compares this to "yearly"; any other value, including a
     * differently cased one, gets the monthly label.
     */
    private String contributionFrequency;
    private boolean balanceUnavailable;
    private String unavailableBalanceCopy;

    public Date getEndDate() {
        return endDate;
    }

    
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
    
    public String[] getEligibleExpenses() {
        return eligibleExpenses;
    }
    
    public void setEligibleExpenses(String[] eligibleExpenses) {
        this.eligibleExpenses = eligibleExpenses;
    }
    
    public String getEmployeeContribution() {
        return employeeContribution;
    }
    
    public void setEmployeeContribution(String employeeContribution) {
        this.employeeContribution = employeeContribution;
    }
    
    public String getContributionCopy() {
        return contributionCopy;
    }
    
    public void setContributionCopy(String contributionCopy) {
        this.contributionCopy = contributionCopy;
    }

    public String getAccountType() {
        return accountType;
    }

    /**
     * Returns a field declared further down, which Java allows inside method bodies.
     */
    public String getExpiringBalanceCopy() {
        return expiringBalanceCopy;
    }

    public String getContributionFrequency() {
        return contributionFrequency;
    }
    
    public void setContributionFrequency(String contributionFrequency) {
        this.contributionFrequency = contributionFrequency;
    }


    /**
     * Declared after the methods, but part of the same object state as the fields above.
     */
    private String expiredBalanceCopy;
    private String expiringBalanceCopy;

    public boolean isCanSubmitClaimsV2() {
        return canSubmitClaimsV2;
    }

    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public String getCompanyContribution() {
        return companyContribution;
    }
    
    public void setCompanyContribution(String companyContribution) {
        this.companyContribution = companyContribution;
    }


    public boolean isClaimRequiresReceipt() {
        return claimRequiresReceipt;
    }

    public double getBalance() {
        return balance;
    }

    public boolean isBalanceUnavailable() {
        return balanceUnavailable;
    }

    public void setBalanceUnavailable(boolean balanceUnavailable) {
        this.balanceUnavailable = balanceUnavailable;
    }

    public String getUnavailableBalanceCopy() {
        return unavailableBalanceCopy;
    }

    public void setUnavailableBalanceCopy(String unavailableBalanceCopy) {
        this.unavailableBalanceCopy = unavailableBalanceCopy;
    }

    /**
     * When true, BenefitContributionActivity hides the employee column and the vertical divider.
     */
    public boolean isHideEmployeeContribution() {
        return hideEmployeeContribution;
    }

    public void setHideEmployeeContribution(boolean hideEmployeeContribution) {
        this.hideEmployeeContribution = hideEmployeeContribution;
    }
}

/*
 * Models one employee PTO account together with its company policy, keeping most numbers as
 * strings and converting them only when asked. The derived getters parse useable, accrualRate,
 * tenureAccrualBonus and workdayHours with Float.parseFloat, so a null field raises
 * NullPointerException and a non-numeric one NumberFormatException, and they divide by workday
 * hours to turn hours into days. The nested CompanyAccount decides through isLimited whether
 * balances are shown at all, and the activity calls the day conversions only when that check
 * passes.
 */
package com.telnetec.components.pto.account;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

import java.util.ArrayList;
import java.util.List;

public class PtoAccount extends JsonModel {
    public static final Parcelable.Creator<PtoAccount> CREATOR =
            new JsonParcelableCreator<PtoAccount>(PtoAccount.class);

    private CompanyAccount companyAccount;
    private String accrualFrequency;
    private String useable;
    private String balance;
    private String workdayHours;
    private String accrualRate;
    private String type;
    private String id;
    private int pto_id;
    private int resourceUri;
    private String tenureAccrualBonus;
    private String lastCheckedRollover;
    private boolean isStagingAccount;
    private String scheduledHours;
    private String accruedUntil;
    private String hoursUsedYTD;
    private String hourlyAccrualEligibleDate;
    private String requestsAllowedSince;
    private boolean usesTenuredAccrualRate;
    private boolean startFromHireDate;

    public String getWorkdayHours() {
        return workdayHours;
    }

    public String getUseable() {
        return useable;
    }

    public String getAccrualFrequency() {
        return accrualFrequency;
    }

    public boolean isUsesTenuredAccrualRate() {
        return usesTenuredAccrualRate;
    }

    public String getTenureAccrualBonus() {
        return tenureAccrualBonus;
    }

    public CompanyAccount getCompanyAccount() {
        return companyAccount;
    }

    public String getAccrualRate() {
        return accrualRate;
    }

    public String getType() {
        return type;
    }

    /**
     * Converts the useable balance from hours to days by dividing by workday hours, so 20 useable
     * hours over an 8 hour workday gives 2.5; a workday of 0 yields Infinity or NaN rather than an
     * exception, because this is float division.
     */
    public float getUseableDays() {
        float numberOfUseablehHours =  Float.parseFloat(getUseable());
        float workdayHours =  Float.parseFloat(getWorkdayHours());

        return  numberOfUseablehHours / workdayHours;
    }

    public float getUseableHours(){
        return Float.parseFloat(getUseable())/1;
    }

    /**
     * Adds the tenure bonus to the base rate only when the tenured rate flag is set, so the bonus
     * string is parsed only in that case; rate 8 with bonus 2 gives 10.
     */
    private float getAccrualRateWithTenure(){
        if(isUsesTenuredAccrualRate()){
            return Float.parseFloat(getAccrualRate()) + Float.parseFloat(getTenureAccrualBonus());
        }

        return Float.parseFloat(getAccrualRate());
    }

    /**
     * Annualises the tenure-adjusted rate by multiplying by 12 and turns it into days, so rate 8,
     * bonus 2 and an 8 hour workday give 10 * 12 / 8 = 15.
     */
    public float getAccrualRateWithTenureDays(){
        float accrualRateWithTenureHours = getAccrualRateWithTenure();
        float workdayHours =  Float.parseFloat(getWorkdayHours());

        return  (accrualRateWithTenureHours * 12) / workdayHours;
    }

    /**
     * Same times 12 over workday hours rule as getAccrualRateWithTenureDays but from the base rate
     * alone, which is why the two can differ; rate 8 with an 8 hour workday gives 12.
     */
    public float getAccrualsDaysPerYear(){
        float accrualRateHours = Float.parseFloat(getAccrualRate());
        float workdayHours =  Float.parseFloat(getWorkdayHours());

        return  (accrualRateHours * 12) / workdayHours;
    }

    /**
     * True only when tenured accrual applies and the bonus parses to a non-zero value; the &&
     * short-circuits, so an account without tenured accrual never parses its bonus here.
     */
    public boolean hasTenureBonus(){
        return isUsesTenuredAccrualRate() && !(Float.parseFloat(getTenureAccrualBonus()) == 0);
    }

    /**
     * Annualises the bonus by itself with the same rule, so bonus 2 over an 8 hour workday gives
     * 3, exactly the gap between the 15 and 12 in the two getters above.
     */
    public float getTenureAccrualBonusDaysPerYear(){
        float tenureAccrualBonusHours = Float.parseFloat(getTenureAccrualBonus());
        float workdayHours =  Float.parseFloat(getWorkdayHours());

        return  (tenureAccrualBonusHours * 12) / workdayHours;
    }

    /**
     * Maps the short frequency codes to display words; any unknown code gives an empty string,
     * while a null frequency throws NullPointerException because a switch on a String dereferences
     * it.
     */
    public String getAccrualFrequencyHumanized(){
        switch(getAccrualFrequency()){
            case "We":
                return "Weekly";
            case "BW":
                return "Bi-weekly";
            case "SM":
                return "Semi-monthly";
            case "Mo":
                return "Monthly";
            case "Qt":
                return "Quarterly";
            case "Ye":
                return "Annually";
            default:
                return "";
        }
    }

    /**
     * Company-wide policy attached to the account. Its caps, increment and negative balance limit
     * are strings that the activity shows only when they pass a numeric check, and
     * blackoutDateRanges holds ids that the activity resolves with a separate request.
     */
    public class CompanyAccount{
        private int companyPto_id;
        private boolean isAvailable;
        private boolean isYearHireDateBased;
        private boolean hasTenureLevels;
        private List<Integer> blackoutDateRanges;
        private List<String> tenureLevels = new ArrayList<>();
        private String resetAccrual;
        private String yearStartDate;
        private String type;
        private String name;
        private String accrualPeriod;
        private String anchorStartDate;
        private String balanceCap;
        private String accrualCap;
        private String usageCap;
        private boolean isTracked;
        private boolean isPaidInAdvance;
        private boolean isTrackedUnlimitedAllowed;
        private boolean isTenureProrated;
        private boolean isHireDateProrated;
        private boolean isHourlyAccrued;
        private String hourlyAccrualPeriod;
        private boolean isSecondaryComplete;
        private boolean isAnnuallyReset;
        private String setupProgress;
        private int waitingPeriodDays;
        private String previousAccrualPeriod;
        private String previousYearStartDate;
        private String previousIsTrackedAndAvailable;
        private String previousIsYearHireDateBased;
        private String defaultAccrualRate;
        private String rolloverCap;
        private String minimumIncrementHours;
        private String maximumNegativeBalance;
        private boolean accrueWaitingPeriod;
        private int resource_uri;
        private String id;


        public boolean isHourlyAccrued() {
            return isHourlyAccrued;
        }

        public boolean isTrackedUnlimitedAllowed() {
            return isTrackedUnlimitedAllowed;
        }

        public boolean isTracked() {
            return isTracked;
        }

        public String getDefaultAccrualRate() {
            return defaultAccrualRate;
        }

        public String getRolloverCap() {
            return rolloverCap;
        }

        public boolean isPaidInAdvance() {
            return isPaidInAdvance;
        }

        public String getName() {
            return name;
        }

        public String getBalanceCap() {
            return balanceCap;
        }

        public boolean isAvailable() {
            return isAvailable;
        }

        /**
         * A policy is limited when it is tracked and available and not the unlimited kind; a
         * tracked, available policy that allows unlimited use but has a default accrual rate still
         * counts as limited.
         */
        public boolean isLimited(){
            return isTrackedAndAvailable() && !isTrackedUnlimited();
        }

        private boolean isTrackedAndAvailable(){
            return isTracked() && isAvailable();
        }

        /**
         * Unlimited requires unlimited use to be allowed and the default accrual rate to be null;
         * null is the only condition checked on the rate.
         */
        private boolean isTrackedUnlimited(){
            return isTrackedUnlimitedAllowed() && getDefaultAccrualRate() == null;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTracked(boolean tracked) {
            isTracked = tracked;
        }

        public void setAvailable(boolean available) {
            isAvailable = available;
        }

        public void setBalanceCap(String balanceCap) {
            this.balanceCap = balanceCap;
        }

        public void setRolloverCap(String rolloverCap) {
            this.rolloverCap = rolloverCap;
        }

        public void setMinimumIncrementHours(String minimumIncrementHours) {
            this.minimumIncrementHours = minimumIncrementHours;
        }

        public String getMinimumIncrementHours(){
            return minimumIncrementHours;
        }

        public List<Integer> getBlackoutDateRanges() {
            return blackoutDateRanges;
        }

        public void setMaximumNegativeBalance(String maximumNegativeBalance) {
            this.maximumNegativeBalance = maximumNegativeBalance;
        }

        public String getMaximumNegativeBalance(){
            return maximumNegativeBalance;
        }

        public String getAccrualCap() {
            return accrualCap;
        }

        public void setAccrualCap(String accrualCap) {
            this.accrualCap = accrualCap;
        }

        public String getUsageCap() {
            return usageCap;
        }

        public void setUsageCap(String usageCap) {
            this.usageCap = usageCap;
        }

        public boolean isAnnuallyReset() {
            return isAnnuallyReset;
        }

        public void setAnnuallyReset(boolean annuallyReset) {
            isAnnuallyReset = annuallyReset;
        }

        public int getWaitingPeriodDays() {
            return waitingPeriodDays;
        }

        public void setWaitingPeriodDays(int waitingPeriodDays) {
            this.waitingPeriodDays = waitingPeriodDays;
        }
    }

    public void setCompanyAccount(CompanyAccount companyAccount) {
        this.companyAccount = companyAccount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUseable(String useable){
        this.useable = useable;
    }

    public void setWorkdayHours(String workdayHours){
        this.workdayHours = workdayHours;
    }


    public void setAccrualRate(String accrualRate) {
        this.accrualRate = accrualRate;
    }

    public void setAccrualFrequency(String accrualFrequency) {
        this.accrualFrequency = accrualFrequency;
    }
}

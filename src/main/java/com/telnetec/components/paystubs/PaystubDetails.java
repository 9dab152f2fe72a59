/*
 * Holds the detail breakdown of one paystub as four lists of row objects (deductions, earnings,
 * taxes and summary rows), with matching getters and setters and no logic of its own. It extends
 * JsonModel and exposes a CREATOR built by JsonParcelableCreator for this class, so passing it
 * through a Parcel goes through that shared machinery rather than code written here. Every money
 * and hour value is kept as a String, so parsing, summing and formatting are left to callers. The
 * four row types are non-static inner classes, so each row instance is tied to an enclosing
 * PaystubDetails.
 */
package com.telnetec.components.paystubs;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

import java.util.List;

public class PaystubDetails extends JsonModel {

    /**
     * Android looks up a public static field named CREATOR to rebuild Parcelable objects, so
     * renaming or removing it breaks unparcelling; the class literal tells the generic creator
     * which type to produce.
     */
    public static final Parcelable.Creator<PaystubDetails> CREATOR = new JsonParcelableCreator<>(PaystubDetails.class);

    /**
     * Public label texts; this class never compares anything against them, and any equality test
     * made with them is exact, so spelling, spaces and capitals must stay as written.
     */
    public static final String PTO_BALANCE = "PTO Balance";
    public static final String SICK_LEAVE_BALANCE = "Sick Leave Balance";
    public static final String NET_PAY = "Net Pay";

    /**
     * Each list stays null until it is set or filled from outside; nothing here swaps a missing
     * list for an empty one, so callers that iterate must check for null.
     */
    private List<Deduction> deductions;
    private List<Earning> earnings;
    private List<Tax> taxes;
    private List<Summary> summaries;

    /**
     * Getters hand back the stored list itself rather than a copy, so a caller that adds or
     * removes rows changes this object.
     */
    public List<Deduction> getDeductions() {
        return deductions;
    }

    public List<Earning> getEarnings() {
        return earnings;
    }

    public List<Tax> getTaxes() {
        return taxes;
    }

    public List<Summary> getSummaries() {
        return summaries;
    }

    /**
     * Setters store the given reference as it is, null included, without copying or checking it.
     */
    public void setDeductions(List<Deduction> deductions) {
        this.deductions = deductions;
    }

    public void setEarnings(List<Earning> earnings) {
        this.earnings = earnings;
    }

    public void setTaxes(List<Tax> taxes) {
        this.taxes = taxes;
    }

    public void setSummaries(List<Summary> summaries) {
        this.summaries = summaries;
    }

    /**
     * One deduction line with employee and company amounts for the period and year to date. Being
     * a non-static inner class, it carries a hidden reference to its enclosing PaystubDetails, so
     * code outside an instance must create one as details.new Deduction().
     */
    public class Deduction {

        /**
         * Amounts and dates are strings, so values pass through exactly as received, including any
         * text that is not a number.
         */
        private String description;
        private String checkDate;
        private String employeeAmount;
        private String companyAmount;
        private String employeeAmountYtd;
        private String companyAmountYtd;
        private String name;
        /**
         * Deduction keeps a reimbursement flag but, unlike Earning, offers no accessor for it in
         * this class.
         */
        private boolean isReimbursement;
        private String deductionType;
        private String id;
        private String deductionTypeHuman;
        private String calculatedEmployeeAmountYtd;
        private String calculatedCompanyAmountYtd;
        /**
         * Of these int fields only paystub_id, resource_uri and payrollCompanyDeduction_id have
         * setters and none has a getter here; any that is never written keeps the int default of
         * 0.
         */
        private int smartDescription_id;
        private int smartChange_id;
        private int paystub_id;
        private int resource_uri;
        private int payrollCompanyDeduction_id;
        private boolean isMappingIgnorable;

        /**
         * Getters return the stored strings unchanged, and null for any field never filled.
         */
        public String getDescription() {
            return description;
        }

        public String getEmployeeAmount() {
            return employeeAmount;
        }

        public String getCompanyAmount() {
            return companyAmount;
        }

        public String getEmployeeAmountYtd() {
            return employeeAmountYtd;
        }

        public String getCompanyAmountYtd() {
            return companyAmountYtd;
        }

        public String getName() {
            return name;
        }

        public void setPaystub_id(int paystub_id) {
            this.paystub_id = paystub_id;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEmployeeAmount(String employeeAmount) {
            this.employeeAmount = employeeAmount;
        }

        public void setCompanyAmount(String companyAmount) {
            this.companyAmount = companyAmount;
        }

        public void setDeductionTypeHuman(String deductionTypeHuman) {
            this.deductionTypeHuman = deductionTypeHuman;
        }


        public void setCheckDate(String checkDate) {
            this.checkDate = checkDate;
        }

        public void setCalculatedCompanyAmountYtd(String calculatedCompanyAmountYtd) {
            this.calculatedCompanyAmountYtd = calculatedCompanyAmountYtd;
        }

        public void setEmployeeAmountYtd(String employeeAmountYtd) {
            this.employeeAmountYtd = employeeAmountYtd;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPayrollCompanyDeduction_id(int payrollCompanyDeduction_id) {
            this.payrollCompanyDeduction_id = payrollCompanyDeduction_id;
        }

        public void setCompanyAmountYtd(String companyAmountYtd) {
            this.companyAmountYtd = companyAmountYtd;
        }

        public void setResource_uri(int resource_uri) {
            this.resource_uri = resource_uri;
        }

        public void setDeductionType(String deductionType) {
            this.deductionType = deductionType;
        }

        public void setCalculatedEmployeeAmountYtd(String calculatedEmployeeAmountYtd) {
            this.calculatedEmployeeAmountYtd = calculatedEmployeeAmountYtd;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * One earning line with hours, rate and amount for the period plus year-to-date values, again
     * kept as strings and tied to an enclosing PaystubDetails instance.
     */
    public class Earning {

        private String description;
        /**
         * Hours and rate are not multiplied here, so getAmount returns whatever amount holds, even
         * if it disagrees with numHours times hourlyRate.
         */
        private String numHours;
        private String hourlyRate;
        private String type;
        private String calculatedAmountYtd;
        /**
         * This flag has a getter but no setter, so within this class it can only be read and stays
         * false unless filled from outside.
         */
        private boolean isReimbursement;
        private String amount;
        private String amountYtd;
        private String id;
        private int smartDescription_id;
        private int smartChange_id;
        private int paystub_id;
        private int resource_uri;

        public String getDescription() {
            return description;
        }

        public String getAmountYtd() {
            return amountYtd;
        }

        public String getNumHours() {
            return numHours;
        }

        public String getAmount() {
            return amount;
        }

        public String getHourlyRate() {
            return hourlyRate;
        }

        public boolean isReimbursement() {
            return isReimbursement;
        }

        public void setPaystub_id(int paystub_id) {
            this.paystub_id = paystub_id;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setCalculatedAmountYtd(String calculatedAmountYtd) {
            this.calculatedAmountYtd = calculatedAmountYtd;
        }

        public void setAmountYtd(String amountYtd) {
            this.amountYtd = amountYtd;
        }

        public void setHourlyRate(String hourlyRate) {
            this.hourlyRate = hourlyRate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setResource_uri(int resource_uri) {
            this.resource_uri = resource_uri;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

    /**
     * One tax line with employee and company shares for the period and year to date; the
     * calculated year-to-date values can be set but not read back through this class.
     */
    public class Tax {

        private String companyAmount;
        private String employeeAmount;
        private String companyAmountYtd;
        private String employeeAmountYtd;
        private String name;
        private String id;
        private String calculatedCompanyAmountYtd;
        private String calculatedEmployeeAmountYtd;
        private int paystub_id;
        private int resource_uri;

        public String getName() {
            return name;
        }

        public String getEmployeeAmount() {
            return employeeAmount;
        }

        public String getCompanyAmount() {
            return companyAmount;
        }

        public String getEmployeeAmountYtd() {
            return employeeAmountYtd;
        }

        public String getCompanyAmountYtd() {
            return companyAmountYtd;
        }

        public void setPaystub_id(int paystub_id) {
            this.paystub_id = paystub_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setEmployeeAmount(String employeeAmount) {
            this.employeeAmount = employeeAmount;
        }

        public void setCalculatedCompanyAmountYtd(String calculatedCompanyAmountYtd) {
            this.calculatedCompanyAmountYtd = calculatedCompanyAmountYtd;
        }

        public void setEmployeeAmountYtd(String employeeAmountYtd) {
            this.employeeAmountYtd = employeeAmountYtd;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCalculatedEmployeeAmountYtd(String calculatedEmployeeAmountYtd) {
            this.calculatedEmployeeAmountYtd = calculatedEmployeeAmountYtd;
        }

        public void setResource_uri(int resource_uri) {
            this.resource_uri = resource_uri;
        }

    }

    /**
     * One summary row with a description, a value and amounts, tied to an enclosing PaystubDetails
     * like the other row types.
     */
    public class Summary {

        private int paystub_id;
        private String description;
        /**
         * value has a getter but no setter, so nothing in this class writes it and it stays null
         * unless filled from outside.
         */
        private String value;
        private String amount;
        private String amountYtd;
        private String id;
        private int resource_uri;


        public String getDescription() {
            return description;
        }

        public String getValue() {
            return value;
        }

        public String getAmount() {
            return amount;
        }

        public String getAmountYtd() {
            return amountYtd;
        }


        /**
         * As in the other row types, paystub_id and resource_uri can be written here but never
         * read back through this class.
         */
        public void setPaystub_id(int paystub_id) {
            this.paystub_id = paystub_id;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAmountYtd(String amountYtd) {
            this.amountYtd = amountYtd;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setResource_uri(int resource_uri) {
            this.resource_uri = resource_uri;
        }

    }

}

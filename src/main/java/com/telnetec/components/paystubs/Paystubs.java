/*
 * Holds one set of payroll records as plain fields: a list of Paystub entries, plus strings for
 * the payroll id, the provider and the last four digits of the social security number. Paystubs
 * extends JsonModel and exposes a Parcelable.Creator built from JsonParcelableCreator over this
 * class, which is the static field Android looks up to rebuild a Parcelable from a Parcel. The
 * nested Paystub type has no behaviour beyond setting and returning its fields. Money totals,
 * dates and addresses are all kept as strings, so any arithmetic or formatting happens in the code
 * that reads them.
 */
package com.telnetec.components.paystubs;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

import java.util.List;

public class Paystubs extends JsonModel {

    /**
     * Paystub entries, reached through getPaystubs and setPaystubs rather than through a method
     * named after the field. The list is null until it is set or filled in, and the getter returns
     * this same reference, so a caller that modifies the returned list changes this object's
     * contents.
     */
    private List<Paystub> objects;
    /**
     * Kept as a string, which keeps a leading zero such as 0123 that an int would drop;
     * getSsnLastFour returns it unchanged.
     */
    private String ssnLastFour;
    private String payrollId;
    /**
     * Provider for the whole set; each Paystub also carries its own payrollProvider field, and
     * setting one does not change the other.
     */
    private String payrollProvider;


    public List<Paystub> getPaystubs() {
        return objects;
    }

    /**
     * A non-static inner class, so each Paystub holds a reference to an enclosing Paystubs
     * instance. Code outside Paystubs can only create one through an existing Paystubs object, as
     * in paystubs.new Paystub().
     */
    public class Paystub {

        private String hashValue;
        private boolean areAllDeductionsMapped;
        /**
         * This total and the other current-period and year-to-date totals below are strings, not
         * numbers. They are returned exactly as stored, so an empty or malformed amount reaches
         * the display code unchanged.
         */
        private String totalEarnings;
        /**
         * summaries, earnings, deductions and taxes hold only integers. The areAllEarningsMapped
         * and areAllDeductionsMapped flags are separate booleans, and nothing here checks them
         * against these lists.
         */
        private List<Integer> summaries;
        private String id;
        private String dataUrl;
        private String createdAt;
        private String payrollProvider;
        /**
         * employee_id, relatedPaystub_id, payrollRun_id and resource_uri are ints, so a value that
         * was never set reads as 0 rather than null.
         */
        private int employee_id;
        /**
         * Held next to payDate, which is what getPayDate returns; both are plain strings, and no
         * date ordering is computed in this class.
         */
        private String payDateSortable;
        private String companyName;
        private String companyCity;
        private List<Integer> earnings;
        private String totalEmployeeTaxes;
        private boolean areAllEarningsMapped;
        private String totalCompanyDeductions;
        private String totalEmployeeDeductionsYtd;
        private String totalEarningsYtd;
        private List<Integer> deductions;
        private String companyState;
        private int relatedPaystub_id;
        private int payrollRun_id;
        private String totalReimbursementsYtd;
        private String reasonCode;
        /**
         * ptoJson and sickLeaveJson hold JSON text as strings; nothing in this class parses them.
         */
        private String ptoJson;
        private String smartstub_id;
        private String totalCompanyDeductionsYtd;
        private String totalCompanyTaxes;
        private String totalEmployeeDeductions;
        private String payDate;
        private String companyStreet1;
        private String companyStreet2;
        /**
         * isFake, isFuturePaystub, isReversal and isActive all default to false; of these, only
         * isActive has a setter, and that setter is named setActive.
         */
        private boolean isFake;
        private String totalEmployeeTaxesYtd;
        private boolean isFuturePaystub;
        private String totalCompanyTaxesYtd;
        private String sickLeaveJson;
        private boolean isReversal;
        private boolean isActive;
        private String totalReimbursements;
        private String companyZip;
        private int resource_uri;
        private String companyPhone;
        private List<Integer> taxes;

        public void setHashValue(String hashValue) {
            this.hashValue = hashValue;
        }

        public void setCompanyCity(String companyCity) {
            this.companyCity = companyCity;
        }

        public void setAreAllDeductionsMapped(boolean areAllDeductionsMapped) {
            this.areAllDeductionsMapped = areAllDeductionsMapped;
        }

        public void setPayrollProvider(String payrollProvider) {
            this.payrollProvider = payrollProvider;
        }

        public void setReasonCode(String reasonCode) {
            this.reasonCode = reasonCode;
        }

        public void setTotalEarnings(String totalEarnings) {
            this.totalEarnings = totalEarnings;
        }

        public void setSummaries(List<Integer> summaries) {
            this.summaries = summaries;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setEmployee_id(int employee_id) {
            this.employee_id = employee_id;
        }

        public void setPayDateSortable(String payDateSortable) {
            this.payDateSortable = payDateSortable;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }

        public void setCompanyStreet1(String companyStreet1) {
            this.companyStreet1 = companyStreet1;
        }

        public String getTotalCompanyTaxesYtd() {
            return totalCompanyTaxesYtd;
        }

        public void setTotalEmployeeTaxesYtd(String totalEmployeeTaxesYtd) {
            this.totalEmployeeTaxesYtd = totalEmployeeTaxesYtd;
        }

        public void setEarnings(List<Integer> earnings) {
            this.earnings = earnings;
        }

        public void setTotalEmployeeTaxes(String totalEmployeeTaxes) {
            this.totalEmployeeTaxes = totalEmployeeTaxes;
        }

        public void setAreAllEarningsMapped(boolean areAllEarningsMapped) {
            this.areAllEarningsMapped = areAllEarningsMapped;
        }

        public void setTotalCompanyDeductions(String totalCompanyDeductions) {
            this.totalCompanyDeductions = totalCompanyDeductions;
        }

        public void setTotalEmployeeDeductionsYtd(String totalEmployeeDeductionsYtd) {
            this.totalEmployeeDeductionsYtd = totalEmployeeDeductionsYtd;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setTotalCompanyDeductionsYtd(String totalCompanyDeductionsYtd) {
            this.totalCompanyDeductionsYtd = totalCompanyDeductionsYtd;
        }

        public void setPayrollRun_id(int payrollRun_id) {
            this.payrollRun_id = payrollRun_id;
        }

        public void setDeductions(List<Integer> deductions) {
            this.deductions = deductions;
        }

        public String getCompanyCity() {
            return companyCity;
        }

        public String getTotalEarnings() {
            return totalEarnings;
        }

        public String getId() {
            return id;
        }

        public String getPayDate() {
            return payDate;
        }

        public String getCompanyStreet1() {
            return companyStreet1;
        }

        public String getCompanyStreet2() {
            return companyStreet2;
        }

        public void setTotalEarningsYtd(String totalEarningsYtd) {
            this.totalEarningsYtd = totalEarningsYtd;
        }

        public String getTotalEmployeeTaxesYtd() {
            return totalEmployeeTaxesYtd;
        }

        public String getTotalEmployeeTaxes() {
            return totalEmployeeTaxes;
        }

        public String getTotalCompanyDeductions() {
            return totalCompanyDeductions;
        }

        public String getTotalEmployeeDeductionsYtd() {
            return totalEmployeeDeductionsYtd;
        }

        public void setActive(boolean active) {
            isActive = active;
        }

        public void setTotalEmployeeDeductions(String totalEmployeeDeductions) {
            this.totalEmployeeDeductions = totalEmployeeDeductions;
        }

        public String getTotalReimbursements() {
            return totalReimbursements;
        }

        public String getTotalReimbursementsYtd() {
            return totalReimbursementsYtd;
        }

        public void setPtoJson(String ptoJson) {
            this.ptoJson = ptoJson;
        }

        public void setSickLeaveJson(String sickLeaveJson) {
            this.sickLeaveJson = sickLeaveJson;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyPhone() {
            return companyPhone;
        }

        public void setTaxes(List<Integer> taxes) {
            this.taxes = taxes;
        }

        public String getTotalCompanyDeductionsYtd() {
            return totalCompanyDeductionsYtd;
        }

        public String getTotalEarningsYtd() {
            return totalEarningsYtd;
        }

        public String getTotalEmployeeDeductions() {
            return totalEmployeeDeductions;
        }

        public String getTotalCompanyTaxes() {
            return totalCompanyTaxes;
        }


        public String getCompanyState() {
            return companyState;
        }

        public String getCompanyZip() {
            return companyZip;
        }

        public void setCompanyState(String companyState) {
            this.companyState = companyState;
        }

        public void setCompanyZip(String companyZip) {
            this.companyZip = companyZip;
        }


        public void setResource_uri(int resource_uri) {
            this.resource_uri = resource_uri;
        }
    }

    public String getPayrollId() {
        return payrollId;
    }


    public String getSsnLastFour() {
        return ssnLastFour;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getPaystubs.
     */
    public void setPaystubs(List<Paystub> objects) {
        this.objects = objects;
    }

    public void setSsnLastFour(String ssnLastFour) {
        this.ssnLastFour = ssnLastFour;
    }

    public void setPayrollProvider(String payrollProvider) {
        this.payrollProvider = payrollProvider;
    }

    /**
     * Rebuilds Paystubs objects from a Parcel by handing Paystubs.class to JsonParcelableCreator.
     */
    public static final Parcelable.Creator<Paystubs> CREATOR = new JsonParcelableCreator<>(Paystubs.class);
}

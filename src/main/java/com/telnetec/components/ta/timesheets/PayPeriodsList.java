package com.telnetec.components.ta.timesheets;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

import java.util.Date;
import java.util.List;

/**
 * The signed-in employee's pay periods for the timesheet spinner, under objects. Each entry is a
 * short form of a pay period that names the employee pay period holding its time entries.
 */
public class PayPeriodsList extends JsonModel {

    public static final Parcelable.Creator<PayPeriodsList> CREATOR = new JsonModel.JsonParcelableCreator<>(PayPeriodsList.class);

    private List<PayPeriodSmall> objects;

    public List<PayPeriodSmall> getPayPeriods() {
        return objects;
    }

    /**
     * Short form of a pay period: id and dates of the company pay period, its state ("open",
     * "approval", ... as in PayPeriod), the deadline for submitting, and the id of the employee's
     * own pay period. The approver view builds one from a CompanyPayPeriod, so both views read the
     * selected period the same way.
     */
    public class PayPeriodSmall {
        private int id;
        private Date startDate;
        private Date endDate;
        private Date submitEnd;
        private String state;
        private int employeePayPeriod_id;
        private boolean laborFieldsEnabled;

        public void setId(int id) {
            this.id = id;
        }

        public Date getStartDate() {
            return startDate;
        }

        public void setStartDate(Date startDate) {
            this.startDate = startDate;
        }

        public Date getEndDate() {
            return endDate;
        }

        public void setEndDate(Date endDate) {
            this.endDate = endDate;
        }

        public void setSubmitEnd(Date submitEnd) {
            this.submitEnd = submitEnd;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public int getEmployeePayPeriodId() {
            return employeePayPeriod_id;
        }

        public boolean isLaborFieldsEnabled() {
            return laborFieldsEnabled;
        }
    }
}

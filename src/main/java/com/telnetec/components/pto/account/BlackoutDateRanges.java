/*
 * Holds the blackout periods returned for a PTO account, each with a start date, an end date and
 * the employer PTO account id, and can be passed between components as a Parcelable through
 * JsonParcelableCreator.
 */
package com.telnetec.components.pto.account;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

import java.util.Date;
import java.util.List;

public class BlackoutDateRanges extends JsonModel {
    public static final Parcelable.Creator<BlackoutDateRanges> CREATOR =
            new JsonParcelableCreator<BlackoutDateRanges>(BlackoutDateRanges.class);

    public List<BlackoutDateRange> getBlackoutDateRanges() {
        return objects;
    }

    /**
     * Backing list for both getBlackoutDateRanges and setBlackoutDateRanges, which read and
     * replace this same reference, so callers share the list rather than a copy.
     */
    private List<BlackoutDateRange> objects;

    public class BlackoutDateRange {
        private Date startDate;
        private Date endDate;
        private int employerPTOAccount_id;

        public Date getStartDate() {
            return startDate;
        }

        public Date getEndDate() {
            return endDate;
        }

        public int getEmployerPTOAccountId() {
            return employerPTOAccount_id;
        }

        public void setStartDate(Date startDate) {
            this.startDate = startDate;
        }

        public void setEndDate(Date endDate) {
            this.endDate = endDate;
        }
    }

    public void setBlackoutDateRanges(List<BlackoutDateRange> blackoutDateRanges) {
        this.objects = blackoutDateRanges;
    }
}

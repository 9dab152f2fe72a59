package com.telnetec.components.pto.employee.holiday;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

import java.util.Date;
import java.util.List;

/**
 * The company's holiday calendar: every holiday with its name and first and last day, across all
 * the years the company has set up.
 */
public class HolidayCalendar extends JsonModel {
    public static final Parcelable.Creator<HolidayCalendar> CREATOR = new JsonParcelableCreator<>(
            HolidayCalendar.class);

    private List<Holiday> holidays;

    public List<Holiday> getHolidays() {
        return holidays;
    }

    /**
     * One holiday; a one-day holiday has equal start and end dates.
     */
    public class Holiday {
        private String name;
        private Date startDate;
        private Date endDate;

        public String getName() {
            return name;
        }

        public Date getStartDate() {
            return startDate;
        }

        public Date getEndDate() {
            return endDate;
        }
    }
}

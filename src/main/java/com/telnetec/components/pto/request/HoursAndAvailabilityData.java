/*
 * Model for the reply to a dry-run vacation submission, which RequestCalendarFragment receives and
 * stores in EssentialPtoData for later steps. The outer object wraps one nested
 * HoursAndAvailability, whose fields are plain doubles.
 */
package com.telnetec.components.pto.request;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

public class HoursAndAvailabilityData extends JsonModel {
    /**
     * Lets instances be passed through Android Parcelable APIs, using the generic JsonModel
     * creator built for this class.
     */
    public static final Parcelable.Creator<HoursAndAvailabilityData> CREATOR = new JsonModel.JsonParcelableCreator<>(HoursAndAvailabilityData.class);

    private HoursAndAvailability hoursAndAvailability;

    public HoursAndAvailability getHoursAndAvailability() {
        return hoursAndAvailability;
    }

    public void setHoursAndAvailability(HoursAndAvailability hoursAndAvailability) {
        this.hoursAndAvailability = hoursAndAvailability;
    }

    /**
     * Declared as an inner, non-static class, so each instance belongs to an outer
     * HoursAndAvailabilityData instance.
     */
    public class HoursAndAvailability {
        private double hours, endAvailable, startAvailable, startYearLeft;

        public double getHours() {
            return hours;
        }

        public void setHours(double hours) {
            this.hours = hours;
        }

        public double getEndAvailable() {
            return endAvailable;
        }

        public void setEndAvailable(double endAvailable) {
            this.endAvailable = endAvailable;
        }

        public double getStartAvailable() {
            return startAvailable;
        }

        public void setStartAvailable(double startAvailable) {
            this.startAvailable = startAvailable;
        }
    }
}

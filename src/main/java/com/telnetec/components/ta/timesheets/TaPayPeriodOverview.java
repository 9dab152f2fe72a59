/*
 * Models a response whose data object wraps one time-approval pay period overview. getPayPeriod
 * reaches through the nested container, while setPayPeriod takes the container itself rather than
 * the overview.
 */
package com.telnetec.components.ta.timesheets;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

public class TaPayPeriodOverview extends JsonModel {

    public static final Parcelable.Creator<TaPayPeriodOverview> CREATOR = new JsonModel.JsonParcelableCreator<>(TaPayPeriodOverview.class);

    private TaPayPeriodContainer data;

    public TimeApprovalPayPeriodOverview getPayPeriod() {
        // Throws a NullPointerException if no container has been set, and returns null when the
        // container holds no pay period.
        return data.getTaPayPeriod();
    }

    public void setPayPeriod(TaPayPeriodContainer data) {
        this.data = data;
    }

    /**
     * The nested class mirrors the inner object of the response, holding just the taPayPeriod
     * field.
     */
    public static class TaPayPeriodContainer {
        TimeApprovalPayPeriodOverview taPayPeriod;

        public TimeApprovalPayPeriodOverview getTaPayPeriod() {
            return taPayPeriod;
        }

        public void setTaPayPeriod(TimeApprovalPayPeriodOverview taPayPeriod) {
            this.taPayPeriod = taPayPeriod;
        }
    }
}

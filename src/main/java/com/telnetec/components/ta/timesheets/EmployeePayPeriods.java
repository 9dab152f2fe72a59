/*
 * JSON model holding a list of PayPeriod under objects, made Parcelable through the shared
 * JsonParcelableCreator.
 */
package com.telnetec.components.ta.timesheets;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

import java.util.List;

public class EmployeePayPeriods extends JsonModel {
    private List<PayPeriod> objects;

    public static final Parcelable.Creator<EmployeePayPeriods> CREATOR = new JsonModel.JsonParcelableCreator<>(EmployeePayPeriods.class);

    public List<PayPeriod> getObjects() {
        return objects;
    }
}

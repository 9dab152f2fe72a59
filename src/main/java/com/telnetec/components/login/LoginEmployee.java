/*
 * Holds one employee and company entry for the login employee list. Only the selected flag can be
 * changed, and the view holder uses it to tint the tile's selection icon. CREATOR is the static
 * creator that Android's Parcelable mechanism looks up to rebuild the object.
 */
package com.telnetec.components.login;

import android.os.Parcelable;

import com.telnetec.models.JsonModel;

public class LoginEmployee extends JsonModel {

    public static final Parcelable.Creator<LoginEmployee> CREATOR = new JsonParcelableCreator<>(LoginEmployee.class);

    private String employeeTypeLabel;
    /**
     * Also used, as a string, to choose the placeholder circle color in the view holder.
     */
    private int employeeId;
    private String companyName;
    private String companyLogoUrl;
    private String employeeFirstName;
    private String employeeLastName;
    private boolean selected;
    private String employeePhotoUrl;
    private int companyId;

    public String getEmployeeTypeLabel() {
        return employeeTypeLabel;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyLogoUrl() {
        return companyLogoUrl;
    }

    public String getEmployeeFirstName() {
        return employeeFirstName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getEmployeeLastName() {
        return employeeLastName;
    }
}

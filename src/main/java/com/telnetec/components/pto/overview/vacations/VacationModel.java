package com.telnetec.components.pto.overview.vacations;

import com.telnetec.components.pto.Vacation;
import com.telnetec.realm.RealmEmployee;

/**
 * One row of a vacations list. dataType picks the row kind (0 header, 1 vacation, 2 see all, as
 * in VacationsActivity's DATA_TYPE constants); each kind reads its own fields: a header its title
 * and number, a vacation row its vacation and employee, a see-all row its title and info (the list
 * type it opens).
 */
public class VacationModel {

    private int dataType;
    private String title;
    private int number;
    /**
     * Shows the header's number as is instead of capping it at "10+".
     */
    private boolean displayFullNumber;
    private String info;
    private Vacation vacation;
    private RealmEmployee vacationEmployee;
    /**
     * Hides the employee's name and photo in a vacation row, e.g. on one employee's own list.
     */
    private boolean hideEmployeeInfo;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isDisplayFullNumber() {
        return displayFullNumber;
    }

    public void setDisplayFullNumber(boolean displayFullNumber) {
        this.displayFullNumber = displayFullNumber;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public Vacation getVacation() {
        return vacation;
    }

    public void setVacation(Vacation vacation) {
        this.vacation = vacation;
    }

    public RealmEmployee getVacationEmployee() {
        return vacationEmployee;
    }

    public void setVacationEmployee(RealmEmployee vacationEmployee) {
        this.vacationEmployee = vacationEmployee;
    }

    public boolean isHideEmployeeInfo() {
        return hideEmployeeInfo;
    }

    public void setHideEmployeeInfo(boolean hideEmployeeInfo) {
        this.hideEmployeeInfo = hideEmployeeInfo;
    }
}

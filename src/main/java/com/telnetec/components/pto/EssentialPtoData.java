/*
 * Holds the PTO screens' shared state in one lazily created process-wide object: account and
 * vacation-type lists, several vacation collections, the current hours data, the selected vacation
 * and its editability, the display scope and the active vacation filter. Callers reach it through
 * sharedInstance and read or replace each piece with plain getters and setters, so any screen sees
 * what another screen stored last. clearData drops the object so the next sharedInstance call
 * starts from empty state. The nested empty classes carry no fields and differ only by type.
 */
package com.telnetec.components.pto;

import com.telnetec.components.pto.account.PtoAccount;
import com.telnetec.components.pto.account.PtoAccountsAndVacationTypes;
import com.telnetec.components.pto.account.VacationType;
import com.telnetec.components.pto.overview.vacations.VacationModel;
import com.telnetec.components.pto.overview.vacations.VacationsFilter;
import com.telnetec.components.pto.request.HoursAndAvailabilityData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

public class EssentialPtoData {

    private PtoAccountsAndVacationTypes ptoAccountsAndVacationTypes;
    private Vacations vacations;
    private HoursAndAvailabilityData currentHoursAndAvailabilityData;
    private Vacations oooTodayVacations;
    private Vacations oooUpcomingVacations;
    private Vacations allVacations;
    private Vacations pendingVacations;
    private Vacations singleEmployee;
    private VacationModel currentVacationModel;
    private boolean displaySummary;
    private boolean isEditable;
    /**
     * Static so every caller of sharedInstance shares one object, and clearData can drop it by
     * nulling this reference.
     */
    static EssentialPtoData instance;
    /**
     * Defaults to ALL_EMPLOYEES, so isAllEmployees is true until setDisplayType changes it.
     */
    private String displayType = ALL_EMPLOYEES;
    private VacationsFilter currentVacationsFilter;
    /**
     * Keyed by employee id as an Integer; PtoUtil.isEmployeeOoo looks employees up here after
     * parsing their string id.
     */
    private Hashtable<Integer, Vacation> oooTodayDataSet;

    public static final String ALL_EMPLOYEES = "all_employees";
    public static final String DIRECT_REPORTS = "direct_reports";

    /**
     * Creates the object on the first call and returns that same object on later calls until
     * clearData runs.
     */
    public static EssentialPtoData sharedInstance() {
        if (instance == null) {
            instance = new EssentialPtoData();
        }
        return instance;
    }

    public void clearData() {
        // Only the static reference is dropped; callers still holding the old object keep seeing
        // its data, while the next sharedInstance call builds a new, empty one.
        instance = null;
    }

    public List<PtoAccount> getPtoAccounts() {
        // Returns null rather than an empty list while no accounts have been set; getVacationTypes
        // does the same.
        return ptoAccountsAndVacationTypes == null
                ? null
                : ptoAccountsAndVacationTypes.getPtoAccounts();
    }

    public List<VacationType> getVacationTypes() {
        return ptoAccountsAndVacationTypes == null
                ? null
                : ptoAccountsAndVacationTypes.getVacationTypes();
    }

    public void setPtoAccountsAndVacationTypes(PtoAccountsAndVacationTypes pt) {
        this.ptoAccountsAndVacationTypes = pt;
    }

    public Vacations getVacations() {
        return vacations;
    }

    public void setVacations(Vacations vacations) {
        this.vacations = vacations;
    }

    public HoursAndAvailabilityData getCurrentHoursAndAvailabilityData() {
        return currentHoursAndAvailabilityData;
    }

    public void setCurrentHoursAndAvailabilityData(HoursAndAvailabilityData currentHoursAndAvailabilityData) {
        this.currentHoursAndAvailabilityData = currentHoursAndAvailabilityData;
    }

    public Vacations getOooTodayVacations() {
        return oooTodayVacations;
    }

    public void setOooTodayVacations(Vacations oooTodayVacations) {
        this.oooTodayVacations = oooTodayVacations;
    }

    public Vacations getOooUpcomingVacations() {
        return oooUpcomingVacations;
    }

    public void setOooUpcomingVacations(Vacations oooUpcomingVacations) {
        this.oooUpcomingVacations = oooUpcomingVacations;
    }

    public Vacations getAllVacations() {
        return allVacations;
    }

    public void setAllVacations(Vacations allVacations) {
        this.allVacations = allVacations;
    }

    public Vacations getPendingVacations() {
        return pendingVacations;
    }

    public void setPendingVacations(Vacations pendingVacations) {
        this.pendingVacations = pendingVacations;
    }

    public Vacations getSingleEmployee() {
        return singleEmployee;
    }

    public void setSingleEmployee(Vacations singleEmployee) {
        this.singleEmployee = singleEmployee;
    }

    public VacationModel getCurrentVacationModel() {
        return currentVacationModel;
    }

    public void setCurrentVacationModel(VacationModel currentVacationModel) {
        this.currentVacationModel = currentVacationModel;
    }

    public boolean isDisplaySummary() {
        return displaySummary;
    }

    public void setDisplaySummary(boolean displaySummary) {
        this.displaySummary = displaySummary;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public boolean isAllEmployees() {
        // The constant is the receiver, so a null displayType yields false instead of throwing;
        // any string other than the two constants makes both this check and isDirectReports false.
        return ALL_EMPLOYEES.equals(displayType);
    }

    public boolean isDirectReports() {
        return DIRECT_REPORTS.equals(displayType);
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public VacationsFilter getCurrentVacationsFilter() {
        // Built lazily with the three statuses approved, denied and requested, the same set
        // PtoUtil.isCurrentVacationFilterDefault treats as default. Copying into an ArrayList
        // gives a resizable list, since Arrays.asList is fixed-size.
        if (currentVacationsFilter == null) {
            currentVacationsFilter = new VacationsFilter();
            currentVacationsFilter.setStatuses(new ArrayList<>(Arrays.asList("approved", "denied", "requested")));
        }

        return currentVacationsFilter;
    }

    public void setCurrentVacationsFilter(VacationsFilter currentVacationsFilter) {
        this.currentVacationsFilter = currentVacationsFilter;
    }

    public Hashtable<Integer, Vacation> getOooTodayDataSet() {
        return oooTodayDataSet;
    }

    public void setOooTodayDataSet(Hashtable<Integer, Vacation> oooTodayDataSet) {
        this.oooTodayDataSet = oooTodayDataSet;
    }

    /**
     * Marker types with no fields; only the class tells one event from another.
     */
    public static class PtoDataChangedEvent {}

    public static class DemoPtoDataChangedEvent {}

    public static class GlobalFilterUpdateEvent {}

    public static class FilterUpdateEvent {}
}

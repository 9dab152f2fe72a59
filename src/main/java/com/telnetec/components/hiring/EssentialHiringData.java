/*
 * Holds the hiring screens' shared selection state in one lazily created instance: the chosen
 * employee, their offer details, hiring information and start date, the list of hiring models, a
 * view holder type and the global filter choice. A screen stores a value here before it opens
 * another screen that reads that value back, so every set must come before its get. Nothing here
 * checks for null. clearData drops the static reference, so the next sharedInstance() call builds
 * a fresh object with every field back at its default.
 */
package com.telnetec.components.hiring;

import com.telnetec.components.hiring.offer.HiringInformation;
import com.telnetec.components.hiring.offer.OfferDetails;
import com.telnetec.components.hiring.overview.HiringEmployeeModel;
import com.telnetec.realm.RealmEmployee;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EssentialHiringData {

    /**
     * Filter codes kept in globalFilterType; HiringFilterUtil.displayMainFilter compares against
     * them to decide which option is highlighted.
     */
    public static final int ALL_EMPLOYEES = 0;
    public static final int MY_TEAM = 1;
    public static final int DIRECT_REPORTS = 2;

    private Map<String, Integer> colorMap = new HashMap<>();
    /**
     * Package-visible static holder; null until the first sharedInstance() call and again after
     * clearData().
     */
    static EssentialHiringData instance;

    /**
     * Starts as ALL_EMPLOYEES on every new instance, including the one created after clearData().
     */
    private int globalFilterType = ALL_EMPLOYEES;
    private RealmEmployee currentRealmEmployee;
    private OfferDetails currentOfferDetails;
    private List<HiringEmployeeModel> hiringEmployeeModels;
    private int viewHolderType;
    private HiringInformation hiringInformation;
    private Date currentEmployeeStartDate;

    /**
     * Creates the object on first use and returns that same object until clearData() clears the
     * static field.
     */
    public static EssentialHiringData sharedInstance() {
        if (instance == null) {
            instance = new EssentialHiringData();
        }
        return instance;
    }

    /**
     * Clears only the static reference, not this object's fields: code still holding the old
     * instance keeps seeing its values, while later sharedInstance() calls get a new, empty one.
     */
    public void clearData() {
        instance = null;
    }

    public RealmEmployee getCurrentRealmEmployee() {
        return currentRealmEmployee;
    }

    public void setCurrentRealmEmployee(RealmEmployee currentRealmEmployee) {
        this.currentRealmEmployee = currentRealmEmployee;
    }

    public OfferDetails getCurrentOfferDetails() {
        return currentOfferDetails;
    }

    public void setCurrentOfferDetails(OfferDetails currentOfferDetails) {
        this.currentOfferDetails = currentOfferDetails;
    }

    public List<HiringEmployeeModel> getHiringEmployeeModels() {
        return hiringEmployeeModels;
    }

    public void setHiringEmployeeModels(List<HiringEmployeeModel> hiringEmployeeModels) {
        this.hiringEmployeeModels = hiringEmployeeModels;
    }

    public int getViewHolderType() {
        return viewHolderType;
    }

    public void setViewHolderType(int viewHolderType) {
        this.viewHolderType = viewHolderType;
    }

    public HiringInformation getHiringInformation() {
        return hiringInformation;
    }

    public void setHiringInformation(HiringInformation hiringInformation) {
        this.hiringInformation = hiringInformation;
    }

    public Date getCurrentEmployeeStartDate() {
        return currentEmployeeStartDate;
    }

    public void setCurrentEmployeeStartDate(Date currentEmployeeStartDate) {
        this.currentEmployeeStartDate = currentEmployeeStartDate;
    }

    public int getGlobalFilterType() {
        return globalFilterType;
    }

    public void setGlobalFilterType(int globalFilterType) {
        this.globalFilterType = globalFilterType;
    }

    public static class HiringFilterAction {

    }

    public static class HiringRefreshAction {

    }

    /**
     * Posted on the event bus by HiringActionActivity whenever an offer action completes.
     */
    public static class HiringActionEvent {

    }
}

/*
 * Groups five hiring lists (recently hired, starting soon, offers to be finalized, offers sent,
 * onboarding in progress), each a list of BasicEmployeeInfo behind plain getters and setters.
 */
package com.telnetec.components.hiring.overview;

import java.util.Date;
import java.util.List;

public class HiringOverviewModel {
    /**
     * The fields are package-private as well as having accessors, so other classes in this package
     * can read or set them directly.
     */
    List<BasicEmployeeInfo> recentlyHired;
    List<BasicEmployeeInfo> startingSoon;
    List<BasicEmployeeInfo> offersToBeFinalized;
    List<BasicEmployeeInfo> offersSent;
    List<BasicEmployeeInfo> onboardingInProgress;

    public List<BasicEmployeeInfo> getRecentlyHired() {
        return recentlyHired;
    }

    public void setRecentlyHired(List<BasicEmployeeInfo> recentlyHired) {
        this.recentlyHired = recentlyHired;
    }

    public List<BasicEmployeeInfo> getStartingSoon() {
        return startingSoon;
    }

    public void setStartingSoon(List<BasicEmployeeInfo> startingSoon) {
        this.startingSoon = startingSoon;
    }

    public List<BasicEmployeeInfo> getOffersToBeFinalized() {
        return offersToBeFinalized;
    }

    public void setOffersToBeFinalized(List<BasicEmployeeInfo> offersToBeFinalized) {
        this.offersToBeFinalized = offersToBeFinalized;
    }

    public List<BasicEmployeeInfo> getOffersSent() {
        return offersSent;
    }

    public void setOffersSent(List<BasicEmployeeInfo> offersSent) {
        this.offersSent = offersSent;
    }

    public List<BasicEmployeeInfo> getOnboardingInProgress() {
        return onboardingInProgress;
    }

    public void setOnboardingInProgress(List<BasicEmployeeInfo> onboardingInProgress) {
        this.onboardingInProgress = onboardingInProgress;
    }

    /**
     * A non-static inner class, so every instance belongs to an enclosing HiringOverviewModel; it
     * holds only a start date and two ids for one person.
     */
    public class BasicEmployeeInfo {
        public Date startDate;
        public int employeeId;
        /**
         * Kept apart from employeeId, the way HiringEmployeeModel keeps newHireId apart from its
         * RealmEmployee.
         */
        public int newhireId;
    }
}

/*
 * Process-wide holder, created lazily by sharedInstance, for the timesheet selection that screens
 * pass between them. It holds the pay period, its day, the company pay periods, a short pay period
 * and the TimeDuration being edited. Screens write these through the setters and read them later;
 * the summary fragment, for example, reads the TimeDuration and PayPeriodDay. The two empty nested
 * classes serve as event-bus messages.
 */
package com.telnetec.components.ta.timesheets;

import com.telnetec.utils.ObjectsUtil;

import java.util.List;

public class EssentialTimesheetData {
    private static EssentialTimesheetData instance;
    private PayPeriod payPeriod;
    private PayPeriodDay payPeriodDay;
    private List<CompanyPayPeriod> companyPayPeriodList;
    private TimeDuration timeDuration;
    private PayPeriodsList.PayPeriodSmall payPeriodSmall;

    public static EssentialTimesheetData sharedInstance() {
        if (instance == null) {
            instance = new EssentialTimesheetData();
        }
        return instance;
    }

    /**
     * Drops only the static reference. The next sharedInstance call builds an empty holder, while
     * callers still holding the old object keep its data.
     */
    public void clearData() {
        instance = null;
    }

    public List<CompanyPayPeriod> getCompanyPayPeriodList() {
        return companyPayPeriodList;
    }

    public void setCompanyPayPeriodList(List<CompanyPayPeriod> companyPayPeriodList) {
        this.companyPayPeriodList = companyPayPeriodList;
    }

    /**
     * Scans the list in order and returns the first entry with that id. Returns null when the list
     * is unset or nothing matches.
     */
    public CompanyPayPeriod getCompanyPayPeriodById(int companyPayPeriodId) {
        if (companyPayPeriodList == null) {
            return null;
        }
        for (CompanyPayPeriod companyPayPeriod : companyPayPeriodList) {
            if (companyPayPeriod.getId() == companyPayPeriodId) {
                return companyPayPeriod;
            }
        }
        return null;
    }

    public PayPeriod getPayPeriod() {
        return payPeriod;
    }

    public void setPayPeriod(PayPeriod payPeriod) {
        this.payPeriod = payPeriod;
    }

    public PayPeriodDay getPayPeriodDay() {
        return payPeriodDay;
    }

    public void setPayPeriodDay(PayPeriodDay payPeriodDay) {
        this.payPeriodDay = payPeriodDay;
    }

    public PayPeriodsList.PayPeriodSmall getPayPeriodSmall() {
        return payPeriodSmall;
    }

    public void setPayPeriodSmall(PayPeriodsList.PayPeriodSmall payPeriodSmall) {
        this.payPeriodSmall = payPeriodSmall;
    }

    public TimeDuration getTimeDuration() {
        return timeDuration;
    }

    public void setTimeDuration(TimeDuration timeDuration) {
        // Stores whatever ObjectsUtil.copy returns, not the reference that was passed in.
        this.timeDuration = ObjectsUtil.copy(timeDuration, TimeDuration.class);
    }

    /**
     * Posted after a time entry and its note have been saved.
     */
    public static class TimeClockEvent {
    }

    public static class PayPeriodDayUdpateDataEvent {
    }
}

package com.telnetec.components.newfeature;

import com.telnetec.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * One new-feature record; NewFeatureManager persists it as JSON, so renaming fields changes the
 * stored format.
 */
public class NewFeature {

    private NewFeatureConstant featureConstant;

    /**
     * true when the feature was expired explicitly.
     */
    private boolean expired;

    /**
     * Date after which the feature counts as expired for the user.
     */
    private Date expirationDate;

    /**
     * Date after which the feature counts as expired system-wide.
     */
    private Date systemExpirationDate;


    public NewFeature(NewFeatureConstant featureConstant, boolean expired,
                      Date expirationDate, Date systemExpiryDate) {
        this.featureConstant = featureConstant;
        this.expired = expired;
        this.expirationDate = expirationDate;
        this.systemExpirationDate = systemExpiryDate;
    }

    public NewFeatureConstant getFeatureConstant() {
        return featureConstant;
    }

    public String getName() {
        return featureConstant.getFeatureName();
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    /**
     * Get whether the new feature is expired or not.
     * Checking flow: first expire, user expiration, then
     * system expiration.
     */
    public boolean isExpired() {
        // Any one of the three conditions expires the feature: the explicit flag, the user date or
        // the system date.
        Date now = Calendar.getInstance().getTime();

        // A negative interval means the given date is already before now.
        return (this.expired
                || DateUtil.getTimeBetweenDates(now, getExpirationDate()) < 0
                || DateUtil.getTimeBetweenDates(now, getSystemExpirationDate()) < 0);
    }

    public void setExpired(boolean expire) {
        this.expired = expire;
    }

    public Date getSystemExpirationDate() {
        return systemExpirationDate;
    }

    /**
     * Holds the system-wide lifetime, counted in months from startOfLifeDate; the one-argument
     * constructor uses 6 months.
     */
    static class SystemSettings {

        private static final int DEFAULT_SYSTEM_LIFETIME = 6;

        private Date startOfLifeDate;
        private int lifetimeInMonths;

        public SystemSettings(Date startOfLifeDate, int lifetime) {
            this.startOfLifeDate = startOfLifeDate;
            this.lifetimeInMonths = lifetime;
        }

        public SystemSettings(Date startOfLifeDate) {
            this.startOfLifeDate = startOfLifeDate;
            this.lifetimeInMonths = DEFAULT_SYSTEM_LIFETIME;
        }

        public Date getStartOfLifeDate() {
            return startOfLifeDate;
        }

        public int getLifetimeInMonths() {
            return lifetimeInMonths;
        }
    }
}

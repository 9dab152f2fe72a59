package com.telnetec.components.newfeature;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.google.gson.Gson;
import com.telnetec.PeopleApplication;
import com.telnetec.components.account.TabAvailability;
import com.telnetec.loaders.Dependencies;
import com.telnetec.models.GsonUtil;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.TabUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A class that manages new features shown to the user. List of features
 * are added hard-coded to under the method `registerAllNewFeatures`.
 *
 * New Features are persisted under `SharedPreference`
 *
 */
public class NewFeatureManager extends BaseObservable {

    private static final String TAG = NewFeatureManager.class.getSimpleName();

    private static final String NEW_FEATURES_SET = "new_features_storage";
    /**
     * User lifetime in days, counted from the moment of registration.
     */
    private static final int DEFAULT_USER_LIFETIME = 14;

    private ObservableMap<NewFeatureConstant, NewFeature> cache;
    private SharedPreferences sharedPreferences;

    public NewFeatureManager() {
        this.cache = new ObservableArrayMap<>();
        this.sharedPreferences = PeopleApplication.getPeopleApplication().
                getSharedPreferences(TAG, Context.MODE_PRIVATE);

        // Read item from persistence
        loadDataFromStorage();
    }

    /**
     * Register new feature to the cache and saved to shared pref.
     * If feature name was already existing then registration was ignored.
     */
    private void registerFeature(NewFeatureConstant featureConstant,
                                 NewFeature.SystemSettings systemSettings) {
        int lifetime = DEFAULT_USER_LIFETIME;

        registerFeature(featureConstant, lifetime, systemSettings);
    }

    /**
     * Register new feature to the cache and saved to shared pref.
     * If feature name was already existing then registration was ignored.
     *
     * @param lifetime user lifetime in days
     */
    private void registerFeature(NewFeatureConstant featureConstant,
                                 int lifetime,
                                 NewFeature.SystemSettings systemSettings) {
        // An existing record, loaded from storage or registered earlier, is kept as it is, so its
        // user and system dates are never pushed forward.
        if (this.cache.containsKey(featureConstant)) return;

        Date now = Calendar.getInstance().getTime();
        // With the default lifetime of 14, a feature registered now expires for the user 14 days
        // later.
        Date expiration = DateUtil.addDay(now, lifetime);

        Calendar systemEndOfLifeCalendar = Calendar.getInstance();
        systemEndOfLifeCalendar.setTime(systemSettings.getStartOfLifeDate());
        // With the default of 6 months, the system end of life falls 6 months after the start date
        // passed in.
        systemEndOfLifeCalendar.add(Calendar.MONTH, systemSettings.getLifetimeInMonths());
        Date systemEndOfLifeDate = new Date(systemEndOfLifeCalendar.getTimeInMillis());

        NewFeature newFeature = new NewFeature(featureConstant, false, expiration, systemEndOfLifeDate);

        this.cache.put(featureConstant, newFeature);

        saveCacheToStorage();
    }

    /**
     * Loads data from persistence into a fresh `cache`.
     */
    private void loadDataFromStorage() {

        Gson gson = GsonUtil.getGson();
        // A null result means nothing has been saved yet, and the cache stays empty.
        Set<String> savedFeatures = this.sharedPreferences.getStringSet(NEW_FEATURES_SET, null);
        this.cache = new ObservableArrayMap<>();

        if (savedFeatures == null) return;

        for (String string : savedFeatures) {
            NewFeature newFeature = gson.fromJson(string, NewFeature.class);

            // A later entry with the same constant replaces an earlier one.
            this.cache.put(newFeature.getFeatureConstant(), newFeature);
        }
    }

    /**
     * Saves current `cache` data to persistence (shared pref)
     */
    private void saveCacheToStorage() {

        Gson gson = GsonUtil.getGson();
        // The whole cache is written each time, replacing the stored set.
        Set<String> features = new HashSet<>();

        for (NewFeature item : this.cache.values())
            features.add(gson.toJson(item));

        // apply writes in the background; reset uses commit instead.
        this.sharedPreferences.edit().putStringSet(NEW_FEATURES_SET, features).apply();
    }

    /**
     * Marks this new feature as expired and updates
     * persisted data.
     */
    public void expire(NewFeatureConstant identifier) {
        if (identifier == null) return;

        NewFeature cacheItem = this.cache.get(identifier);

        if (cacheItem == null) return;

        cacheItem.setExpired(true);
        // Putting the same object back makes the observable map report a change as well.
        this.cache.put(identifier, cacheItem);

        saveCacheToStorage();
        notifyChange();
    }

    /**
     * Register new features if certain criteria is met.
     */
    public void registerAllNewFeatures() {

        Date featureRegistration = DateUtil.getDate(2019, 7, 1);
        NewFeature.SystemSettings systemSettings = new NewFeature.SystemSettings(featureRegistration);
        // Registration depends on full-profile availability being known when this method runs.
        boolean shouldRegist = Dependencies.instance().essentialDataLoader().getFullProfileAvailability();

        if (shouldRegist) {
            registerFeature(NewFeatureConstant.EXTENDED_PROFILE_WEB_EMBEDDED, systemSettings);
        }
    }

    /**
     * Gets features that is related to features under `TabUtil.SUPPORTED_FEATURES`
     * list and uses the tab availability set from
     * `com.telnetec.components.account.TabAvailability`, skipping inactive tabs.
     *
     * @return Set of more tab new features constants which are currently available to user
     */
    private Set<NewFeatureConstant> getAvailableMoreTabNewFeatures() {
        Set<NewFeatureConstant> newFeatureConstants = new HashSet<>();
        List<TabAvailability.Tab> tabs = Dependencies.instance().essentialDataLoader().
                getTabAvailability().getTabs();

        if (tabs == null) return newFeatureConstants;

        for (TabAvailability.Tab tab : tabs) {
            // Null tabs, unsupported tab names and tabs with visibility "inactive" are skipped; a
            // null visibility would throw here.
            if (tab == null ||
                    !TabUtil.SUPPORTED_FEATURES.contains(tab.getName()) ||
                    tab.getVisibility().equals("inactive")) {
                continue;
            }

            NewFeatureConstant newFeatureConstant = NewFeatureConstant.getMoreTabNewFeatureConstant(tab.getName());

            if (newFeatureConstant != null) {
                newFeatureConstants.add(newFeatureConstant);
            }
        }

        return newFeatureConstants;
    }

    /**
     * Returns true in the case where one or more unexpired/active new features
     * in the list of provided feature constants is found
     *
     * @param featureConstants Feature constants to find in the map
     * @return boolean variable
     */
    public boolean hasUnexpiredNewFeatures(ArrayList<NewFeatureConstant> featureConstants) {
        for (NewFeatureConstant featureConstant : featureConstants) {
            NewFeature cacheItem = this.cache.get(featureConstant);
            // Constants with no record count as not new.
            if (cacheItem != null && !cacheItem.isExpired()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks whether a certain NewFeature is expired or not.
     *
     * @param featureConstant NewFeatureConstant feature to be checked
     * @return boolean variable
     */
    public boolean isNewFeatureExpired(NewFeatureConstant featureConstant) {
        NewFeature cacheItem = this.cache.get(featureConstant);

        // A feature with no record counts as expired, so it is never shown as new.
        return (cacheItem == null || cacheItem.isExpired());
    }

    /**
     * Cleans data both from storage and caches.
     */
    public void reset() {
        // A new map replaces the old one, so anything holding a reference to the old map does not
        // see it cleared.
        this.cache = new ObservableArrayMap<>();
        // commit clears synchronously, so storage is empty before reset returns.
        this.sharedPreferences.edit().clear().commit();
    }
}

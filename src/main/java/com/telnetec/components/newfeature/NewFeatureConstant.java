package com.telnetec.components.newfeature;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Identifiers for the new features that can be shown to the user.
 */
public enum NewFeatureConstant {
    /**
     * The string is the feature name that getName returns for this constant.
     */
    EXTENDED_PROFILE_WEB_EMBEDDED("eeep_web_embedded");

    public String getFeatureName() {
        return featureName;
    }

    public final String featureName;

    /**
     * This map is built empty and never filled, so the lookup always returns null and the list is
     * always empty.
     */
    private static final HashMap<String, NewFeatureConstant>
            MORE_TAB_NEW_FEATURES_LOOKUP;

    static {
        MORE_TAB_NEW_FEATURES_LOOKUP = new HashMap<>();
    }

    NewFeatureConstant(String featureName) {
        this.featureName = featureName;
    }

    /**
     * Returns NewFeatureConstant object given the new features name.
     *
     * @param newFeatureName String
     * @return NewFeatureConstant object
     */
    public static NewFeatureConstant getMoreTabNewFeatureConstant(String newFeatureName) {
        // Returns null for any name with no entry, including null.
        return MORE_TAB_NEW_FEATURES_LOOKUP.get(newFeatureName);
    }

    /**
     * Returns NewFeatureConstant objects
     *
     * @return NewFeatureConstant object list
     */
    public static ArrayList<NewFeatureConstant> getMoreTabNewFeatureConstantList() {
        return new ArrayList<NewFeatureConstant>(MORE_TAB_NEW_FEATURES_LOOKUP.values());
    }
}

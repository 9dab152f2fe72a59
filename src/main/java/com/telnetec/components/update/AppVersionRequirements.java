/*
 * Holds the update rules returned by the update check: whether to prompt, the minimum version,
 * whether to prompt only once, and whether skipping is blocked.
 */
package com.telnetec.components.update;

public class AppVersionRequirements {
    private boolean show;
    private String minimumVersion;
    private boolean showOnceOnly;
    private boolean forceUpdate;

    public boolean isShow() {
        return show;
    }

    public String getMinimumVersion() {
        return minimumVersion;
    }

    public boolean isShowOnceOnly() {
        return showOnceOnly;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

}

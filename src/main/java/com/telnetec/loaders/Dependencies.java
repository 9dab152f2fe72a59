/*
 * Acts as a service locator that builds shared collaborators on first request and hands back the
 * same object afterwards. Most are kept in static fields, while newFeatureInstance lives on the
 * Dependencies object itself, so replacing that object in reset also discards it. For the
 * requester and the essential data loader, the demo or real implementation is picked once, at
 * creation, from DemoUtil.isRunningDemo(). reset clears only some of the cached objects, and those
 * are rebuilt on next access under the demo setting current at that time.
 */
package com.telnetec.loaders;

import com.telnetec.components.login.loginweb.AccessTokenTask;
import com.telnetec.components.logout.LogoutManager;
import com.telnetec.components.newfeature.NewFeatureManager;
import com.telnetec.components.update.UpdateAppManager;
import com.telnetec.components.userinfo.CSATManager;
import com.telnetec.components.webanchor.WebAnchorRequester;
import com.telnetec.network.DemoRequester;
import com.telnetec.network.Requester;
import com.telnetec.tracking.Analytics;
import com.telnetec.utils.DemoUtil;
import com.telnetec.utils.ModelStore;
import com.telnetec.utils.SystemWallClock;
import com.telnetec.utils.WallClock;

/**
 * Holds references to important, shared classes
 * To add a new dependency just add it below as a simple getter
 */
public class Dependencies {

    /**
     * Created eagerly at class load; reset swaps in a new one, so callers should fetch it through
     * instance() rather than keep a reference.
     */
    private static Dependencies instance = new Dependencies();
    private static Requester requester;
    private static WebAnchorRequester webAnchorRequester;
    private static EssentialDataLoader essentialDataLoader;
    private static LogoutManager logoutManager;
    private static WallClock wallClock;
    private static AccessTokenTask.AccessTokenTaskFactory accessTokenTaskFactory;
    private static UpdateAppManager updateAppManagerInstance;
    private static CSATManager csatInstance;
    private static Analytics analytics;

    private NewFeatureManager newFeatureInstance;

    /**
     * The demo check runs only when no requester is cached; toggling demo mode later has no effect
     * until reset clears it.
     */
    public Requester requester() {
        if (requester == null) {
            if (DemoUtil.isRunningDemo()) {
                requester = new DemoRequester();
            } else {
                requester = new Requester();
            }
        }
        return requester;
    }

    public WebAnchorRequester webAnchorRequester() {
        if (webAnchorRequester == null) {
            webAnchorRequester = new WebAnchorRequester();
        }
        return webAnchorRequester;
    }

    public UpdateAppManager updateAppManager() {
        if (updateAppManagerInstance == null) {
            updateAppManagerInstance = new UpdateAppManager();
        }
        return updateAppManagerInstance;
    }

    public CSATManager csatManager() {
        if (csatInstance == null) {
            csatInstance = new CSATManager();
        }
        return csatInstance;
    }

    public NewFeatureManager newFeatureManager() {
        if (newFeatureInstance == null) {
            newFeatureInstance = new NewFeatureManager();
        }
        return newFeatureInstance;
    }

    public static Dependencies instance() {
        return instance;
    }

    /**
     * As with requester(), the demo choice is made once and then cached here until reset.
     */
    public EssentialDataLoader essentialDataLoader() {
        if (essentialDataLoader == null) {
            if (DemoUtil.isRunningDemo()) {
                essentialDataLoader = DemoEssentialDataLoader.sharedInstance();
            } else {
                essentialDataLoader = EssentialDataLoader.sharedInstance();
            }
        }
        return essentialDataLoader;
    }

    /**
     * Nothing is cached here; each call delegates to ModelStore.getModelStore with the given
     * class.
     */
    public <T> ModelStore<T> getModelStore(Class<T> modelClass) {
        return ModelStore.getModelStore(modelClass);
    }

    public WallClock wallClock() {
        if (wallClock == null) {
            wallClock = new SystemWallClock();
        }
        return wallClock;
    }

    public AccessTokenTask.AccessTokenTaskFactory accessTokenTaskFactory() {
        if (accessTokenTaskFactory == null) {
            accessTokenTaskFactory = new AccessTokenTask.Factory();
        }
        return accessTokenTaskFactory;
    }

    public LogoutManager logoutManager() {
        if (logoutManager == null) {
            logoutManager = new LogoutManager();
        }
        return logoutManager;
    }

    public Analytics analytics() {
        if (analytics == null) {
            analytics = new Analytics();
        }
        return analytics;
    }

    /**
     * webAnchorRequester, wallClock, updateAppManagerInstance, csatInstance and analytics stay set
     * and survive a reset, while newFeatureInstance goes with the old Dependencies object.
     */
    public void reset() {
        instance = new Dependencies();
        // lazily recreate
        requester = null;
        essentialDataLoader = null;
        logoutManager = null;
        accessTokenTaskFactory = null;
    }
}

package com.telnetec;

import android.Manifest;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.google.common.eventbus.EventBus;
import com.telnetec.loaders.Dependencies;
import com.telnetec.network.Requester;
import com.telnetec.utils.EventBusUtil;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The app's own PeopleApplication as Robolectric hosts it: Android grants the manifest's
 * install-time permissions (INTERNET, network state) before the application starts, which
 * Robolectric leaves to the test; this grants them, then runs PeopleApplication as it is.
 * Firebase Messaging's automatic token fetch is turned off, as its own setting allows, so that no
 * test reaches Google's servers. Each test's application is a new process: the classes' shared
 * state lasts across tests, so the event bus and the app's dependencies are renewed first, and the
 * application registers its handlers (the logout manager) on the new bus, where nothing from an
 * earlier test's screens hears this test's events.
 */
public class TestPeopleApplication extends PeopleApplication {

    @Override
    public void onCreate() {
        Shadows.shadowOf(this).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE);
        getSharedPreferences("com.google.firebase.messaging", MODE_PRIVATE).edit()
                .putBoolean("auto_init", false).commit();
        try {
            Field bus = EventBusUtil.class.getDeclaredField("instance");
            bus.setAccessible(true);
            bus.set(null, new EventBus());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Dependencies.instance().reset();
        super.onCreate();
    }

    /**
     * Ends the test's work on other threads before Robolectric clears the main looper: what they
     * posted afterwards would run in the next test's setup, before its application exists (an
     * answer on its way, a Glide load finishing, a layout pass that either starts in this test's
     * windows). So the test's requests and image loads are cancelled, and the main looper runs
     * until Volley, Glide and AsyncTask have nothing left.
     */
    @Override
    public void onTerminate() {
        try {
            Requester.getRequestQueue().cancelAll(request -> true);
            Set<?> requests = (Set<?>) field(Requester.getRequestQueue(), "mCurrentRequests");
            List<ThreadPoolExecutor> pools = new ArrayList<>();
            pools.add((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR);
            if (Glide.isSetup()) {
                Object engine = field(Glide.get(this), "engine");
                Method cancel = Class.forName("com.bumptech.glide.load.engine.EngineJob").getDeclaredMethod("cancel");
                cancel.setAccessible(true);
                for (Object job : new ArrayList<>(((Map<?, ?>) field(engine, "jobs")).values())) {
                    cancel.invoke(job);
                }
                Object factory = field(engine, "engineJobFactory");
                pools.add((ThreadPoolExecutor) field(factory, "diskCacheService"));
                pools.add((ThreadPoolExecutor) field(factory, "sourceService"));
            }
            ShadowLooper main = Shadows.shadowOf(getMainLooper());
            for (long end = System.currentTimeMillis() + 10_000; ; Thread.sleep(10)) {
                main.idle();
                boolean busy = !main.isIdle();
                synchronized (requests) {
                    busy |= !requests.isEmpty();
                }
                for (ThreadPoolExecutor pool : pools) {
                    busy |= pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
                }
                if (!busy) {
                    break;
                }
                if (System.currentTimeMillis() > end) {
                    throw new IllegalStateException("Still running 10 s after the test: " + requests + ", " + pools);
                }
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        super.onTerminate();
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}

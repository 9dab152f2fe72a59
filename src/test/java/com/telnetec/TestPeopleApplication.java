package com.telnetec;

import android.Manifest;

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
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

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

    /** The threads of Glide, AsyncTask, Kotlin's IO dispatcher, Room's LiveData and Realm's transactions. */
    private static final Pattern POOLS = Pattern.compile(
            "fifo-pool-thread|AsyncTask #|DefaultDispatcher-worker|arch_disk_io|RealmAsyncTransaction");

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
     * answer on its way, a Glide load finishing, the web anchors that the More tab saves through a
     * coroutine and Room, and the layout pass that any of them starts in this test's windows). So
     * the test's requests and image loads are cancelled, and the main looper runs until Volley has
     * no request left and the pools that the app's work runs on wait for work.
     */
    @Override
    public void onTerminate() {
        try {
            Requester.getRequestQueue().cancelAll(request -> true);
            Set<?> requests = (Set<?>) field(Requester.getRequestQueue(), "mCurrentRequests");
            if (Glide.isSetup()) {
                Method cancel = Class.forName("com.bumptech.glide.load.engine.EngineJob").getDeclaredMethod("cancel");
                cancel.setAccessible(true);
                Map<?, ?> jobs = (Map<?, ?>) field(field(Glide.get(this), "engine"), "jobs");
                for (Object job : new ArrayList<>(jobs.values())) {
                    cancel.invoke(job);
                }
            }
            ShadowLooper main = Shadows.shadowOf(getMainLooper());
            for (long end = System.currentTimeMillis() + 10_000; ; ) {
                main.idle();
                Thread.sleep(10);
                boolean busy = !main.isIdle();
                synchronized (requests) {
                    busy |= !requests.isEmpty();
                }
                List<String> working = new ArrayList<>();
                for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                    String name = thread.getKey().getName();
                    String stack = Arrays.toString(thread.getValue());
                    if (POOLS.matcher(name).lookingAt() && !stack.contains("ThreadPoolExecutor.getTask")
                            && !stack.contains("CoroutineScheduler$Worker.tryPark")) {
                        working.add(name);
                    }
                }
                if (!busy && working.isEmpty()) {
                    break;
                }
                if (System.currentTimeMillis() > end) {
                    throw new IllegalStateException("Still running 10 s after the test: " + requests + " " + working);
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

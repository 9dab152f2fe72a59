package com.telnetec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Starts activities as the system would under Robolectric: each activity that an activity starts
 * is created in turn, until one starts no other, and the screen's visible texts can be read.
 */
public final class AppLauncher {

    private AppLauncher() {
    }

    /** Launches the given intent and follows the activities it starts; returns the last one. */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            activity = controller.get();
            ShadowLooper.idleMainLooper();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    /**
     * Launches the activity that the given activity (or one of its fragments) last started for a
     * result, and returns it without following the activities it starts. Hand its result back
     * with {@link #returnResult}.
     */
    public static Activity launchStartedForResult(Activity starter) throws ClassNotFoundException {
        ShadowActivity.IntentForResult started = shadowOf(starter).getNextStartedActivityForResult();
        Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, started.intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Hands the result that an activity set, when it finished, to the activity that started it. */
    public static void returnResult(Activity starter, Activity finished) {
        shadowOf(starter).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Launches the app's launcher activity as the home screen would. */
    public static Activity launchApp() throws ClassNotFoundException {
        // No file provider paths kept from an earlier start, whose files folder was another one.
        try {
            Field filePaths = FileProvider.class.getDeclaredField("sCache");
            filePaths.setAccessible(true);
            ((Map<?, ?>) filePaths.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return launch(intent);
    }

    /** The texts of the text views that are shown on the activity's screen (not scrolled off it). */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * The visible item with the given id in the activity's action bar menu (on the bar or in its
     * overflow), or null when the bar shows no such item.
     */
    public static MenuItem menuItem(Activity activity, int itemId) {
        Menu menu = actionBarMenu(activity.getWindow().getDecorView(), itemId);
        MenuItem item = menu == null ? null : menu.findItem(itemId);
        return item != null && item.isVisible() ? item : null;
    }

    /** Taps the visible action bar menu item with the given id as a user does. */
    public static void tapMenuItem(Activity activity, int itemId) {
        Menu menu = actionBarMenu(activity.getWindow().getDecorView(), itemId);
        if (menu == null || !menu.findItem(itemId).isVisible()) {
            throw new AssertionError("No visible menu item " + activity.getResources().getResourceName(itemId));
        }
        menu.performIdentifierAction(itemId, 0);
    }

    private static Menu actionBarMenu(View view, int itemId) {
        if (view instanceof Toolbar && ((Toolbar) view).getMenu().findItem(itemId) != null) {
            return ((Toolbar) view).getMenu();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Menu menu = actionBarMenu(group.getChildAt(i), itemId);
                if (menu != null) {
                    return menu;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The texts of the visible text views under the view, in layout order, shown or not. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectVisible(view, texts);
        return texts;
    }

    private static void collectVisible(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectVisible(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

package com.telnetec.components.ta;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.telnetec.AppLauncher;
import com.telnetec.DemoSession;
import com.telnetec.activities.HomeActivity;
import com.telnetec.components.R;
import com.telnetec.components.login.SignInScreens;
import com.telnetec.network.DemoTaPayPeriodApprovalRequester;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The time and attendance tab of a demo session ("timekeeperV2", the fourth bar item) and what
 * its tests read from and tap on its screens.
 */
public final class TaScreen {

    private TaScreen() {
    }

    /**
     * The demo's home screen showing the time and attendance tab. The demo keeps approvals in a
     * process-wide object that the app never resets; each test starts from the shipped data.
     */
    public static HomeActivity open() throws Exception {
        Field instance = DemoTaPayPeriodApprovalRequester.class.getDeclaredField("requesterInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        return DemoSession.showTab(DemoSession.openHome(), 3);
    }

    /** The page of the tab at the position (You, Team, Company), after tapping its tab. */
    public static Fragment page(HomeActivity home, int position) {
        Fragment ta = taFragment(home);
        TabLayout tabs = ta.getView().findViewById(R.id.tabs);
        tabs.getTabAt(position).select();
        DemoSession.idle(1000);
        return ta.getChildFragmentManager().getFragments().get(position);
    }

    public static TaFragment taFragment(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TaFragment) {
                return (TaFragment) fragment;
            }
        }
        throw new AssertionError("No time and attendance tab");
    }

    /** Launches the activity the starter started for a result, and waits for its data. */
    public static Activity launchForResult(Activity starter) throws ClassNotFoundException {
        Activity activity = AppLauncher.launchStartedForResult(starter);
        DemoSession.idle(1000);
        return activity;
    }

    /**
     * Launches the activity the starter started last, and waits for its data. (Unlike
     * AppLauncher.launch it follows no further starts: earlier ones of the test are still listed.)
     */
    public static Activity launch(Activity starter) throws ClassNotFoundException {
        Intent started = shadowOf(starter).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        DemoSession.idle(1000);
        return activity;
    }

    /** Hands the finished activity's result back and lets the starter answer it. */
    public static void returnResult(Activity starter, Activity finished) {
        AppLauncher.returnResult(starter, finished);
        DemoSession.idle(3000);
    }

    /**
     * Runs the main thread, and its clock, until the condition holds (at most 20 s): signed in,
     * the server answers in its own time, and the screens then wait on the clock.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        SignInScreens.await(condition, () -> DemoSession.idle(100));
    }

    /** Taps the row at the position in the list with the id. */
    public static void tapRow(View screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        list.getChildAt(position).performClick();
        DemoSession.idle(100);
    }

    /** The texts of the shown text views under the view; of a flipper, its current child's. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, 0, texts);
        return texts;
    }

    /** The texts of the shown text views with the id under the view, in screen order. */
    public static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        collect(view, id, texts);
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(Activity activity, int id) {
        return texts(activity.getWindow().getDecorView(), id);
    }

    /** The texts of the dialog shown last, title and message first, then its buttons. */
    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : new ArrayList<String>();
    }

    /** Taps a button (e.g. DialogInterface.BUTTON_POSITIVE) of the dialog shown last. */
    public static void tapDialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = dialog instanceof android.app.AlertDialog
                ? ((android.app.AlertDialog) dialog).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        DemoSession.idle(2000);
    }

    private static void collect(View view, int id, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && (id == 0 || view.getId() == id)) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewAnimator) {
            View current = ((ViewAnimator) view).getCurrentView();
            if (current != null) {
                collect(current, id, texts);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, texts);
            }
        }
    }
}

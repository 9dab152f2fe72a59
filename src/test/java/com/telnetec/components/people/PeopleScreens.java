package com.telnetec.components.people;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.AppLauncher;
import com.telnetec.DemoSession;
import com.telnetec.activities.HomeActivity;
import com.telnetec.components.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The people screens as a user reaches them in the demo: the directory tab, its rows, and a
 * profile opened from a row.
 */
public final class PeopleScreens {

    private PeopleScreens() {
    }

    /** The People tab (third on the bar) of a demo session's home screen. */
    public static PeopleFragment directory(HomeActivity home) {
        DemoSession.showTab(home, 2);
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PeopleFragment) {
                return (PeopleFragment) fragment;
            }
        }
        throw new AssertionError("No People tab");
    }

    /** Every row of the list, laid out on a screen tall enough to hold them all. */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 5000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The texts a row shows, joined with ", ". */
    public static String text(View view) {
        return String.join(", ", AppLauncher.texts(view));
    }

    /** The first row showing the given text. */
    public static View row(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (text(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("No row with " + text);
    }

    /** Taps the employee's row in the directory and returns the profile it opens. */
    public static PeopleContactActivity openProfile(HomeActivity home, String name) throws ClassNotFoundException {
        RecyclerView list = directory(home).getView().findViewById(R.id.recycler_view);
        row(list, name).performClick();
        return (PeopleContactActivity) AppLauncher.launch(shadowOf(home).getNextStartedActivity());
    }

}

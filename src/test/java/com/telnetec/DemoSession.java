package com.telnetec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.telnetec.activities.HomeActivity;
import com.telnetec.components.R;

import java.time.Duration;

/**
 * Enters demo mode as a user does: starts the app, taps "Try demo", skips the demo form, and waits
 * for the home screen to load the demo data.
 */
public final class DemoSession {

    private DemoSession() {
    }

    /** Lets the main thread run what is due within the given time, e.g. the demo data's delays. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The home screen of a demo session, with its tabs built. */
    public static HomeActivity openHome() throws ClassNotFoundException {
        Activity welcome = AppLauncher.launchApp();
        welcome.findViewById(R.id.demo_button).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        Activity screen = AppLauncher.launch(next);
        if (!(screen instanceof HomeActivity)) {
            screen.findViewById(R.id.skip_for_now_link).performClick();
            screen = AppLauncher.launch(shadowOf(screen).getNextStartedActivity());
        }
        idle(2000);
        return (HomeActivity) screen;
    }

    /**
     * Taps the bottom-bar item at the given position (tabs in the bar's order, "more" last) and
     * returns the activity again.
     */
    public static HomeActivity showTab(HomeActivity home, int position) {
        BottomNavigationView bar = home.findViewById(R.id.bottom_navigation);
        Menu menu = bar.getMenu();
        bar.setSelectedItemId(menu.getItem(position).getItemId());
        idle(2000);
        drawFrame(home);
        return home;
    }

    /** Taps the bar's last item, "more", and returns the activity again. */
    public static HomeActivity showMoreTab(HomeActivity home) {
        BottomNavigationView bar = home.findViewById(R.id.bottom_navigation);
        return showTab(home, bar.getMenu().size() - 1);
    }

    /**
     * Draws the activity's window once, as the device does on each frame: Robolectric lays views
     * out but does not draw them, and a pager moves to its selected page (its scroll) only while
     * being drawn.
     */
    public static void drawFrame(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /**
     * Opens a product that is not on the bar as a user does: the More tab, then the product's row;
     * returns the ProductActivity that the row starts, with its data loaded.
     */
    public static Activity openProduct(HomeActivity home, String tabName) throws ClassNotFoundException {
        showMoreTab(home);
        RecyclerView products = home.findViewById(R.id.products_recycler_view);
        for (int i = 0; i < products.getAdapter().getItemCount(); i++) {
            products.scrollToPosition(i);
            idle(100);
            products.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            if (started != null && tabName.equals(started.getStringExtra("tab_name"))) {
                Activity product = AppLauncher.launch(started);
                idle(2000);
                return product;
            }
        }
        throw new AssertionError("No product row for " + tabName);
    }
}

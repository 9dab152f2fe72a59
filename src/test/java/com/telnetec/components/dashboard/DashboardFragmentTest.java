package com.telnetec.components.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.AppLauncher;
import com.telnetec.DemoSession;
import com.telnetec.activities.HomeActivity;
import com.telnetec.components.R;
import com.telnetec.components.dashboard.carouselCard.DashboardInboxTaskAdapter;
import com.telnetec.components.dashboard.carouselCard.DashboardInboxTaskSection;
import com.telnetec.components.dashboard.carouselCard.Task;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.TabUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import coil.Coil;
import coil.ImageLoader;
import coil.request.CachePolicy;

/**
 * The dashboard (Compose) in the product screen that TabUtil's "dashboard" fragment fills: its
 * carousel of cards, the inbox task cards, and how the carousel's pages move and shrink.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DashboardFragmentTest {

    @Test
    public void theDashboardShowsTheCarouselCardsAndTheInboxTasks() throws Exception {
        Activity dashboard = openDashboard();

        // The fragment's menu: the app's name as the title and the inbox item.
        assertEquals(Arrays.asList("People", "Inbox"), AppLauncher.visibleTexts(dashboard));
        assertNotNull(AppLauncher.menuItem(dashboard, R.id.menu_dashboard_inbox));
        // The selected card of the carousel in full, the neighbours' edges hold no text.
        assertEquals(Arrays.asList("CarouselCardDefaultHeader", "Some Title", "Some Subtitle", "CarouselCtaFooter",
                "TextTextTextTextTextTextText", "TextTextTextTextTextTextText", "TextTextTextTextTextTextText",
                "Some footer text"), shownTexts(dashboard));
        assertEquals(Arrays.asList(true, false), selected(dashboard).subList(0, 2));
    }

    /**
     * The selected page is centred at full size and its neighbours at nine tenths; while dragged,
     * one shrinks as the other grows; past half a page the next page is selected; the carousel
     * holds ten pages and goes no further at either end.
     */
    @Test
    public void carouselPagesScaleByTheirDistanceAndStopAtBothEnds() throws Exception {
        Activity dashboard = openDashboard();
        float full = cardHeights(dashboard).get(0);
        assertEquals(220f, full, 0.5f);
        assertEquals(0.9f * full, cardHeights(dashboard).get(1), 0.5f);

        // A third of a page to the left: the first card shrinks as much as the second grows; on
        // past half a page, the second page is selected, centred at full size.
        swipe(dashboard, 220, 120, false);
        List<Float> heights = cardHeights(dashboard);
        assertTrue(heights.toString(), heights.get(0) < full && heights.get(1) > 0.9f * full);
        assertEquals(1.9f * full, heights.get(0) + heights.get(1), 1f);
        lift(dashboard, 120, 20);
        assertEquals(Arrays.asList(false, true, false), selected(dashboard).subList(0, 3));
        assertEquals(0.9f * full, cardHeights(dashboard).get(0), 0.5f);
        assertEquals(full, cardHeights(dashboard).get(1), 0.5f);

        // Back to the first page, then further right: it stays.
        swipe(dashboard, 20, 300, true);
        swipe(dashboard, 20, 300, true);
        assertEquals(Arrays.asList(true, false), selected(dashboard).subList(0, 2));
        for (int page = 1; page < 10; page++) {
            swipe(dashboard, 300, 20, true);
        }
        swipe(dashboard, 300, 20, true);
        List<Boolean> last = selected(dashboard);
        assertEquals(true, last.get(last.size() - 1));
        assertEquals(9f, scrollRange(dashboard).getMaxValue().invoke(), 0f);
    }

    /**
     * The inbox task section's list, given its tasks again with the third one retitled, updates
     * that row in place: one change at its position, no row removed or inserted.
     */
    @Test
    public void aRetitledInboxTaskIsUpdatedInPlace() {
        DashboardInboxTaskSection section = new DashboardInboxTaskSection(RuntimeEnvironment.getApplication());
        DashboardInboxTaskAdapter adapter =
                (DashboardInboxTaskAdapter) ((RecyclerView) section.findViewById(R.id.inbox_task_list)).getAdapter();
        List<String> events = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                events.add("changed " + start + "+" + count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                events.add("inserted " + start + "+" + count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                events.add("removed " + start + "+" + count);
            }
        });
        List<Task> tasks = new ArrayList<>(adapter.getCurrentList());
        tasks.set(2, new Task("3", "Review your new pay stub", ""));
        boolean[] committed = {false};
        adapter.submitList(tasks, () -> committed[0] = true);
        // The lists are compared on a background thread and the result is committed on the main one.
        for (long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10); !committed[0]; ) {
            assertTrue("The new tasks were not committed", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("changed 2+1"), events);
        assertEquals("Review your new pay stub", adapter.getCurrentList().get(2).getTitle());
    }

    private static Activity openDashboard() throws Exception {
        HomeActivity home = DemoSession.openHome();
        // Once the carousel is drawn, Coil fetches the cards' images from https://picsum.photos if
        // the device has a network with internet (Robolectric's networks report none). Here it
        // reads its cache only in any case, so no request leaves the machine.
        Coil.setImageLoader(new ImageLoader.Builder(home).networkCachePolicy(CachePolicy.DISABLED).build());
        Activity dashboard = AppLauncher.launch(
                IntentUtil.getProductActivity(home, "Dashboard", TabUtil.DASHBOARD, null));
        DemoSession.idle(1000);
        DemoSession.drawFrame(dashboard);
        return dashboard;
    }

    /** Drags the carousel across from x to x at its middle's height; lifts the finger if asked. */
    private static void swipe(Activity activity, float fromX, float toX, boolean lift) {
        View root = activity.getWindow().getDecorView();
        float y = carouselY(activity);
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int step = 1; step <= 10; step++) {
            DemoSession.idle(20);
            float x = fromX + (toX - fromX) * step / 10;
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Held still before it is lifted, so that the pager settles on the nearest page.
        DemoSession.idle(200);
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, toX, y, 0));
        if (lift) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, y, 0));
        }
        DemoSession.idle(1000);
        DemoSession.drawFrame(activity);
    }

    /** Goes on with the drag that {@link #swipe} left down, from x to x, and lifts the finger. */
    private static void lift(Activity activity, float fromX, float toX) {
        View root = activity.getWindow().getDecorView();
        float y = carouselY(activity);
        long down = SystemClock.uptimeMillis();
        for (int step = 1; step <= 10; step++) {
            DemoSession.idle(20);
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * step / 10, y, 0));
        }
        DemoSession.idle(200);
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, y, 0));
        DemoSession.idle(1000);
        DemoSession.drawFrame(activity);
    }

    private static List<SemanticsNode> nodes(Activity activity) {
        ViewRootForTest root = composeRoot(activity.getWindow().getDecorView());
        return SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), false);
    }

    private static ViewRootForTest composeRoot(View view) {
        if (view instanceof ViewRootForTest) {
            return (ViewRootForTest) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewRootForTest root = composeRoot(((ViewGroup) view).getChildAt(i));
                if (root != null) {
                    return root;
                }
            }
        }
        return null;
    }

    /** The Compose texts with some part on the screen, in the screen's order. */
    private static List<String> shownTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (SemanticsNode node : nodes(activity)) {
            List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
            Rect bounds = node.getBoundsInWindow();
            if (text != null && bounds.getWidth() > 0 && bounds.getHeight() > 0) {
                for (AnnotatedString part : text) {
                    texts.add(part.getText());
                }
            }
        }
        return texts;
    }

    /** Whether each composed carousel page is the selected one, pages in order. */
    private static List<Boolean> selected(Activity activity) {
        List<Boolean> selected = new ArrayList<>();
        for (SemanticsNode node : nodes(activity)) {
            Boolean isSelected = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getSelected());
            if (isSelected != null) {
                selected.add(isSelected);
            }
        }
        return selected;
    }

    /** The shown heights of the cards of the composed pages (0 when off the screen). */
    private static List<Float> cardHeights(Activity activity) {
        List<Float> heights = new ArrayList<>();
        for (SemanticsNode node : nodes(activity)) {
            if (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getSelected()) != null) {
                heights.add(node.getChildren().get(0).getBoundsInWindow().getHeight());
            }
        }
        return heights;
    }

    private static float carouselY(Activity activity) {
        for (SemanticsNode node : nodes(activity)) {
            if (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getSelected()) == Boolean.TRUE) {
                Rect bounds = node.getBoundsInWindow();
                return (bounds.getTop() + bounds.getBottom()) / 2;
            }
        }
        throw new AssertionError("No selected page");
    }

    private static androidx.compose.ui.semantics.ScrollAxisRange scrollRange(Activity activity) {
        for (SemanticsNode node : nodes(activity)) {
            androidx.compose.ui.semantics.ScrollAxisRange range = SemanticsConfigurationKt.getOrNull(
                    node.getConfig(), SemanticsProperties.INSTANCE.getHorizontalScrollAxisRange());
            if (range != null) {
                return range;
            }
        }
        throw new AssertionError("No scrolling carousel");
    }
}

/*
 * Robolectric tests of the demo's insurance cards product on a tall screen, so that every plan row
 * is laid out. openPlans opens the product and draws one frame. page reaches a tab's view through
 * the PlansFragment's list of custom views by position. Selecting a tab needs a drawn frame and
 * some idle time before its page can be read. next launches whatever the given activity last
 * started, which is how the tests step from the Other tab to a plan's detail and on to its
 * beneficiaries.
 */
package com.telnetec.components.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.telnetec.AppLauncher;
import com.telnetec.DemoSession;
import com.telnetec.components.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class PlansFragmentTest {

    @Test
    public void eachLineOfCoverageHasATabWithItsPlanRowsAndPhoneLinks() throws Exception {
        Activity product = openPlans();
        TabLayout tabs = product.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_bar_words)).getText()
                    .toString());
        }
        // Tab titles come from each tab's custom view, not the tab's own text.
        assertEquals(Arrays.asList("Medical", "Dental", "Vision", "Other"), titles);

        RecyclerView medical = (RecyclerView) page(product, 0);
        assertEquals(Arrays.asList("Sample Health Plan", "Member name", "Jordan Avery", "Group name",
                "Brightside Demo Co.", "Group ID", "GRP-204816", "Effective date", "Jan 1, 2026", "Plan", "PPO 500",
                "Rx BIN / PCN / Group", "610014 / DEMO / RXDEMO1", "Dependents", "Alex Avery", "Member services",
                "1-800-555-0199", "Claims", "1-800-555-0198", "Summary of benefits and coverage",
                "For questions about your coverage, refer to your insurance documents or call 1-800-555-0199."),
                AppLauncher.texts(medical));
        // Child 8 is the member services row; its subheader's phone number is a link span.
        TextView memberServices = medical.getChildAt(8).findViewById(R.id.subheader);
        URLSpan[] links = ((Spanned) memberServices.getText()).getSpans(0, memberServices.length(), URLSpan.class);
        // The link's tel: URI holds only the digits of the shown number, without the dashes.
        assertEquals("tel:18005550199", links[0].getURL());

        // Vision has no claims number and no dependents, so neither row shows.
        tabs.getTabAt(2).select();
        // Drawing a frame and idling after the select lets the chosen tab's page lay out its rows
        // before they are read.
        DemoSession.drawFrame(product);
        DemoSession.idle(100);
        List<String> vision = AppLauncher.texts(page(product, 2));
        assertFalse(vision.contains("Claims") || vision.contains("Dependents"));
    }

    @Test
    public void theOtherTabOpensLifeAndDisabilityWithItsBeneficiaries() throws Exception {
        Activity product = openPlans();
        ((TabLayout) product.findViewById(R.id.tabs)).getTabAt(3).select();
        DemoSession.drawFrame(product);
        DemoSession.idle(100);
        // The Other tab's page is a ListView rather than a RecyclerView, so it is clicked with
        // performItemClick.
        ListView other = (ListView) page(product, 3);
        assertEquals(Arrays.asList("Basic Life Insurance", "Long Term Disability"), AppLauncher.texts(other));

        // Position 0 is the life plan, which opens a detail screen with a beneficiaries row.
        other.performItemClick(other.getChildAt(0), 0, 0);
        Activity life = next(product);
        assertEquals(Arrays.asList("Sample Life Co.", "Carrier phone number", "1-800-555-0150", "Group name",
                "Brightside Demo Co.", "Group ID", "LIFE-30021", "Effective date", "Jan 1, 2026",
                "Summary of Basic coverage", "Enrollee", "Jordan Avery", "Basic coverage: $100,000.00",
                "See beneficiaries", "Basic Life Insurance"), AppLauncher.visibleTexts(life));

        // The detail screen's content holds one RecyclerView; its last child is the "See
        // beneficiaries" row.
        RecyclerView rows = (RecyclerView) ((ViewGroup) life.findViewById(android.R.id.content)).getChildAt(0);
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        assertEquals(Arrays.asList("100.00%", "Alex Avery", "Spouse", "Beneficiaries"),
                AppLauncher.visibleTexts(next(life)));

        // The disability plan's detail, at position 1, has no beneficiaries row.
        other.performItemClick(other.getChildAt(1), 1, 1);
        assertFalse(AppLauncher.visibleTexts(next(product)).contains("See beneficiaries"));
    }

    private static Activity openPlans() throws Exception {
        Activity product = DemoSession.openProduct(DemoSession.openHome(), "insuranceCards");
        DemoSession.drawFrame(product);
        return product;
    }

    /**
     * position indexes the fragment's custom views in tab order, so 0 is Medical and 3 is Other.
     */
    private static View page(Activity product, int position) {
        return ((PlansFragment) ((FragmentActivity) product).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)).getCustomViews().get(position);
    }

    /**
     * Pops the start the activity recorded and launches it, so each call moves one screen forward.
     */
    private static Activity next(Activity starter) throws ClassNotFoundException {
        Intent started = shadowOf(starter).getNextStartedActivity();
        return AppLauncher.launch(started);
    }


}

/*
 * Hosts the main screen, where a view flipper switches between a loading view, a paged tab area
 * with a bottom bar, and an empty-state view. onCreate binds the views and sets up crash
 * reporting, then calls fetchData. fetchData either builds the tabs at once or starts the
 * essential data loader and waits for its completion event. prepareTabs builds the tab list,
 * installs HomePagerAdapter and the bottom bar, then follows any route passed in the intent.
 * Event-bus subscribers switch tabs on request and react to a trial checkout. Trial and demo
 * accounts also get a pricing banner, and an expired trial gets a dialog that cannot be cancelled.
 */
package com.telnetec.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.common.eventbus.Subscribe;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnetec.components.R;
import com.telnetec.components.account.MoreFragment;
import com.telnetec.components.account.TabAvailability;
import com.telnetec.components.databinding.BottomNavigationBarBadgeBinding;
import com.telnetec.components.databinding.HomeBinding;
import com.telnetec.components.newfeature.NewFeatureConstant;
import com.telnetec.components.pto.PtoFragment;
import com.telnetec.customviews.NonSwipeableViewPager;
import com.telnetec.loaders.Dependencies;
import com.telnetec.loaders.EssentialDataLoader;
import com.telnetec.managers.PushNotificationManager;
import com.telnetec.models.EmptyStateView;
import com.telnetec.tracking.ZApplicationEventLogger;
import com.telnetec.utils.DemoUtil;
import com.telnetec.utils.NetworkUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.RouteUtil;
import com.telnetec.utils.TabUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class HomeActivity extends BaseActivity implements MoreFragment.OnSeePricingButtonClickListener {

    /**
     * Indexes of the view flipper's children. setUpAndDisplayEmptyView also looks up the
     * empty-state widgets under the child at EMPTY_VIEW, so these values must match the layout's
     * child order.
     */
    protected static final int LOADING_VIEW = 0;
    protected static final int INFO_VIEW = 1;
    protected static final int EMPTY_VIEW = 2;

    /**
     * Cap on API tabs shown in the bottom bar. prepareTabs appends a "more" tab after them, so the
     * bar holds at most NUMBER_OF_TABS + 1 items. The same value is the pager's offscreen limit,
     * which keeps every page alive.
     */
    public static final int NUMBER_OF_TABS = 4;
    public static final String NETWORK_EMPTY_STATE = "network";
    public static final String NORMAL_EMPTY_STATE = "normal";
    public static final String ROBOT_EMPTY_STATE = "robot";

    private static final String DEMO_MODE_USER = "DEMO_MODE_USER";

    /**
     * Set when a pricing call-to-action is tapped or when the MoreFragment listener reports a
     * value.
     */
    private boolean hasSeenPricing = false;

    /**
     * Makes the lifecycle tracking call run at most once per activity instance: getAndSet returns
     * the old value, so only the first caller sees false.
     */
    private final AtomicBoolean trackedApplicationLifecycleEvents = new AtomicBoolean(false);

    private ViewFlipper viewFlipper;
    private NonSwipeableViewPager pager;
    private BottomNavigationView bottomNavigationView;
    private TextView demoSeePricingTextView;
    private TextView trialCountDownTextView;
    private LinearLayout trialCountDownSeePricingLayout;

    /**
     * Kept so the expired-trial dialog is never stacked twice and can be dismissed after a
     * successful checkout.
     */
    private AlertDialog alertDialog;

    /**
     * Tabs actually shown, in bottom-bar order. Index i is the menu item id, the item order and
     * the pager position, so all three stay in step. Null until prepareTabs runs.
     */
    private ArrayList<TabAvailability.Tab> onTabs;
    private EssentialDataLoader dataLoader;
    private TabAvailability tabAvailability;

    private HomeBinding binding;
    private HomePagerAdapter fragmentPagerAdapter;

    /**
     * Static, so it is shared by every HomeActivity instance. onStart and onResume set it true,
     * onPause sets it false, and isRunning reads it.
     */
    private static boolean active = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setLogo(R.drawable.zenefits_logo_title);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        binding = HomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

        // Demo sessions are reported under a fixed user id. Otherwise the employee id is used when
        // the loader has one, and no id is set when it is null.
        if (DemoUtil.isRunningDemo()) {
            // Set User if running in Demo Mode
            crashlytics.setUserId(DEMO_MODE_USER);
        } else {
            // Set User for Crashlytics
            String employeeId = Dependencies.instance().essentialDataLoader().getEmployeeId();
            if (employeeId != null) {
                crashlytics.setUserId(employeeId);
            }
        }

        pager = binding.fragmentHolder;
        viewFlipper = binding.viewFlipper;
        bottomNavigationView = binding.bottomNavigation;
        demoSeePricingTextView = binding.demoSeePricingLabel;
        trialCountDownTextView = binding.trialCountDownLabel;
        trialCountDownSeePricingLayout = binding.trialSeePricingLayout;

        // Event-bus setup comes before fetchData, whose asynchronous load reports back through the
        // @Subscribe methods below.
        setupWithEventBus();

        dataLoader = Dependencies.instance().essentialDataLoader();

        fetchData();

        if (!trackedApplicationLifecycleEvents.getAndSet(true)) {
            ZApplicationEventLogger.sharedInstance().trackApplicationLifecycleEvents();
        }
        PushNotificationManager.sharedInstance().maybeRegisterWithNotificationService();
        Dependencies.instance().csatManager().setupPresentCsatAnywhereTimer(this);

        // Trial accounts take priority over demo mode. When neither applies, both banners keep the
        // visibility given by the layout.
        if (DemoUtil.isRunningTrialAccount()) {
            setupTrialAccountView();
        } else if (DemoUtil.isRunningDemo()) {
            setupDemoModeView();
        }
    }

    /**
     * Shows the countdown banner in place of the demo label. Tapping it opens checkout, records
     * that pricing was seen and tracks the tap.
     */
    private void setupTrialAccountView() {

        demoSeePricingTextView.setVisibility(View.GONE);
        trialCountDownSeePricingLayout.setVisibility(View.VISIBLE);

        trialCountDownSeePricingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hasSeenPricing = true;
                DemoUtil.presentCheckOutWebView(view.getContext());
                Dependencies.instance().analytics().track("trial_checkout_small_top_cta");
            }
        });

        // An expired trial shows zero days left and also raises the blocking dialog.
        if (DemoUtil.isTrialAccountExpired()) {
            trialCountDownTextView.setText(getResources().getQuantityString(R.plurals.growth_trial_days_left, 0, 0));
            presentTrialAccountExpiredDialog();
        } else {
            int daysLeft = DemoUtil.trialAccountDaysLeft();
            // The count is passed twice, once to pick the plural form and once as the format
            // argument; for example, 1 gives the singular string with 1 filled in.
            trialCountDownTextView.setText(getResources().getQuantityString(R.plurals.growth_trial_days_left, daysLeft, daysLeft));
        }
    }

    private void setupDemoModeView() {

        trialCountDownSeePricingLayout.setVisibility(View.GONE);
        demoSeePricingTextView.setVisibility(View.VISIBLE);

        demoSeePricingTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DemoUtil.presentCheckOutWebView(view.getContext());
                Dependencies.instance().analytics().track("demo_checkout_small_top_cta");
            }
        });
    }

    /**
     * Called after a successful checkout so that neither pricing banner remains.
     */
    private void hideGrowthInitiativeViews() {
        demoSeePricingTextView.setVisibility(View.GONE);
        trialCountDownSeePricingLayout.setVisibility(View.GONE);
    }

    private void presentTrialAccountExpiredDialog() {

        // Returns early while the dialog is already showing, so repeated calls never open a second
        // one.
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }

        // The positive button gets a null listener here and its real handler is set in onShow, so
        // tapping it opens checkout without closing the dialog. Together with
        // setCancelable(false), this keeps the dialog up until checkout succeeds or the user signs
        // out.
        alertDialog = new AlertDialog.Builder(HomeActivity.this)
                .setTitle(ResUtil.getString(R.string.growth_trial_expired_title))
                .setMessage(ResUtil.getString(R.string.growth_trial_expired_message))
                .setPositiveButton(ResUtil.getString(R.string.see_pricing), null)
                .setNegativeButton(ResUtil.getString(R.string.sign_out), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Dependencies.instance().logoutManager().logout();
                    }
                })
                .setCancelable(false)
                .create();

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // getButton returns the button only once the dialog is shown, which is why the
                // handler is attached here. Replacing the button's own click listener skips
                // AlertDialog's automatic dismiss.
                Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hasSeenPricing = true;
                        DemoUtil.presentCheckOutWebView(HomeActivity.this);
                        Dependencies.instance().analytics().track("trial_checkout_expired_dialog_cta");
                    }
                });
            }
        });

        alertDialog.show();
    }

    /**
     * Scans fragments from the most recently added back to the first and returns the first visible
     * one, or null when none is visible.
     */
    public Fragment getVisibleFragment() {
        FragmentManager manager = getSupportFragmentManager();
        List<Fragment> fragments = manager.getFragments();
        if (fragments != null) {
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                if (fragment != null && fragment.isVisible()) {
                    return fragment;
                }
            }
        }
        return null;

    }

    /**
     * Always shows the loading view first. If initial data is already loaded, the tabs are built
     * right away; otherwise loadData runs and handleEssentialDataLoadComplete builds them when the
     * completion event arrives.
     */
    private void fetchData() {
        viewFlipper.setDisplayedChild(LOADING_VIEW);

        if (!dataLoader.hasLoadedInitialData()) {
            dataLoader.loadData();
        } else {
            prepareTabs();
        }
    }

    /**
     * Reads the shared static flag, so it reflects whichever HomeActivity instance last started or
     * paused.
     */
    public boolean isRunning() {
        return active;
    }

    @Override
    protected void onPause() {
        super.onPause();
        active = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
    }

    /**
     * UI changes are posted with runOnUiThread because the event arrives on whatever thread posted
     * it. The reload starts right after; if tabs already exist, the completion handler will not
     * rebuild them.
     */
    @Subscribe
    public void handleTrialAccountSuccessCheckout(DemoUtil.TrialAccountSuccessCheckoutEvent event) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideGrowthInitiativeViews();

                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });

        dataLoader.loadData();
    }

    /**
     * Finds the first tab in onTabs whose name matches and selects the bottom-bar item whose id is
     * that index; the item-selected listener then moves the pager. An unknown name does nothing.
     */
    @Subscribe
    public void handleDisplayTabEvent(RouteUtil.DisplayTabEvent event) {

        String targetTabName = event.getTabName();

        for (int i = 0; i < onTabs.size(); i++) {
            if (onTabs.get(i).getName().equals(targetTabName)) {

                bottomNavigationView.setSelectedItemId(i);

                // For PTO
                if (targetTabName.equals("ptoV2")) {
                    ((HomePagerAdapter) pager.getAdapter()).setTopTabName(event.getTopTabName());
                    // Triggers getItemPosition, which switches the PTO fragment to the requested top tab
                    fragmentPagerAdapter.notifyDataSetChanged();
                }

                return;
            }
        }
    }

    /**
     * Builds tabs only when none exist yet, so later reloads leave the current pager alone. An
     * error shows the empty state only when there are no tabs to fall back on; once tabs exist,
     * the error is ignored.
     */
    @Subscribe
    public void handleEssentialDataLoadComplete(EssentialDataLoader.EssentialDataLoadCompleteEvent event) {
        boolean tabsMissing = onTabs == null || onTabs.isEmpty();

        if (event.getError() != null && tabsMissing) {
            EmptyStateView emptyStateView = NetworkUtil.getEmptyStateViewForError(event.getError());
            setUpAndDisplayEmptyView(emptyStateView);
        } else if (tabsMissing) {
            prepareTabs();
        }
    }

    /**
     * Keeps tabs marked "onTabBar" whose name is in TabUtil.SUPPORTED_FEATURES, in API order, up
     * to NUMBER_OF_TABS, then appends the "more" tab. For example, six eligible tabs give the
     * first four plus "more", five items in all.
     */
    private void prepareTabs() {
        tabAvailability = Dependencies.instance().essentialDataLoader().getTabAvailability();
        List<TabAvailability.Tab> tabsFromApi = tabAvailability.getTabs();
        onTabs = new ArrayList<>();

        for (TabAvailability.Tab tab : tabsFromApi) {
            if (tab.getVisibility().equals("onTabBar") && TabUtil.SUPPORTED_FEATURES.contains(tab.getName()) && onTabs.size() < NUMBER_OF_TABS) {
                onTabs.add(tab);
            }
        }

        TabAvailability.Tab moreTab = tabAvailability.new Tab("more", "onTabBar", null);
        onTabs.add(moreTab);

        // Keep track of whether the dashboard tab is available
        boolean dashboardTabAvailable = !tabsFromApi.isEmpty() && tabsFromApi.get(0).getName().equals("dashboard");
        // The dashboard counts as available only when it is the first API tab, checked before
        // filtering. The one-element array lets the anonymous listener update the previous
        // position.
        final int[] previousPosition = {0};

        if (onTabs.size() > 0) {
            // With at most five pages, a limit of four on each side keeps every tab's fragment
            // alive while switching.
            pager.setOffscreenPageLimit(NUMBER_OF_TABS);
            fragmentPagerAdapter = new HomePagerAdapter();

            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Runs whenever the page being left was position 0 and the dashboard is
                    // available. It restores the primary action bar colour and an empty title; for
                    // example, going from page 0 to 2 resets the bar, but going from 2 to 3 does
                    // not.
                    if (dashboardTabAvailable && previousPosition[0] == 0) {
                        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ResUtil.getColor(R.color.primary)));
                        getSupportActionBar().setTitle("");
                    }
                    previousPosition[0] = position;
                }

            });
            pager.setAdapter(fragmentPagerAdapter);
            setupBottomBar();
            viewFlipper.setDisplayedChild(INFO_VIEW);
        } else {
            EmptyStateView emptyStateView = new EmptyStateView();
            emptyStateView.setEmptyStateViewModel(emptyStateView.new EmptyStateViewModel());
            emptyStateView.setRetryAvailable(false);
            emptyStateView.setImage(NORMAL_EMPTY_STATE);
            emptyStateView.setMessage(ResUtil.getString(R.string.no_tabs_copy));

            setUpAndDisplayEmptyView(emptyStateView);
        }

        /*
         *  Handle route
         */

        String route = getIntent().getStringExtra("route");
        // Route extras come from the launching intent and are read again each time the tabs are
        // prepared.
        String deepLinkURL = getIntent().getStringExtra("deepLinkURL");
        String appTitle = getIntent().getStringExtra("appTitle");
        String webAnchorUniqueId = getIntent().getStringExtra("webAnchorUniqueId");

        // The web-link parameters are passed only when all three extras are non-empty; otherwise
        // handleRoute receives an empty map.
        Map<String, String> webLinkParamMap = new HashMap<>();
        if (!(TextUtilities.isNullOrEmpty(deepLinkURL) || TextUtilities.isNullOrEmpty(appTitle) || TextUtilities.isNullOrEmpty(webAnchorUniqueId))) {
            webLinkParamMap.put("deepLinkURL", deepLinkURL);
            webLinkParamMap.put("appTitle", appTitle);
            webLinkParamMap.put("webAnchorUniqueId", webAnchorUniqueId);
        }

        if (!TextUtilities.isNullOrEmpty(route)) {
            RouteUtil.handleRoute(this, route, webLinkParamMap, null);
        }
    }

    /**
     * Adds one menu item per entry in onTabs, using index i as both item id and order. A missing
     * title falls back to the product-name resource for that tab's name. The selection listener
     * maps the item's order back to the pager page and the onTabs entry, and tracks an analytics
     * event only when TabUtil returns an event name.
     */
    private void setupBottomBar() {

        for (int i = 0; i < onTabs.size(); i++) {
            TabAvailability.Tab tab = onTabs.get(i);
            String tabTitle = tab.getTitle();
            if (TextUtilities.isNullOrEmpty(tabTitle)) {
                tabTitle = ResUtil.getString(TabUtil.getProductNameById(tab.getName()));
            }
            bottomNavigationView.getMenu().add(Menu.NONE, i, i, tabTitle);
            bottomNavigationView.getMenu().getItem(i).setIcon(ResUtil.getDrawable(TabUtil.getDrawableId(tab.getName())));
        }

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                pager.setCurrentItem(item.getOrder());

                String productID = onTabs.get(item.getOrder()).getName();
                String eventName = TabUtil.getAnalyticsTabPressedEvent(productID);
                if (eventName != null) {
                    Dependencies.instance().analytics().track(eventName);
                }

                return true;
            }
        });
    }

    /**
     * Inflates a new-feature badge bound to the new-feature manager and the more-tab feature list,
     * then adds it onto the bottom-bar item view at the given position. This relies on the bar's
     * first child being its menu view.
     */
    private void setupBadge(int position) {
        BottomNavigationBarBadgeBinding layoutBinding = BottomNavigationBarBadgeBinding.inflate(getLayoutInflater());
        View badgeView = layoutBinding.getRoot();

        layoutBinding.setNewFeatureManager(Dependencies.instance().newFeatureManager());
        layoutBinding.setNewFeatureConstantList(NewFeatureConstant.getMoreTabNewFeatureConstantList());

        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        BottomNavigationItemView bottomNavigationItemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(position);
        bottomNavigationItemView.addView(badgeView);
    }

    /**
     * Fills the empty-state text from the model, shows or hides retry, and switches to that child.
     * Retry reruns fetchData, which goes back to the loading view.
     */
    protected void setUpAndDisplayEmptyView(EmptyStateView emptyState) {

        TextView messageView = ViewFinder.byId(viewFlipper.getChildAt(EMPTY_VIEW), R.id.empty_view_text);
        ImageView imageView = ViewFinder.byId(viewFlipper.getChildAt(EMPTY_VIEW), R.id.empty_view_image);
        TextView retryView = ViewFinder.byId(viewFlipper.getChildAt(EMPTY_VIEW), R.id.empty_view_retry);

        messageView.setText(emptyState.getMessage());
        retryView.setVisibility(emptyState.isRetryAvailable() ? View.VISIBLE : View.GONE);

        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchData();
            }
        });

        viewFlipper.setDisplayedChild(EMPTY_VIEW);
    }

    public void setHasSeenPricing(boolean hasSeenPricing) {
        this.hasSeenPricing = hasSeenPricing;
    }

    /**
     * MoreFragment callback, which forwards its value into hasSeenPricing.
     */
    @Override
    public void onClick(boolean value) {
        setHasSeenPricing(value);
    }

    /**
     * Pager adapter over onTabs; getCount stays zero until onTabs exists.
     * FragmentStatePagerAdapter manages the pages through the activity's fragment manager.
     */
    private class HomePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Top tab requested for the PTO screen. It starts empty and is passed to every fragment
         * created later.
         */
        String topTabName = "";

        public HomePagerAdapter() {
            super(getSupportFragmentManager());
        }

        /**
         * Runs for each live page on notifyDataSetChanged. PTO pages switch to topTabName, and the
         * inherited result keeps every page in place instead of recreating it.
         */
        @Override
        public int getItemPosition(Object object) {
            if(object instanceof PtoFragment) {
                ((PtoFragment) object).changeToTab(topTabName);
            }
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return onTabs != null ? onTabs.size() : 0;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        public void setTopTabName(String topTabName) {
            this.topTabName = topTabName;
        }

        /**
         * Creates a page's fragment from its tab name and the current topTabName, so a PTO page
         * created later also opens on the requested top tab.
         */
        @Override
        public Fragment getItem(int position) {
            return TabUtil.createFragment(onTabs.get(position).getName(), topTabName);
        }
    }

}

/*
 * Builds the More tab: the signed-in employee's profile header, the products that do not fit on
 * the bottom bar, a fixed settings list, marketplace web anchors and the sign-out or demo
 * controls. initializeFragment reads the current user, employee and tab availability from the
 * essential data loader and fills widgets from the binding, so getView must have inflated it
 * first. fetchData refreshes web anchors through the view model, whose LiveData observers then
 * show or hide the anchor list. The Contact Us setting opens the shared handoff dialog, which
 * reports back through the session handoff callbacks.
 */
package com.telnetec.components.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.common.eventbus.Subscribe;
import com.telnetec.components.R;
import com.telnetec.components.databinding.MoreTabBinding;
import com.telnetec.components.login.LoginStepData;
import com.telnetec.components.people.Employee;
import com.telnetec.components.people.EmployeeActions;
import com.telnetec.components.webanchor.WebAnchor;
import com.telnetec.components.webanchor.WebAnchorLocation;
import com.telnetec.components.webanchor.WebAnchorProductsAdapter;
import com.telnetec.components.webanchor.WebAnchorRepository;
import com.telnetec.components.webanchor.WebAnchorSharedPreferenceData;
import com.telnetec.components.webanchor.WebAnchorViewModel;
import com.telnetec.components.webanchor.WebAnchorViewModelFactory;
import com.telnetec.fragments.BaseNetworkFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.loaders.EssentialDataLoader;
import com.telnetec.network.Requester;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.utils.AlertDialogUtil;
import com.telnetec.utils.DemoUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.RealmUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.SessionHandoffDialog;
import com.telnetec.utils.SessionHandoffUtil;
import com.telnetec.utils.SettingsUtil;
import com.telnetec.utils.TabUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that shows the name of the user, buttons for certain flows, and a logout button. This is
 * the 'More' tab of the bottom navigation bar.
 */
public class MoreFragment extends BaseNetworkFragment
        implements SessionHandoffDialog.SessionHandoffFinished {

    /**
     * Implemented by the host activity, which onAttach casts the context to. The flag tells the
     * host whether a new stack is required, and the See pricing button always passes true.
     */
    public interface OnSeePricingButtonClickListener {
        void onClick(boolean isNewStackRequired);
    }

    private OnSeePricingButtonClickListener seePricingButtonClickListener;

    // Profile
    private ImageView employeeImage;
    private TextView contingentWorkerText;
    private String employeeImageUrl;

    /**
     * Set from the current user info. Admin-only users get the placeholder picture, the company
     * admin subtitle, the employee products label and no profile link.
     */
    private boolean isAdminOnly;

    private Employee employee;

    private MoreTabBinding binding;

    private TextView currentCompanyName;
    private RelativeLayout switchCompanyRow;
    private View dividerForSwitchCompany;

    /**
     * Shared by every settings row through MoreSettingsAdapter. Both handoff callbacks dismiss it.
     */
    private SessionHandoffDialog sessionHandoffDialog;
    private WebAnchorViewModel webAnchorViewModel;

    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = getActivity().getApplication();
        WebAnchorRepository repository = new WebAnchorRepository(application);
        WebAnchorViewModelFactory factory = new WebAnchorViewModelFactory(repository, application);
        // Scoping the provider to this fragment keeps one view model across configuration changes.
        // The factory is needed because the view model is built from a repository and the
        // application.
        webAnchorViewModel = new ViewModelProvider(this, factory).get(WebAnchorViewModel.class);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must implement OnSeePricingButtonClickListener, or this cast throws
        // ClassCastException when the fragment attaches.
        seePricingButtonClickListener = (OnSeePricingButtonClickListener) context;
    }

    @Override
    protected View getView(LayoutInflater inflater, ViewGroup container) {
        // The binding is kept in a field because initializeFragment and the later view methods
        // read all their widgets from it.
        binding = MoreTabBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public int getLayout() {
        return R.layout.more_tab;
    }

    @Override
    public void fetchEmptyState() {

    }

    @Override
    public void fetchData() {
        // Web anchors are only fetched outside demo mode and when the stored data needs a refresh
        if (!DemoUtil.isRunningDemo() && WebAnchorSharedPreferenceData.Companion.needFetchWebAnchorsData()) {
            webAnchorViewModel.fetchAndSaveWebAnchors();
        }
    }

    @Override
    public long getRefreshTime() {
        return 0;
    }

    @Override
    public boolean shouldAutoRefresh() {
        return false;
    }

    @Override
    protected ViewFlipper getViewFlipper() {
        return null;
    }

    @Override
    public void initializeFragment() {
        setHasOptionsMenu(true);

        isAdminOnly = Dependencies.instance().essentialDataLoader().getCurrentUserInfo().isAdminOnly();

        employee = Dependencies.instance().essentialDataLoader().getCurrentEmployee();
        // Cached so that displayProfilePicture and handleUserInfoUpdate read the picture URL from
        // one place.
        employeeImageUrl = employee.getThumbnailUrl();

        employeeImage = binding.profileImage;
        contingentWorkerText = binding.contingentWorkerText;

        switchCompanyRow = binding.switchCompanyRow;
        currentCompanyName = binding.currentCompanyName;
        dividerForSwitchCompany = binding.dividerForSwitchCompany;

        setupWithEventBus();

        displayProfilePicture();

        // The contingent worker label is shown only when the stored Realm employee with the same
        // id is reported as a contingent worker.
        RealmEmployee realmEmployee = RealmUtil.getRealmSingleton().getEmployee(employee.id);
        contingentWorkerText.setVisibility(
                RealmUtil.getRealmSingleton().isContingentWorker(realmEmployee) ? View.VISIBLE : View.GONE);

        binding.profileName.setText(employee.getFullName());
        binding.profileSubtitle.setText(ResUtil.getString(isAdminOnly ? R.string.company_admin : R.string.view_your_profile));

        binding.accountInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Admin-only users see the header, but tapping it does nothing.
                if (!isAdminOnly) {
                    launchProfile(employee);
                }
            }
        });

        setupGrowthInitiativeViews();

        // Only MTA users see the switch company row and its divider. The row shows the current
        // company name and opens the switch-login screen sliding up from the bottom.
        if (Dependencies.instance().essentialDataLoader().getCurrentUserInfo().isMta()) {
            dividerForSwitchCompany.setVisibility(View.VISIBLE);
            switchCompanyRow.setVisibility(View.VISIBLE);
            switchCompanyRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Dependencies.instance().analytics().track("switchAccounts_moreTab_switchCompany_pressed");
                    startActivity(IntentUtil.getMTASwitchLoginIntent(getContext()));
                    getActivity().overridePendingTransition(R.anim.activity_slide_from_bottom, R.anim.activity_stay);
                }
            });
            String currentMtaCompany = Dependencies.instance().essentialDataLoader().getCurrentUserInfo().getCompanyName();
            currentCompanyName.setText(currentMtaCompany);
        } else {
            dividerForSwitchCompany.setVisibility(View.GONE);
            switchCompanyRow.setVisibility(View.GONE);
        }

        RecyclerView productsRecyclerView = binding.productsRecyclerView;
        RecyclerView moreSettingsRecyclerView = binding.moreSettingsRecyclerView;

        TabAvailability tabAvailability = Dependencies.instance().essentialDataLoader().getTabAvailability();
        // Without tab availability the method returns here. The products list, settings list,
        // handoff dialog and web anchor list are then never set up.
        if (tabAvailability == null) return;

        List<TabAvailability.Tab> tabs = tabAvailability.getTabs();
        List<TabAvailability.Tab> appTabs = new ArrayList<>();
        List<TabAvailability.Tab> webTabs = new ArrayList<>();

        // The first four "onTabBar" tabs stay on the bottom nav bar, the rest go to the "More" tab
        int maxTabsOnBottomNavBar = 4;
        int onTabBarCount = 0;
        int offTabBarCount = 0;

        // Tabs not in SUPPORTED_FEATURES are skipped, and web-type tabs are set aside, so only app
        // tabs reach appTabs. The final order is overflow onTabBar tabs, then offTabBar tabs, then
        // inactive tabs. Example: onTabBar T1 to T5, then offTabBar O1, inactive I1 and offTabBar
        // O2. T1 to T4 only raise onTabBarCount. T5 goes to index 0 and offTabBarCount becomes 1.
        // O1 goes to index 1, I1 to the end and O2 to index 1, giving T5, O2, O1, I1.
        for (TabAvailability.Tab tab : tabs) {
            if (!TabUtil.SUPPORTED_FEATURES.contains(tab.getName())) {
                continue;
            }

            if (tab.getType() != null && tab.getType().equals(TabAvailability.WEB_PRODUCT)) {
                webTabs.add(tab);
                continue;
            }
            switch (tab.getVisibility()) {
                case "onTabBar":
                    // Overflow tabs are inserted at index 0, so later overflow tabs come before
                    // earlier ones. offTabBarCount counts only these overflow tabs.
                    if (onTabBarCount < maxTabsOnBottomNavBar) {
                        onTabBarCount++;
                    } else {
                        appTabs.add(0, tab);
                        offTabBarCount++;
                    }
                    break;
                case "inactive":
                    appTabs.add(tab);
                    break;
                case "offTabBar":
                    // Inserting at offTabBarCount places offTabBar tabs after the overflow block
                    // and before every inactive tab, with the newest offTabBar tab first.
                    appTabs.add(offTabBarCount, tab);
                    break;
                // Tabs with any other visibility value appear nowhere in this list.
                default:
                    break;
            }
        }

        // With no app tabs, the products header and its divider are hidden. The empty list still
        // gets its adapter below.
        if (appTabs.isEmpty()) {
            binding.moreProducts.setVisibility(View.GONE);
            binding.moreProductsDivider.setVisibility(View.GONE);
        } else {
            binding.moreProducts.setText(ResUtil.getString(isAdminOnly ? R.string.employee_products : R.string.products));
        }

        // The dialog gets this fragment as its SessionHandoffFinished callback, so its result
        // arrives in sessionHandoffSucceeded or sessionHandoffFailed.
        sessionHandoffDialog = new SessionHandoffDialog(getContext(), mPendingRequests, this);

        ProductAdapter productsAdapter = new ProductAdapter(appTabs);
        productsRecyclerView.setAdapter(productsAdapter);
        productsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        productsRecyclerView.setNestedScrollingEnabled(false);

        List<String> allSettings = SettingsUtil.getAllSettings();
        MoreSettingsAdapter moreSettingsAdapter = new MoreSettingsAdapter(allSettings, sessionHandoffDialog);
        moreSettingsRecyclerView.setAdapter(moreSettingsAdapter);
        moreSettingsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        moreSettingsRecyclerView.setNestedScrollingEnabled(false);

        // In demo mode, anchors come from the demo source and are filtered by location here.
        // Otherwise the marketplace anchors from the view model are shown as they arrive.
        if (DemoUtil.isRunningDemo()) {
            presentDemoWebAnchorProducts();
        } else {
            presentWebAnchorProducts();
        }

    }

    private void presentDemoWebAnchorProducts() {
        final WebAnchorProductsAdapter webAnchorAdapter = new WebAnchorProductsAdapter();
        RecyclerView webAnchorsRecyclerView = binding.webAnchorsRecyclerView;
        webAnchorsRecyclerView.setAdapter(webAnchorAdapter);
        webAnchorsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        webAnchorsRecyclerView.setNestedScrollingEnabled(false);

        // With this fragment as lifecycle owner, updates stop when the fragment is destroyed. Each
        // change replaces the anchors held by the adapter.
        webAnchorViewModel.getDemoWebAnchor().observe(this, new Observer<List<WebAnchor>>() {
            @Override
            public void onChanged(final List<WebAnchor> webAnchors) {
                // A null or empty list hides the web anchor list entirely.
                if (webAnchors != null && !webAnchors.isEmpty()) {
                    List<WebAnchor> activeWebAnchors = new ArrayList<>();
                    for (WebAnchor webAnchor : webAnchors) {
                        // The unique id is split on a literal dot, and its first part names the
                        // location. For an id of x.y the location string is x. Only anchors whose
                        // location maps to MARKET_PLACE are kept.
                        String location = webAnchor.getUniqueId().split("\\" + "" + ".")[0];
                        WebAnchorLocation webAnchorLocation = WebAnchorLocation.Companion.fromString(location);
                        if (WebAnchorLocation.MARKET_PLACE == webAnchorLocation) {
                            activeWebAnchors.add(webAnchor);
                        }
                    }
                    binding.webAnchorsRecyclerView.setVisibility(View.VISIBLE);
                    webAnchorAdapter.setActiveWebAnchors(activeWebAnchors);
                } else {
                    binding.webAnchorsRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void presentWebAnchorProducts() {
        final WebAnchorProductsAdapter webAnchorAdapter = new WebAnchorProductsAdapter();
        RecyclerView webAnchorsRecyclerView = binding.webAnchorsRecyclerView;
        webAnchorsRecyclerView.setAdapter(webAnchorAdapter);
        webAnchorsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        webAnchorsRecyclerView.setNestedScrollingEnabled(false);

        webAnchorViewModel.getMarketPlaceWebAnchor().observe(this, new Observer<List<WebAnchor>>() {
            @Override
            public void onChanged(final List<WebAnchor> webAnchors) {
                // Unlike the demo path, the list is passed on without any location filtering.
                if (webAnchors != null && !webAnchors.isEmpty()) {
                    binding.webAnchorsRecyclerView.setVisibility(View.VISIBLE);
                    webAnchorAdapter.setActiveWebAnchors(webAnchors);
                } else {
                    binding.webAnchorsRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    public void setupGrowthInitiativeViews() {
        // Demo and trial accounts get the demo layout, with See pricing and a logout button
        // labelled either for leaving the demo or for signing out. Everyone else gets the
        // production layout.
        if (DemoUtil.isRunningDemo() || DemoUtil.isRunningTrialAccount()) {
            binding.productionLayout.setVisibility(View.GONE);
            binding.demoLayout.setVisibility(View.VISIBLE);
            binding.seePricing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The host is told a new stack is required before the checkout web view opens.
                    // The analytics event name depends on whether a demo or a trial is running.
                    seePricingButtonClickListener.onClick(true);
                    DemoUtil.presentCheckOutWebView(view.getContext());

                    String event = DemoUtil.isRunningDemo() ? "demo_checkout_more_cta"
                            : "trial_checkout_more_cta";
                    Dependencies.instance().analytics().track(event);
                }
            });
            binding.demoLogout.setText(ResUtil.getString(DemoUtil.isRunningDemo() ? R.string.leave_demo : R.string.sign_out));
            binding.demoLogout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logout();
                }
            });
        } else {
            hideGrowthInitiativeViews();
        }

    }

    /**
     * Also called from handleTrialAccountSuccessCheckout, so a trial user who checks out switches
     * to the production layout without the tab being rebuilt.
     */
    private void hideGrowthInitiativeViews() {
        binding.demoLayout.setVisibility(View.GONE);
        binding.productionLayout.setVisibility(View.VISIBLE);
        binding.productionLogout.setText(ResUtil.getString(R.string.sign_out));
        binding.productionLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { logout(); }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here, and it finishes the whole host activity.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        getActivity().finish();
        return true;
    }

    private void launchProfile(Employee employee) {
        Dependencies.instance().analytics().track("my_profile_button_pressed");
        startActivity(EmployeeActions.detailIntent(getContext(), employee));
    }

    /**
     * The analytics event is sent on tap, before the user confirms. No has no listener, so it only
     * dismisses the dialog.
     */
    private void logout() {
        Dependencies.instance().analytics().track("log_out_button_pressed");
        new AlertDialog.Builder(getContext())
                .setMessage(ResUtil.getString(DemoUtil.isRunningDemo() ? R.string.leave_demo_prompt : R.string.sign_out_confirmation))
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Logout runs before the host activity finishes. The confirmation toast is
                        // skipped in demo mode.
                        Dependencies.instance().logoutManager().logout();
                        getActivity().finish();
                        // No need for a toast if running demo
                        if (!DemoUtil.isRunningDemo()) {
                            Toast.makeText(getContext(), R.string.you_have_been_logged_out, Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setNegativeButton("No", null).show();
    }

    private void displayProfilePicture() {
        // TextUtils.isEmpty treats null and empty alike, so a missing URL or an admin-only user
        // gets the placeholder face. Otherwise Glide loads the thumbnail into the header image
        // asynchronously.
        if (TextUtils.isEmpty(employeeImageUrl) || isAdminOnly) {
            employeeImage.setImageResource(R.drawable.face);
        } else {
            Glide.with(getContext()).load(employeeImageUrl).into(employeeImage);
        }
    }

    @Override
    public void sessionHandoffSucceeded(LoginStepData.Data data) {
        // The contact-us page on the OAuth server is opened with the handoff token added by
        // SessionHandoffUtil, so the page receives the session. The dialog is dismissed after the
        // browser intent is handled.
        String urlString = SessionHandoffUtil.getUrlStringWithSessionToken(
                Requester.YP3_OAUTH_SERVER_URL + "/public/#/contact-us",
                data.getHandoffToken());
        IntentUtil.handleValidBrowserIntent(getContext(), urlString, false, true);
        sessionHandoffDialog.dismiss();
    }

    @Override
    public void sessionHandoffFailed(VolleyError volleyError) {
        // The dialog is dismissed before the network error alert appears, so the two are never on
        // screen together.
        sessionHandoffDialog.dismiss();
        AlertDialogUtil.displayNetworkErrorAlert(volleyError, getContext());
    }

    @Subscribe
    public void handleUserInfoUpdate(EssentialDataLoader.EmployeeInfoHasBeenUpdatedEvent e) {
        employee = Dependencies.instance().essentialDataLoader().getCurrentEmployee();
        employeeImageUrl = employee.getThumbnailUrl();
        displayProfilePicture();
    }

    @Subscribe
    public void handleTrialAccountSuccessCheckout(DemoUtil.TrialAccountSuccessCheckoutEvent e) {
        // The event may be posted from a background thread, so the layout change is sent to the UI
        // thread. If the fragment is detached or the activity is finishing, nothing happens.
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideGrowthInitiativeViews();
                }
            });
        }
    }
}

/*
 * Shows one web page inside a screen configured by intent extras, with a loading, content or empty
 * view chosen by the activity's view flipper. initializeActivity reads the URL, tab name,
 * web-anchor, handoff and demo flags; fetchData then shows a demo notice, an error message, or the
 * page. For URLs on the OAuth server's origin, fetchData first sends a login request that trades
 * the current access token for a handoff token and appends it to the URL. onResume and onStop time
 * each visible stretch and report it as an analytics event. Back presses step through web history
 * before leaving the screen.
 */
package com.telnetec.webview;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telvovan.sdk.R;
import com.segment.analytics.Properties;
import com.telnetec.activities.BaseNetworkActivity;
import com.telnetec.components.login.LoginRequestData;
import com.telnetec.components.login.LoginStepData;
import com.telnetec.loaders.Dependencies;
import com.telnetec.network.Requester;
import com.telnetec.utils.DemoUtil;
import com.telnetec.utils.NetworkUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.SessionHandoffUtil;
import com.telnetec.utils.TabUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;

import java.util.Calendar;
import java.util.Date;

public class WebViewBaseActivity extends BaseNetworkActivity {

    /**
     * productURL is the URL from the extras; redirectURL is what the fragment actually loads,
     * which may carry a session token.
     */
    private String productURL = null;
    private String redirectURL = null;
    private String tabName = null;
    /**
     * When true, webAnchorUniqueId replaces tabName as the key for the analytics event in onStop.
     */
    private boolean isWebAnchor;
    private String webAnchorUniqueId;
    private boolean needSessionHandoff;
    private boolean loadUrlInDemoMode = false;

    @Override
    public void initializeActivity() {
        Bundle extraBundle = getIntent().getExtras();
        // With no extras at all, every field keeps its default: needSessionHandoff stays false and
        // productURL stays null, so fetchData shows the empty state.
        if(extraBundle != null) {
            String productURLExtra = extraBundle.getString("url");
            if (!TextUtilities.isNullOrEmpty(productURLExtra)) {
                productURL = productURLExtra;
            }

            String extraString = extraBundle.getString("tab_name");
            if (!TextUtilities.isNullOrEmpty(extraString)) {
                tabName = extraString;
            }

            isWebAnchor = extraBundle.getBoolean("is_web_anchor", false);
            webAnchorUniqueId = extraBundle.getString("web_anchor_unique_id", null);
            // Defaults to true when extras exist but this key is absent, unlike the field's own
            // default of false.
            needSessionHandoff = extraBundle.getBoolean("extra_need_session_hand_off", true);
            loadUrlInDemoMode = extraBundle.getBoolean("load_url_in_demo_mode", false);
        }

        // The title and up arrow are only set when a tab name was supplied.
        if(!TextUtilities.isNullOrEmpty(tabName)) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(tabName);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
            }
        }
    }

    @Override
    public boolean shouldHideContentInMultitaskingView() {
        return true;
    }

    @Override
    public void fetchData() {
        // Demo runs show an "unavailable" message unless the caller opted in with
        // load_url_in_demo_mode.
        if (DemoUtil.isRunningDemo() && !loadUrlInDemoMode) {
            setupUserInterfaceForDemoMode();
        }
        else {
            // The loading view is shown first; each path below later switches to INFO_VIEW or to
            // an empty or retry view.
            viewFlipper.setDisplayedChild(LOADING_VIEW);

            if (TextUtilities.isNullOrEmpty(productURL)) {
                fetchEmptyState();
                return;
            }

            LoginRequestData sessionHandoffRequestData = WebViewUtil.getLoginRequestDataForSessionHandoff(true);

            // Only URLs on the OAuth server's scheme, host and port get a handoff token, so the
            // token is never appended to URLs on other origins.
            if (needSessionHandoff && isServerUrl(productURL)) {
                mPendingRequests.add(Dependencies.instance().requester().loginApiRequest(sessionHandoffRequestData, new Response.Listener<LoginStepData>() {
                    @Override
                    public void onResponse(LoginStepData response) {
                        // The fragment is added before the flipper switches to INFO_VIEW, so the
                        // content view already holds the page container.
                        redirectURL = SessionHandoffUtil.getUrlStringWithSessionToken(productURL, response.getData().getHandoffToken());
                        loadFragmentWithURL();
                        viewFlipper.setDisplayedChild(INFO_VIEW);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure no page is loaded; the retry view is built from the Volley
                        // error.
                        setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
                    }
                }));
            } else {
                redirectURL = productURL;
                loadFragmentWithURL();
                viewFlipper.setDisplayedChild(INFO_VIEW);
            }
        }
    }

    private static boolean isServerUrl(String url) {
        Uri target = Uri.parse(url);
        Uri server = Uri.parse(Requester.YP3_OAUTH_SERVER_URL);
        return target.getScheme() != null && target.getHost() != null
                && target.getScheme().equalsIgnoreCase(server.getScheme())
                && target.getHost().equalsIgnoreCase(server.getHost())
                && target.getPort() == server.getPort();
    }

    /**
     * replace() keeps at most one fragment in R.id.container, which onBackPressed looks up by the
     * same id.
     */
    private void loadFragmentWithURL(){
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        WebViewFragment webViewFragment = WebViewFragment.newInstance(redirectURL);
        transaction.replace(R.id.container,webViewFragment);
        transaction.commit();
    }

    private void setupUserInterfaceForDemoMode() {
        // Set text for web features not available in demo mode.
        TextView textView = ViewFinder.byId(viewFlipper.getChildAt(EMPTY_VIEW), com.telnetec.components.R.id.empty_view_text);
        textView.setText(ResUtil.getString(com.telnetec.components.R.string.demo_web_feature_unavailable));

        viewFlipper.setDisplayedChild(EMPTY_VIEW);
    }

    @Override
    public void fetchEmptyState() {
        // Reached when no URL was supplied; shows a generic processing-error message.
        TextView textView = ViewFinder.byId(viewFlipper.getChildAt(EMPTY_VIEW), com.telnetec.components.R.id.empty_view_text);

        String emptyViewText = ResUtil.getString(com.telnetec.components.R.string.response_process_error);
        textView.setText(emptyViewText);

        viewFlipper.setDisplayedChild(EMPTY_VIEW);
    }

    @Override
    public int getLayout() {
        return com.telnetec.components.R.layout.activity_web_view_base;
    }

    /**
     * Reset on every resume, so each foreground stretch is measured on its own.
     */
    private Date startTime = null;

    @Override
    protected void onResume() {
        super.onResume();
        startTime = Calendar.getInstance().getTime();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if(startTime == null) return;

        Date endTime = Calendar.getInstance().getTime();
        // Example: resumed at 10 000 ms and stopped at 12 500 ms gives 2.5 seconds; a zero or
        // negative span sends nothing.
        double duration = (endTime.getTime() - startTime.getTime()) / 1000.0;
        if(duration <= 0) return;

        // This local shadows the tabName field.
        String tabName = isWebAnchor ? webAnchorUniqueId : this.tabName;
        String eventName = TabUtil.getAnalyticsTabViewingEvent(tabName);
        // Nothing is tracked when TabUtil maps the key to no event name.
        if(eventName != null) {
            Dependencies.instance().analytics().track(eventName, new Properties().putValue("duration_in_second", duration));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow calls the base back handling directly, so it leaves the screen even when
        // the page has web history.
        if(item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        Fragment currentFragment = mFragmentManager.findFragmentById(R.id.container);
        if(currentFragment instanceof WebViewFragment){
            WebViewFragment webViewFragment = (WebViewFragment) currentFragment;
            // Goes back one page in web history; the activity is only left once there is no
            // history.
            if(webViewFragment.getWebView().canGoBack()){
                webViewFragment.getWebView().goBack();
            }else{
                super.onBackPressed();
            }
        }else{
            super.onBackPressed();
        }
    }

}

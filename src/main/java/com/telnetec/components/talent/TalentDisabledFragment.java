/*
 * Screen shown while the talent feature is disabled, with a row that opens performance management
 * outside the app. Tapping the row requests a session-handoff token through the login API, adds it
 * to the performance URL and starts an ACTION_VIEW intent, while a failed request replaces the
 * screen with a retry empty view. The URL comes from the fragment arguments when
 * newInstance(String) was used and from the default tab URL otherwise. The screen loads no data of
 * its own, so automatic refresh is off and both fetch hooks are empty.
 */
package com.telnetec.components.talent;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnetec.components.R;
import com.telnetec.components.login.LoginRequestData;
import com.telnetec.components.login.LoginStepData;
import com.telnetec.fragments.BaseNetworkFragment;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.NetworkUtil;
import com.telnetec.utils.SessionHandoffUtil;
import com.telnetec.webview.WebViewUtil;

public class TalentDisabledFragment extends BaseNetworkFragment {


    /**
     * Bundle key under which newInstance(String) stores the URL and initializeFragment reads it
     * back.
     */
    private static final String ARG_URL_FOR_PERFORMANCE = "urlForPerformance";

    /**
     * Per instance; newInstance(url) passes its URL in the fragment arguments, otherwise the
     * default URL is used.
     */
    private String urlForPerformance =
            WebViewUtil.getUrlForTabName("talentReactNative", null);
    private LinearLayout linkToPerformanceManagementRow;

    /**
     * Sets no arguments, so the URL from the field initializer stays in use.
     */
    public static TalentDisabledFragment newInstance() {
        return new TalentDisabledFragment();
    }

    public static TalentDisabledFragment newInstance(String url) {
        TalentDisabledFragment fragment = new TalentDisabledFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL_FOR_PERFORMANCE, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_talent_disabled;
    }

    /**
     * Arguments are read before the click listener is attached, so the listener uses the final
     * URL; the row is found through view, which must already be inflated from getLayout's layout.
     */
    @Override
    public void initializeFragment() {
        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_URL_FOR_PERFORMANCE)) {
            urlForPerformance = args.getString(ARG_URL_FOR_PERFORMANCE);
        }
        linkToPerformanceManagementRow = view.findViewById(R.id.link_performance_management_row);
        linkToPerformanceManagementRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginRequestData loginRequestData = WebViewUtil.getLoginRequestDataForSessionHandoff(true);
                // The request is added to mPendingRequests, the base class's pending-request list,
                // and is sent again on each tap.
                mPendingRequests.add(Dependencies.instance().requester().loginApiRequest(loginRequestData, new Response.Listener<LoginStepData>() {
                            @Override
                            public void onResponse(LoginStepData response) {
                                // The performance URL is combined with the handoff token from the
                                // login response before the intent is built.
                                String url = SessionHandoffUtil.getUrlStringWithSessionToken(urlForPerformance, response.getData().getHandoffToken());
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                setUpAndDisplayEmptyView(NetworkUtil.getRetryViewWithError(error));
                            }
                        }));
            }
        });
    }

    /**
     * Zero together with shouldAutoRefresh returning false, because this screen has nothing to
     * reload.
     */
    @Override
    public long getRefreshTime() {
        return 0;
    }

    @Override
    public boolean shouldAutoRefresh() {
        return false;
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void fetchEmptyState() {
    }
}

/*
 * Shows the welcome screen of the login flow, with a branding pager and page dots, a sign-in
 * button and a demo button. Sign-in, and two automatic cases at view creation, build a fresh
 * OAuth2 begin-step request and hand it to actionComplete. The demo button instead sets the global
 * demo flag and opens either the home screen or the demo form.
 */
package com.telnetec.components.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telnetec.activities.DemoFormActivity;
import com.telnetec.activities.HomeActivity;
import com.telnetec.components.R;
import com.telnetec.components.developer.DeveloperSettingsUtil;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.BuildUtil;
import com.telnetec.utils.DemoUtil;
import com.telnetec.utils.ViewFinder;

public class WelcomeFragment extends LoginFragment {

    private ViewPager brandingPager;
    private BrandingPagerAdapter brandingPagerAdapter;
    private TabLayout pageDotIndicatorLayout;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.welcome, container, false);

        boolean actionCompleted = false;
        // If the step data says its immediate action is already complete, the request is sent at
        // once. actionCompleted then stops the email check below from sending it a second time.
        if(loginStepData != null && loginStepData.getData() != null
                && loginStepData.getData().isImmediateActionComplete()) {
            actionComplete(getLoginRequestData());
            actionCompleted = true;
        }

        // A known user email skips straight to sign-in.
        final LoginActivity loginActivity = (LoginActivity) getActivity();
        if(!actionCompleted && loginActivity != null && loginActivity.userEmailId != null) {
            actionComplete(getLoginRequestData());
        }

        // Sign-in resets the shared dependencies and leaves demo mode before handing over the
        // request, so no demo state carries into the real login.
        ViewFinder.byId(rootView, R.id.sign_in_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Reset dependencies.
                Dependencies.instance().reset();
                //Leave demo mode before logging in.
                DemoUtil.setIsRunningDemo(false);

                actionComplete(getLoginRequestData());
            }
        });

        brandingPager = ViewFinder.byId(rootView, R.id.branding_view_pager);
        pageDotIndicatorLayout = ViewFinder.byId(rootView, R.id.tabDots);

        setupBrandingPagerWithPageDots();

        // Demo mode also starts from a dependency reset. Once the demo form has been filled, it
        // goes straight home and finishes the login activity so Back does not return here.
        // Otherwise the form opens over this screen, which stays on the stack.
        ViewFinder.byId(rootView, R.id.demo_button).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Reset dependencies.
                Dependencies.instance().reset();
                DemoUtil.setIsRunningDemo(true);
                Intent intent;
                if(DemoUtil.isHasFormBeenFilled()) {
                    intent = new Intent(getContext(), HomeActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    intent = new Intent(getContext(), DemoFormActivity.class);
                    startActivity(intent);
                }
            }
        });

        return rootView;
    }

    /**
     * Sets the adapter on the pager and links the dot tabs to it; the true argument makes the tabs
     * refresh when the adapter's data changes. Returns early if the layout has no pager.
     */
    private void setupBrandingPagerWithPageDots() {
        if (brandingPager == null) {
            return;
        }
        brandingPagerAdapter = new BrandingPagerAdapter(getContext());
        brandingPager.setAdapter(brandingPagerAdapter);
        pageDotIndicatorLayout.setupWithViewPager(brandingPager, true);
    }

    @Override
    public LoginRequestData getLoginRequestData() {
        // Builds a new request on every call, with step begin, login type oauth2_v2 and a fixed
        // scope. Release builds use fixed client id and secret strings, other builds read them
        // from developer settings.
        final LoginRequestData loginRequestData = new LoginRequestData();
        // Data is an inner class, so it must be created through the outer request instance.
        final LoginRequestData.Data loginData = loginRequestData.new Data();
        loginData.setLoginType("oauth2_v2");
        loginData.setOauth2Scope("zenefits_people");
        loginData.setOauth2ClientSecret(BuildUtil.isReleaseBuild() ? "YOUR_OAUTH2_CLIENT_SECRET" : DeveloperSettingsUtil.getClientSecret());
        loginData.setOauth2ClientId(BuildUtil.isReleaseBuild() ? "YOUR_OAUTH2_CLIENT_ID" : DeveloperSettingsUtil.getClientId());

        loginRequestData.setStep("begin");
        loginRequestData.setData(loginData);
        return loginRequestData;
    }

}

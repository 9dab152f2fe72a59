/*
 * Base activity for the app's screens: on creation it either sends the user to the splash screen
 * when the application reports a forced kill, or marks the window secure unless a subclass opts
 * out. Subclasses add the Volley requests they start to a shared list and may opt into the event
 * bus. When the activity is destroyed, every listed request is cancelled and the bus registration
 * is removed.
 */
package com.telnetec.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.telnetec.PeopleApplication;
import com.telnetec.components.login.SplashActivity;
import com.telnetec.utils.EventBusUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {
    private boolean eventBusRegistered;
    /**
     * Subclasses append each request they start; onDestroy cancels them all so their responses are
     * not delivered to a destroyed screen.
     */
    protected List<Request> mPendingRequests;

    public BaseActivity(){
        mPendingRequests = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a forced kill, the splash screen replaces this activity and the secure flag is never
        // applied.
        if(PeopleApplication.getPeopleApplication().isForcedKilled()){
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
        else if(shouldHideContentInMultitaskingView())
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for(Request request : mPendingRequests){
            request.cancel();
        }

        // The flag limits unregistering to activities that actually called setupWithEventBus.
        if (eventBusRegistered) {
            EventBusUtil.getSharedInstance().unregister(this);
        }
    }

    /**
     * Opt-in for subclasses; it records the registration so that onDestroy can undo it.
     */
    protected void setupWithEventBus() {
    	EventBusUtil.getSharedInstance().register(this);
        eventBusRegistered = true;
    }

    // By default, hide the content in the multitasking view
    public boolean shouldHideContentInMultitaskingView() {
        // This is read only once, in onCreate, so an override must return its answer by then.
        return true;
    }
}

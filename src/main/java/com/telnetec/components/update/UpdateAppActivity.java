/*
 * Full-screen update prompt: the button opens the app's store page and closes the screen, and the
 * skip link is hidden or shown based on a boolean force-update extra on the launching intent.
 */
package com.telnetec.components.update;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telnetec.activities.BaseActivity;
import com.telnetec.components.R;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.ViewFinder;

public class UpdateAppActivity extends BaseActivity {
    public static final String APP_UPDATE_VERSION_SHOWN = "app_update_version_shown";
    /**
     * Intent extra key read in onCreate; when true the skip link is removed so the only way onward
     * is the store button.
     */
    public static final String FORCE_UPDATE_APP = "app_update_force_udpate";

    Button updateAppButton;
    TextView skipUpdateLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_app);

        updateAppButton = ViewFinder.byId(this, R.id.update_app_button);
        skipUpdateLink = ViewFinder.byId(this, R.id.skip_update);

        updateAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.gotoAppInPlayStore(UpdateAppActivity.this);
                // Closes this screen after launching the store so returning to the app does not
                // land back on the prompt.
                finish();
            }
        });

        // A missing extra reads as false, so an intent built without it shows the skip link.
        boolean forceUpdate = getIntent().getBooleanExtra(UpdateAppActivity.FORCE_UPDATE_APP, false);

        if(forceUpdate) {
            skipUpdateLink.setVisibility(View.GONE);
        } else {
            skipUpdateLink.setVisibility(View.VISIBLE);
            skipUpdateLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}

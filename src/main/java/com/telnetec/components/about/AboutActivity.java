package com.telnetec.components.about;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.telnetec.components.R;
import com.telnetec.components.databinding.AboutBinding;
import com.telnetec.network.Requester;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.ResUtil;

import java.util.Calendar;

/**
 * The About screen: the app's version and copyright, and links to the privacy policy and terms of
 * service (public pages of the web site, shown in the in-app web view, in demo mode too) and to
 * the open source licences (LicensesActivity).
 */
public class AboutActivity extends AppCompatActivity {

    private static final String PRIVACY_POLICY_PATH = "/privacy";
    private static final String TERMS_OF_SERVICE_PATH = "/tos";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AboutBinding binding = AboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setTitle(ResUtil.getString(R.string.about));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // getVersionName never returns null, so the version format receives an empty string when
        // the version cannot be read.
        binding.version.setText(ResUtil.getString(R.string.about_version, getVersionName()));
        // The year is taken from the default Calendar at creation time, in the device's time zone.
        binding.copyRightLabel.setText(ResUtil.getString(R.string.about_copyright,
                Calendar.getInstance().get(Calendar.YEAR)));

        binding.privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentUtil.getWebViewActivity(v.getContext(),
                        Requester.YP3_OAUTH_SERVER_URL + PRIVACY_POLICY_PATH, null, false, true));
            }
        });
        binding.termsOfService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentUtil.getWebViewActivity(v.getContext(),
                        Requester.YP3_OAUTH_SERVER_URL + TERMS_OF_SERVICE_PATH, null, false, true));
            }
        });
        binding.licenses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(v.getContext(), LicensesActivity.class));
            }
        });
    }

    /**
     * The installed version's name, such as "3.18.2"; empty if the package cannot be read.
     */
    private String getVersionName() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // PackageInfo.versionName may be null, and it is mapped to an empty string so the
            // label does not read "null".
            return packageInfo.versionName == null ? "" : packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for this app's own package, so this branch is a fallback that leaves
            // the version empty.
            return "";
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow only closes this screen and goes back to whatever opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

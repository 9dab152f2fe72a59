package com.telnetec.activities;

import android.os.Bundle;
import android.view.MenuItem;

import com.telnetec.components.R;
import com.telnetec.components.databinding.ActivityTalentBinding;
import com.telnetec.components.talent.TalentDisabledFragment;
import com.telnetec.utils.ResUtil;

/**
 * Talent screen opened when the web talent product is not among the user's products. It holds the
 * talent fragment, whose row opens the performance page in the browser.
 */
public class TalentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTalentBinding binding = ActivityTalentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getSupportActionBar().setTitle(ResUtil.getString(R.string.landing_tab_talent));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // After a recreation the fragment manager has already restored the fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, TalentDisabledFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

package com.telnetec.activities;

import android.os.Bundle;
import android.view.MenuItem;

import com.telnetec.components.R;
import com.telnetec.components.databinding.FragmentHolderBinding;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TabUtil;
import com.telnetec.utils.TextUtilities;

/**
 * Shows one product (a tab that is not on the tab bar, or one opened by a deep link) on a screen
 * of its own: the fragment that TabUtil.createFragment makes for the tab's name, under the tab's
 * title, with an up arrow that closes the screen. IntentUtil.getProductActivity builds its intent.
 */
public class ProductActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentHolderBinding binding = FragmentHolderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String tabTitle = getIntent().getStringExtra(TabUtil.TAB_TITLE);
        String tabName = getIntent().getStringExtra(TabUtil.TAB_NAME);
        String topTabName = getIntent().getStringExtra(TabUtil.TOP_TAB_NAME);

        // The tab's own title wins; without one the product's name is shown, as in the More tab.
        getSupportActionBar().setTitle(TextUtilities.isNullOrEmpty(tabTitle)
                ? ResUtil.getString(TabUtil.getProductNameById(tabName))
                : tabTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // After a configuration change the fragment manager brings the fragment back by itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, TabUtil.createFragment(tabName, topTabName))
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

package com.telnetec.components.inbox;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.telnetec.activities.BaseActivity;
import com.telnetec.components.R;
import com.telnetec.utils.ResUtil;

/**
 * Lists the archived inbox tasks and notifications. The list is the inbox fragment in its archive
 * mode, which loads archived items (from EssentialInboxData in demo) and shows no archive menu.
 */
public class InboxArchiveActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_holder);

        getSupportActionBar().setTitle(ResUtil.getString(R.string.archive));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, InboxFragment.newInstance(true));
            transaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

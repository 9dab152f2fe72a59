/*
 * Tells the user a benefit account is expiring, titling the screen with the account's name and
 * filling two texts from the BenefitAccount in the "benefit_account" extra.
 */
package com.telnetec.components.benefits;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telnetec.components.R;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

public class BenefitExpiringActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.benefit_expiring);
    
        BenefitAccount benefit = getIntent().getParcelableExtra("benefit_account");
        getSupportActionBar().setTitle(benefit.getName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        
        TextView endDate = ViewFinder.byId(this, R.id.end_date);
        // The end date is formatted with "MMM d, yyyy" (short month name, unpadded day, four-digit
        // year) and inserted with the name into benefit_expiring_copy.
        endDate.setText(ResUtil.getString(R.string.benefit_expiring_copy, benefit
                .getName(), DateUtil.getDate(benefit.getEndDate(), "MMM d, yyyy")));

        TextView expiringCopy = ViewFinder.byId(this, R.id.expiring_copy);
        // expiringBalanceCopy has no setter, so this shows whatever the account arrived with.
        expiringCopy.setText(benefit.getExpiringBalanceCopy());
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

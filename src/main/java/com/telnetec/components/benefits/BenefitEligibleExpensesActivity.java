/*
 * Lists the eligible expenses of the BenefitAccount passed as the "benefit_account" extra, one row
 * per string in the eligible_expenses_row layout; the up button just finishes.
 */
package com.telnetec.components.benefits;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.telnetec.components.R;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

public class BenefitEligibleExpensesActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eligible_expenses);
        
        BenefitAccount benefitAccount = getIntent().getParcelableExtra("benefit_account");
        getSupportActionBar().setTitle(ResUtil.getString(R.string.eligible_expenses));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    
        // This three-argument ArrayAdapter needs the row layout's root to be a TextView, which
        // receives each element's toString text.
        String[] eligibleExpenses = benefitAccount.getEligibleExpenses();
        ArrayAdapter adapter = new ArrayAdapter<String>(this, R.layout.eligible_expenses_row,
                eligibleExpenses != null ? eligibleExpenses : new String[0]);
        ViewFinder.<ListView>byId(this, R.id.eligible_expenses_list).setAdapter(adapter);
        
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation finishes rather than launching a parent, so the previous screen is kept.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

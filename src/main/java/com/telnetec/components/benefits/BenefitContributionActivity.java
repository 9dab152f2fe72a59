/*
 * Shows how contributions to one benefit account are split, reading the BenefitAccount passed as
 * the "benefit_account" extra. onCreate sets the title and up navigation, picks a yearly or
 * monthly label, fills the company amount and copy, and either fills or hides the employee column.
 */
package com.telnetec.components.benefits;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telnetec.components.R;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

public class BenefitContributionActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.benefit_contribution);
        // The extra must be present: every line below dereferences benefit.
        BenefitAccount benefit = getIntent().getParcelableExtra("benefit_account");
        
        getSupportActionBar().setTitle(ResUtil.getString(R.string.contribution));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    
        TextView contributionType = ViewFinder.byId(this, R.id.contribution_type);
        // Only the exact string "yearly" selects the yearly label; any other frequency shows the
        // monthly one.
        contributionType.setText(ResUtil.getString("yearly".equals(benefit
                .getContributionFrequency()) ? R.string.yearly_contribution : R.string.monthly_contribution));
    
        // Hiding removes both the employee block and its divider, so the company figure stands
        // alone.
        if(benefit.isHideEmployeeContribution()) {
            ViewFinder.<LinearLayout>byId(this, R.id.employee).setVisibility(View.GONE);
            ViewFinder.byId(this, R.id.vertical_divider).setVisibility(View.GONE);
        } else {
            TextView employeeContribution = ViewFinder.byId(this, R.id
                    .employee_contribution);
            // The string is placed into money_amount as it is, with no number parsing.
            employeeContribution.setText(ResUtil.getString(R.string.money_amount, benefit
                    .getEmployeeContribution()));
        }
    
        TextView companyContribution = ViewFinder.byId(this, R.id
                .company_contribution);
        companyContribution.setText(ResUtil.getString(R.string.money_amount, benefit
                .getCompanyContribution()));
    
        TextView contributionCopy = ViewFinder.byId(this, R.id.contribution_copy);
        contributionCopy.setText(benefit.getContributionCopy());
        
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow just finishes, returning to whichever screen started this one.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

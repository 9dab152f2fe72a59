/*
 * Shows a read-only summary of the current job offer for the employee held in EssentialHiringData,
 * with edit and revoke links that open the hiring action screen. initializeActivity sets up the
 * action bar and binds every label/value TextView pair. It then reads the employee and the offer
 * from the shared singleton and fills the rows, and setUpViewsBasedOnOfferDetails hides any row
 * whose value is null. Nothing is loaded here, since fetchData and fetchEmptyState do nothing, so
 * the data must already be in EssentialHiringData before this screen starts.
 */
package com.telnetec.components.hiring.offer;

import android.content.Context;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnetec.activities.BaseNetworkActivity;
import com.telnetec.components.R;
import com.telnetec.components.hiring.EssentialHiringData;
import com.telnetec.realm.RealmEmployee;
import com.telnetec.utils.DateUtil;
import com.telnetec.utils.IntentUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;

public class HiringOfferDetailsActivity extends BaseNetworkActivity
{
    /**
     * Each offer field is a label TextView plus a value TextView. Both are kept so that a missing
     * value can hide the whole row.
     */
    private CircleImageView profilePicture;
    private TextView name;
    private TextView emailLabel;
    private TextView emailValue;
    private TextView startDateLabel;
    private TextView startDateValue;
    private TextView jobTitleLabel;
    private TextView jobTitleValue;
    private TextView departmentLabel;
    private TextView departmentValue;
    private TextView workLocationLabel;
    private TextView workLocationValue;
    private TextView employmentTypeLabel;
    private TextView employmentTypeValue;
    private TextView jobCategoryLabel;
    private TextView jobCategoryValue;
    private TextView managerLabel;
    private TextView managerValue;
    private TextView directReportsLabel;
    private TextView directReportsValue;
    private TextView offerExpirationDateLabel;
    private TextView offerExpirationDateValue;
    private TextView hoursInATypicalWeekLabel;
    private TextView hoursInATypicalWeekValue;
    private TextView compensationTypeLabel;
    private TextView compensationTypeValue;
    private TextView annualSalaryLabel;
    private TextView annualSalaryValue;
    private TextView payScheduleLabel;
    private TextView payScheduleValue;
    private TextView addtionalItemsLabel;
    private TextView addtionalItemsValue;
    private TextView editOfferText;
    private TextView revokeOfferText;

    /**
     * Both are read once from EssentialHiringData in initializeActivity and are not refreshed
     * afterwards.
     */
    private RealmEmployee employee;
    private OfferDetails offerDetails;
    /**
     * Holds the activity itself so the anonymous click listeners can build their intents with it.
     */
    private Context context;

    @Override
    public int getLayout()
    {
        // Layout resource for this screen. It must contain every view id looked up in
        // initializeActivity.
        return R.layout.hiring_offer_details;
    }

    @Override
    public void initializeActivity()
    {
        getSupportActionBar().setTitle(ResUtil.getString(R.string.offer_detail));
        // Enabling home-as-up is what makes onOptionsItemSelected receive android.R.id.home, which
        // closes this screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        profilePicture = ViewFinder.byId(this, R.id.profile_picture);
        name = ViewFinder.byId(this, R.id.name);
        emailLabel = ViewFinder.byId(this, R.id.email_label);
        emailValue = ViewFinder.byId(this, R.id.email_value);
        startDateLabel = ViewFinder.byId(this, R.id.start_date_label);
        startDateValue = ViewFinder.byId(this, R.id.start_date_value);
        jobTitleLabel = ViewFinder.byId(this, R.id.job_title_label);
        jobTitleValue = ViewFinder.byId(this, R.id.job_title_value);
        departmentLabel = ViewFinder.byId(this, R.id.department_label);
        departmentValue = ViewFinder.byId(this, R.id.department_value);
        workLocationLabel = ViewFinder.byId(this, R.id.work_location_label);
        workLocationValue = ViewFinder.byId(this, R.id.work_location_value);
        employmentTypeLabel = ViewFinder.byId(this, R.id.employment_type_label);
        employmentTypeValue = ViewFinder.byId(this, R.id.employment_type_value);
        jobCategoryLabel = ViewFinder.byId(this, R.id.job_category_label);
        jobCategoryValue = ViewFinder.byId(this, R.id.job_category_value);
        managerLabel = ViewFinder.byId(this, R.id.manager_label);
        managerValue = ViewFinder.byId(this, R.id.manager_value);
        directReportsLabel = ViewFinder.byId(this, R.id.direct_reports_label);
        directReportsValue = ViewFinder.byId(this, R.id.direct_reports_value);
        offerExpirationDateLabel = ViewFinder.byId(this, R.id.offer_expiration_date_label);
        offerExpirationDateValue = ViewFinder.byId(this, R.id.offer_expiration_date_value);
        hoursInATypicalWeekLabel = ViewFinder.byId(this, R.id.hours_in_a_typical_week_label);
        hoursInATypicalWeekValue = ViewFinder.byId(this, R.id.hours_in_a_typical_week_value);
        compensationTypeLabel = ViewFinder.byId(this, R.id.compensation_type_label);
        compensationTypeValue = ViewFinder.byId(this, R.id.compensation_type_value);
        annualSalaryLabel = ViewFinder.byId(this, R.id.annual_salary_label);
        annualSalaryValue = ViewFinder.byId(this, R.id.annual_salary_value);
        payScheduleLabel = ViewFinder.byId(this, R.id.pay_schedule_label);
        payScheduleValue = ViewFinder.byId(this, R.id.pay_schedule_value);
        addtionalItemsLabel = ViewFinder.byId(this, R.id.addtional_items_label);
        addtionalItemsValue = ViewFinder.byId(this, R.id.addtional_items_value);
        editOfferText = ViewFinder.byId(this, R.id.edit_offer_text);
        revokeOfferText = ViewFinder.byId(this, R.id.revoke_offer_text);

        // Both values are used below without null checks, so the employee and offer details must
        // already be set in the shared instance when this screen opens.
        employee = EssentialHiringData.sharedInstance().getCurrentRealmEmployee();
        offerDetails = EssentialHiringData.sharedInstance().getCurrentOfferDetails();
        context = this;

        name.setText(employee.getFullName());

        String photoUrl = employee.getPhotoUrl();

        // TextUtils.isEmpty is true for both null and an empty string, so either case shows the
        // bundled face drawable instead of asking Glide to load an image.
        if (TextUtils.isEmpty(photoUrl))
        {
            profilePicture.setImageResource(R.drawable.face);
        }
        else
        {
            Glide.with(this).load(photoUrl).into(profilePicture);
        }

        // Each row is filled from the matching OfferDetails getter. A null result hides the row,
        // while an empty string keeps it visible with blank text.
        setUpViewsBasedOnOfferDetails(emailLabel, emailValue, offerDetails.getEmail());
        setUpViewsBasedOnOfferDetails(jobTitleLabel, jobTitleValue, offerDetails.getJobTitle());
        setUpViewsBasedOnOfferDetails(departmentLabel, departmentValue, offerDetails.getDepartment());
        setUpViewsBasedOnOfferDetails(workLocationLabel, workLocationValue, offerDetails.getWorkLocation());
        setUpViewsBasedOnOfferDetails(employmentTypeLabel, employmentTypeValue, offerDetails.getEmploymentType());
        setUpViewsBasedOnOfferDetails(jobCategoryLabel, jobCategoryValue, offerDetails.getJobCategory());
        setUpViewsBasedOnOfferDetails(managerLabel, managerValue, offerDetails.getManager());
        setUpViewsBasedOnOfferDetails(directReportsLabel, directReportsValue, offerDetails.getDirectReports());
        setUpViewsBasedOnOfferDetails(hoursInATypicalWeekLabel, hoursInATypicalWeekValue, offerDetails.getHoursInATypicalWeek());
        setUpViewsBasedOnOfferDetails(compensationTypeLabel, compensationTypeValue, offerDetails.getCompensationType());
        setUpViewsBasedOnOfferDetails(annualSalaryLabel, annualSalaryValue, offerDetails.getAnnualSalary());
        setUpViewsBasedOnOfferDetails(payScheduleLabel, payScheduleValue, offerDetails.getPaySchedule());
        setUpViewsBasedOnOfferDetails(addtionalItemsLabel, addtionalItemsValue, offerDetails.getAddtionalItems());

        // Dates are turned into text only when non-null, so DateUtil.getDate never receives null
        // and a missing date hides its row like any other null value. Both dates use the same
        // pattern string.
        Date startDate = offerDetails.getStartDate();
        Date offerExpirationDate = offerDetails.getOfferExpirationDate();

        setUpViewsBasedOnOfferDetails(startDateLabel, startDateValue, startDate == null ? null : DateUtil.getDate(startDate, "MMM d, yyyy"));
        setUpViewsBasedOnOfferDetails(offerExpirationDateLabel, offerExpirationDateValue, offerExpirationDate != null ? DateUtil.getDate(offerExpirationDate, "MMM d, yyyy") : null);

        // Both links open the same hiring action screen and differ only in the action number
        // passed to IntentUtil. This screen is not finished, so Back returns to it.
        editOfferText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Action 1: edit the offer
                startActivity(IntentUtil.getHiringActionActivity(context, 1));
            }
        });

        revokeOfferText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Action 3: revoke the offer
                startActivity(IntentUtil.getHiringActionActivity(context, 3));
            }
        });
    }

    /**
     * Null hides both views with GONE, so the row takes no space. Any non-null string, even an
     * empty one, becomes the value text, and the label keeps the text from the layout. Visibility
     * is never set back to VISIBLE, which works because each pair is filled only once. For
     * example, a null getManager() removes the manager row entirely.
     */
    private void setUpViewsBasedOnOfferDetails(TextView label, TextView value, String offerDetail)
    {
        if (offerDetail == null)
        {
            label.setVisibility(View.GONE);
            value.setVisibility(View.GONE);
        }
        else
        {
            value.setText(offerDetail);
        }
    }

    @Override
    public void fetchData()
    {

    }

    @Override
    public void fetchEmptyState()
    {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The up arrow enabled in initializeActivity just finishes this activity and returns to
        // whatever started it. Returning true marks the event handled; other items go on to the
        // base class.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

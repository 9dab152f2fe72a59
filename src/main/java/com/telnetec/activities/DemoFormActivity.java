/*
 * Collects a demo sign-up form and validates its fields in a fixed order, showing the first
 * failure as a dialog. A valid form is submitted through the shared requester, with a progress bar
 * shown while the request runs. On success, the details are stored locally, demo mode is switched
 * on, an analytics event is tracked and the home screen opens. The request is added to
 * mPendingRequests, so BaseActivity cancels it if this screen is destroyed first. The skip link
 * goes straight to the home screen without saving anything.
 */
package com.telnetec.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.segment.analytics.Properties;
import com.telnetec.components.R;
import com.telnetec.loaders.Dependencies;
import com.telnetec.utils.DemoUtil;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;

import org.json.JSONObject;

public class DemoFormActivity extends BaseActivity {

    private EditText firstNameText;
    private EditText lastNameText;
    private EditText emailEditText;
    private EditText zipCodeText;
    private EditText companyEditText;
    private EditText numberOfEmployeesText;
    private EditText phoneNumberText;
    private TextView launchDemoButton;
    private TextView skipForNowLink;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_form);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The flags must be set this way for setStatusBarColor to take effect. That call exists
        // only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.blue));
        }

        firstNameText = ViewFinder.byId(this, R.id.first_name);
        lastNameText = ViewFinder.byId(this, R.id.last_name);
        emailEditText = ViewFinder.byId(this, R.id.email);
        companyEditText = ViewFinder.byId(this, R.id.company_name);
        numberOfEmployeesText = ViewFinder.byId(this, R.id.demo_number_of_employees_in_company);
        phoneNumberText = ViewFinder.byId(this, R.id.phone_number);
        zipCodeText = ViewFinder.byId(this, R.id.zip_code);
        launchDemoButton = ViewFinder.byId(this, R.id.launch_demo);
        skipForNowLink = ViewFinder.byId(this, R.id.skip_for_now_link);
        progressBar = ViewFinder.byId(this, R.id.progress_bar);

        // Skipping stores no form data and does not turn on demo mode.
        skipForNowLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startHomeActivity();
            }
        });

        launchDemoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Get user inputted form values
                final String firstName = firstNameText.getText().toString().trim();
                final String lastName = lastNameText.getText().toString().trim();
                final String email = emailEditText.getText().toString().trim().toLowerCase();
                final String companyName = companyEditText.getText().toString().trim();
                final String numberOfEmployees = numberOfEmployeesText.getText().toString().trim();
                final String phoneNumber = phoneNumberText.getText().toString().trim();
                final String zipCode = zipCodeText.getText().toString().trim();

                // Perform form input validation
                if (TextUtils.isEmpty(firstName)) {
                    displayErrorDialog(R.string.demo_first_name_error_message);
                } else if (TextUtils.isEmpty(lastName)) {
                    displayErrorDialog(R.string.demo_last_name_error_message);
                } else if (TextUtils.isEmpty(email) || !TextUtilities.isValidEmail(email)) {
                    displayErrorDialog(R.string.demo_email_error_message);
                } else if (!DemoUtil.isValidDemoCompanyPhoneNumber(phoneNumber)) {
                    displayErrorDialog(R.string.demo_phone_number_error_message);
                } else if (!DemoUtil.isValidDemoCompanyZipCode(zipCode)) {
                    displayErrorDialog(R.string.demo_zip_code_error_message);
                } else if (!TextUtilities.isValidCompanyName(companyName)) {
                    displayErrorDialog(R.string.demo_comapny_name_error_message);
                } else if (TextUtils.isEmpty(numberOfEmployees)) {
                    displayErrorDialog(R.string.demo_company_size_error_message);
                } else { // Request successfully validated
                    // Make API request to submit demo form data
                    progressBar.setVisibility(View.VISIBLE);
                    // The zip code is validated but not passed to the request; it is used only in
                    // local storage and analytics.
                    mPendingRequests.add(Dependencies.instance().requester().saveDemoFormDataMarketo(firstName, lastName, email, phoneNumber, numberOfEmployees, companyName,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    progressBar.setVisibility(View.GONE);
                                    // Local state is saved before startHomeActivity finishes this
                                    // screen.
                                    DemoUtil.setDemoCompanyInfo(firstName, lastName, email, phoneNumber, zipCode, companyName, numberOfEmployees);
                                    DemoUtil.setIsRunningDemo(true);
                                    Properties demoFormSubmittedProperties = new Properties();
                                    // Analytics receives only the zip code and company size, not
                                    // names, email or phone number.
                                    demoFormSubmittedProperties.putValue("zipCode", zipCode).putValue("numberOfEmployees", numberOfEmployees);
                                    Dependencies.instance().analytics().track("demo_form_submitted", demoFormSubmittedProperties);
                                    startHomeActivity();
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // On failure the form keeps its values, so the user can submit
                                    // again after dismissing the generic error.
                                    progressBar.setVisibility(View.GONE);
                                    displayErrorDialog(R.string.response_process_error);
                                }
                            })
                    );
                }
            }
        });
    }

    /**
     * Builds a single-button dialog whose text comes from the given string resource id.
     */
    private void displayErrorDialog(int messageId) {
        new AlertDialog.Builder(this)
                .setMessage(ResUtil.getString(messageId))
                .setPositiveButton(ResUtil.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    // Start the default home activity
    private void startHomeActivity() {
        // Calling finish removes the form from the back stack, so pressing back on the home screen
        // does not return here.
        Intent i = new Intent(this, HomeActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The up arrow enabled in onCreate acts as a back press and leaves the form without
            // submitting it.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}

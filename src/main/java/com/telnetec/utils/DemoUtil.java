/*
 * Keeps the demo-mode flag and the demo sign-up form, and builds the checkout page URL from them.
 * The form goes to a private SharedPreferences file named by TAG; once it is filled, its values
 * become query parameters on the checkout URL. Trial checks read the current user from the
 * essential data loader, and a trial account gets a plain checkout path instead.
 * presentCheckOutWebView ties these together and attaches the auth token only outside demo mode.
 */
package com.telnetec.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import com.telnetec.PeopleApplication;
import com.telnetec.components.people.UserInfo;
import com.telnetec.loaders.Dependencies;
import com.telnetec.network.Requester;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class DemoUtil {
    private static final String TAG = "DemoUtil";
    public static final String DEMO_SEE_PRICING = "demoSeePricing";
    /**
     * Held in memory only, so it is false in every new process until setIsRunningDemo sets it.
     */
    private static boolean isRunningDemo;

    // Demo Company Information
    private static final String FIRST_NAME = "firstName";
    /**
     * These keys name both the stored preferences and the query parameters sent to checkout.
     */
    private static final String LAST_NAME = "lastName";
    private static final String NUMBER_OF_EMPLOYEES = "employeeCount";
    private static final String EMAIL = "email";
    private static final String COMPANY_PHONE = "companyPhone";
    private static final String COMPANY_NAME = "companyName";
    private static final String ZIP_CODE = "companyZip";
    private static final String HAS_FORM_BEEN_FILLED = "has_form_been_filled";

    public static boolean isRunningDemo() {
        return isRunningDemo;
    }

    public static void setIsRunningDemo(boolean isRunningDemo) {
        DemoUtil.isRunningDemo = isRunningDemo;
    }

    public static boolean isHasFormBeenFilled() {
        return PeopleApplication.getPeopleApplication().getSharedPreferences(TAG, Context.MODE_PRIVATE)
                .getBoolean(HAS_FORM_BEEN_FILLED, false);
    }

    public static void setDemoCompanyInfo(String firstName, String lastName, String emailAddress, String phoneNumber, String zipCode,
                                          String companyName, String numberOfEmployees) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // isHasFormBeenFilled sees the flag immediately.
        PeopleApplication.getPeopleApplication().getSharedPreferences(TAG, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(HAS_FORM_BEEN_FILLED, true)
                .putString(FIRST_NAME, firstName)
                .putString(LAST_NAME, lastName)
                .putString(EMAIL, emailAddress)
                .putString(COMPANY_PHONE, phoneNumber)
                .putString(ZIP_CODE, zipCode)
                .putString(COMPANY_NAME, companyName)
                .putString(NUMBER_OF_EMPLOYEES, numberOfEmployees)
                .apply();
    }

    /**
     * Returns null until the form has been saved once. Missing values become empty strings, and
     * only the names, company name and email pass through normalizeString.
     */
    private static Map<String, String> getGrowthCheckoutUrlQueryMap() {
        if (!isHasFormBeenFilled()) {
            return null;
        }
        SharedPreferences prefs = PeopleApplication.getPeopleApplication().getSharedPreferences(TAG, Context.MODE_PRIVATE);
        Map<String, String> params = new HashMap<>();
        params.put(FIRST_NAME, TextUtilities.normalizeString(prefs.getString(FIRST_NAME, "")));
        params.put(LAST_NAME, TextUtilities.normalizeString(prefs.getString(LAST_NAME, "")));
        params.put(COMPANY_PHONE, prefs.getString(COMPANY_PHONE, ""));
        params.put(COMPANY_NAME, TextUtilities.normalizeString(prefs.getString(COMPANY_NAME, "")));
        params.put(ZIP_CODE, prefs.getString(ZIP_CODE, ""));
        params.put(NUMBER_OF_EMPLOYEES, prefs.getString(NUMBER_OF_EMPLOYEES, ""));
        params.put(EMAIL, TextUtilities.normalizeString(prefs.getString(EMAIL, "")));
        return params;
    }

    public static boolean isValidDemoCompanyPhoneNumber(String phone) {
        // Requires exactly ten characters after trimming, plus a match of the PHONE pattern on the
        // text as given.
        return !TextUtils.isEmpty(phone) && phone.trim().length() == 10 && Patterns.PHONE.matcher(phone).matches();
    }

    public static boolean isValidDemoCompanyZipCode(String zip) {
        // isNumeric sees the raw text, while the length check counts five characters after
        // trimming.
        return TextUtilities.isNumeric(zip) && zip.trim().length() == 5;
    }

    /**
     * Has no fields; only its type carries meaning.
     */
    public static class TrialAccountSuccessCheckoutEvent { }

    public static boolean isRunningTrialAccount() {
        UserInfo userInfo = Dependencies.instance().essentialDataLoader().getCurrentUserInfo();
        return userInfo != null && userInfo.isTrialCompany();
    }

    public static boolean isTrialAccountExpired() {
        UserInfo userInfo = Dependencies.instance().essentialDataLoader().getCurrentUserInfo();
        return userInfo != null && userInfo.isTrialExpired();
    }

    /**
     * Counts whole calendar days from today to the expiry date, comparing local dates so the time
     * of day is ignored. An expiry earlier today gives 0, yesterday gives -1, and no current user
     * gives 0.
     */
    public static int trialAccountDaysLeft() {
        UserInfo userInfo = Dependencies.instance().essentialDataLoader().getCurrentUserInfo();
        if (userInfo == null) return 0;
        DateTime currentDate = new DateTime(new Date());
        DateTime trialToExpireAt = new DateTime(userInfo.getTrialToExpireAt());
        return Days.daysBetween(currentDate.toLocalDate(), trialToExpireAt.toLocalDate()).getDays();
    }

    private static String getCheckoutUrl() {
        String baseUrl = Requester.YP3_OAUTH_SERVER_URL;
        // A trial account always gets the bare checkout path, with no form parameters.
        if (DemoUtil.isRunningTrialAccount()) {
            return baseUrl + "/app/checkout";
        }

        Map<String, String> growthValues = getGrowthCheckoutUrlQueryMap();
        // Parameters are appended in HashMap iteration order, which is unspecified. If the form
        // was never filled, the URL has no query.
        Uri.Builder builder = Uri.parse(baseUrl + "/to/checkout").buildUpon();

        if (growthValues != null) {
            for (Map.Entry<String, String> entry : growthValues.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.toString();
    }

    public static void presentCheckOutWebView(Context context) {
        // Demo sessions open checkout without the auth token.
        boolean shouldAttachAuthToken = !DemoUtil.isRunningDemo();
        context.startActivity(IntentUtil.getWebViewActivity(
                context, getCheckoutUrl(), null, shouldAttachAuthToken, true
        ));
    }
}

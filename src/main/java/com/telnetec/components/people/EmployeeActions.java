/*
 * Static factories for the intents behind an employee's contact actions: detail screen, dial, SMS,
 * email and opening a link. None of them start anything, so the caller must launch the returned
 * intent.
 */
package com.telnetec.components.people;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.common.base.Strings;
import com.telnetec.utils.IntentUtil;

public class EmployeeActions {
    public static Intent detailIntent(Context context, Employee employee) {
        return IntentUtil.getPeopleContactActivity(context, employee);
    }

    public static Intent callIntent(String phoneNumber) {
        // Without nullToEmpty, string concatenation would produce "tel:null"; a null number
        // instead gives a bare "tel:" URI.
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Strings.nullToEmpty(phoneNumber)));
    }

    public static Intent smsIntent(String phoneNumber) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Strings.nullToEmpty(phoneNumber)));
    }

    public static Intent emailIntent(Employee employee) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // Only email apps will handle this
        intent.setData(Uri.parse("mailto:"));

        // EXTRA_EMAIL takes an array, and a null email becomes a single empty address.
        String[] emails = { Strings.nullToEmpty(employee.email) };
        intent.putExtra(Intent.EXTRA_EMAIL, emails);
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        return Intent.createChooser(intent, "Send Email");
    }

    public static Intent openLinkIntent(String link, boolean needsNewTaskFlag) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (needsNewTaskFlag) {
            // setFlags replaces all existing flags; the new-task flag is needed when starting from
            // a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}

package com.telnetec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.telnetec.AppLauncher;
import com.telnetec.components.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The demo form reached from the welcome screen's "Try demo": its validation rules.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoFormActivityTest {

    private static final int[] FIELDS = {R.id.first_name, R.id.last_name, R.id.email, R.id.phone_number,
            R.id.zip_code, R.id.company_name, R.id.demo_number_of_employees_in_company};
    private static final String[] GOOD = {"Ana", "Ruiz", "Ana.Ruiz@Example.com", "4155550100", "94105",
            "Acme Co.", "25"};

    @Test
    public void eachRuleShowsItsOwnErrorAndSendsNothing() throws Exception {
        Activity form = openForm();
        // {field index, bad value, the error it must show}
        Object[][] cases = {
                {0, "  ", R.string.demo_first_name_error_message},
                {1, "", R.string.demo_last_name_error_message},
                {2, "ana.ruiz@", R.string.demo_email_error_message},
                {3, "415555010", R.string.demo_phone_number_error_message},
                {3, "41555501001", R.string.demo_phone_number_error_message},
                {4, "9410", R.string.demo_zip_code_error_message},
                {4, "9410a", R.string.demo_zip_code_error_message},
                {5, "&&", R.string.demo_comapny_name_error_message},
                {6, "", R.string.demo_company_size_error_message},
        };
        for (Object[] c : cases) {
            fill(form, GOOD);
            ((EditText) form.findViewById(FIELDS[(int) c[0]])).setText((String) c[1]);

            form.findViewById(R.id.launch_demo).performClick();

            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals("'" + c[1] + "'", form.getString((int) c[2]), message.getText().toString());
            ShadowDialog.getLatestDialog().dismiss();
            assertEquals(android.view.View.GONE, form.findViewById(R.id.progress_bar).getVisibility());
            assertNull(shadowOf(form).getNextStartedActivity());
        }
    }

    static Activity openForm() throws ClassNotFoundException {
        Activity welcome = AppLauncher.launchApp();
        welcome.findViewById(R.id.demo_button).performClick();
        return AppLauncher.launch(shadowOf(welcome).getNextStartedActivity());
    }

    static void fill(Activity form, String[] values) {
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) form.findViewById(FIELDS[i])).setText(values[i]);
        }
    }
}

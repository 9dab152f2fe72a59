/*
 * Shows the app's open source license text in a plain scrolling screen built entirely in code,
 * with no layout file. onCreate sets up the action bar, reads the raw licenses resource into a
 * single text view and makes the scroll view the content, and onOptionsItemSelected closes the
 * screen when the up arrow is pressed.
 */
package com.telnetec.components.about;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telnetec.components.R;
import com.telnetec.utils.ResUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Displays all the open source licenses used in the app. The text is read from a raw resource
 * and shown in a scrollable text view.
 */
public class LicensesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(ResUtil.getString(R.string.licenses));
        // The up arrow enabled here is handled in onOptionsItemSelected, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        ScrollView scrollView = new ScrollView(this);
        TextView textView = new TextView(this);
        scrollView.addView(textView);

        InputStream inputStream = getResources().openRawResource(R.raw.licenses);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();
        String lineBuffer;
        try {
            // Each line is given back its newline, so the text keeps its line breaks. If reading
            // fails partway, the text read so far is still shown.
            while ((lineBuffer = bufferedReader.readLine()) != null) {
                stringBuilder.append(lineBuffer).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        textView.setText(stringBuilder);

        setContentView(scrollView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than the up arrow goes to the default handling.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        finish();
        return true;
    }
}

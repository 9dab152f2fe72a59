/*
 * Fills a list with time entry errors, one row per error, and sets only the message text in each
 * row. The adapter keeps its own reference to the list it is given, and getCount and getItem read
 * that list directly.
 */
package com.telnetec.components.ta.timesheets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnetec.components.R;

import java.util.ArrayList;
import java.util.List;

public class TimeEntryErrorAdapter extends ArrayAdapter<TimeEntryError> {
    private List<TimeEntryError> errorsList = new ArrayList<>();
    private Context mContext;

    public TimeEntryErrorAdapter(
            Context context,
            ArrayList<TimeEntryError> list) {

        super(context, R.layout.time_entry_error_row, list);

        mContext = context;
        errorsList = list;
    }

    @Override
    public int getCount() {
        return errorsList.size();
    }

    @Override
    public TimeEntryError getItem(int position) {
        return errorsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every call inflates a fresh row and ignores convertView, so nothing carries over from an
        // earlier row.
        View rowView = inflater.inflate(R.layout.time_entry_error_row, null, true);
        TextView errorMessage = rowView.findViewById(R.id.error);
        ImageView errorIcon = rowView.findViewById(R.id.image);

        TimeEntryError currentError = getItem(position);
        errorMessage.setText(currentError.getMessage());

        currentError.getType();

        return rowView;
    }
}

/*
 * Row holder that writes a Data row's title and hours into two text views and gives header rows
 * darker 14sp text.
 */
package com.telnetec.components.ta.timesheets;

import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.telnetec.components.R;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.ViewFinder;
import com.telnetec.viewholders.BaseViewHolder;

public class HoursDetailViewHolder extends BaseViewHolder<TimeSheetHoursDetailActivity.Data> {

    private TextView title;
    private TextView hours;
    private final ColorStateList titleColors;
    private final ColorStateList hoursColors;
    private final float titleSize;
    private final float hoursSize;

    public HoursDetailViewHolder(View itemView) {
        super(itemView);
        title = ViewFinder.byId(itemView, R.id.title);
        hours = ViewFinder.byId(itemView, R.id.hours_right);
        titleColors = title.getTextColors();
        hoursColors = hours.getTextColors();
        titleSize = title.getTextSize();
        hoursSize = hours.getTextSize();
    }

    @Override
    public void onBind(final TimeSheetHoursDetailActivity.Data data) {
        // A null row leaves the views as they were.
        if (data == null) {
            return;
        }

        title.setText(data.getTitle());
        hours.setText(data.getHours());

        if (data.isHeader()) {
            title.setTextColor(ResUtil.getColor(R.color.black_44));
            hours.setTextColor(ResUtil.getColor(R.color.black_44));
            // setTextSize with a single argument is measured in scaled pixels.
            title.setTextSize(14);
            hours.setTextSize(14);
        } else {
            title.setTextColor(titleColors);
            hours.setTextColor(hoursColors);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            hours.setTextSize(TypedValue.COMPLEX_UNIT_PX, hoursSize);
        }
    }
}

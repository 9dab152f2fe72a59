/*
 * Binds one key/value row of a paystub section: the key text, a value formatted as dollars unless
 * it is a leave balance, an optional hours-and-rate line, and a bottom divider styled by the row's
 * flags. The divider's inflated height and background are captured once. Recycled holders can then
 * be reset when a row is no longer the thick-divider row that PaystubListItemAdapter marks.
 */
package com.telnetec.components.paystubs.viewholders;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnetec.components.R;
import com.telnetec.components.paystubs.PaystubsFragment;
import com.telnetec.utils.ResUtil;
import com.telnetec.utils.TextUtilities;
import com.telnetec.utils.ViewFinder;
import com.telnetec.viewholders.BaseViewHolder;

import java.util.List;

public class PaystubInnerListRowItemViewHolder extends BaseViewHolder<PaystubsFragment.RowModel> {


    public TextView simpleListItemKey = ViewFinder.byId(itemView, R.id.key);
    public TextView simpleListItemValue = ViewFinder.byId(itemView, R.id.value);
    public TextView simpleListAdditionalData = ViewFinder.byId(itemView, R.id.additional_data);
    public View bottomDivider = ViewFinder.byId(itemView, R.id.bottom_divider);
    /**
     * Read at construction, before any bind changes the divider, so these are the layout's own
     * defaults and are used for resetting it.
     */
    private final int defaultDividerHeight = bottomDivider.getLayoutParams().height;
    private final Drawable defaultDividerBackground = bottomDivider.getBackground();

    public PaystubInnerListRowItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_list_item, parent, false));
    }

    @Override
    public void onBind(PaystubsFragment.RowModel rowItemModel) {
        // Exact, case-sensitive match; the "Total" row gets the darker value colour and no bottom
        // divider.
        boolean isTotalRow = rowItemModel.getKey() != null && rowItemModel.getKey().equals("Total");
        // Leave balances are shown exactly as given, so they get no dollar sign or comma
        // formatting.
        boolean shouldNotFormatValue = rowItemModel.getKey() != null && (rowItemModel.getKey().equals("PTO Balance") || rowItemModel.getKey().equals("Sick Leave Balance"));

        simpleListItemKey.setText(rowItemModel.getKey());
        if(shouldNotFormatValue) {
            simpleListItemValue.setText(rowItemModel.getValue());
        } else {
            simpleListItemValue.setText(TextUtilities.formatWithCommaAndDollarSign(rowItemModel.getValue()));
        }
        simpleListItemValue.setTextColor(ResUtil.getColor(isTotalRow ? R.color.black_44 : R.color.grey_88));
        bottomDivider.setVisibility(isTotalRow ? View.GONE : View.VISIBLE);
        // The thick style is undone for ordinary rows by restoring the inflated height and background.
        if(rowItemModel.isThickerDivider()) {
            // Layout param heights are in pixels, so the thick divider is 18 px tall at any screen
            // density.
            bottomDivider.getLayoutParams().height = 18;
            bottomDivider.setBackground(new ColorDrawable(ResUtil.getColor(R.color.grey_f1)));
        } else {
            bottomDivider.getLayoutParams().height = defaultDividerHeight;
            bottomDivider.setBackground(defaultDividerBackground);
        }

        // Show hours and rate only if available
        if(rowItemModel.getHourlyRateData() != null && rowItemModel.getHourlyRateData().size() >= 2) {
            try {
                List<String> hourlyRateData = rowItemModel.getHourlyRateData();

                // Index 0 holds hours and index 1 holds rate; any later entries are ignored. For
                // example, ["40", "25.5"] gives hours 40.0 and rate 25.5, both passed into the
                // hours_with_rate string, while "0" in either slot is shown as "-".
                String hoursValue = hourlyRateData.get(0);
                String rateValue = hourlyRateData.get(1);

                if(hoursValue != null && !hoursValue.isEmpty() && rateValue != null && !rateValue.isEmpty()) {
                    // Double.valueOf throws NumberFormatException on text such as "abc". The catch
                    // below records that exception and hides the extra line, so the bind does not
                    // fail.
                    double hours = Double.valueOf(hoursValue);
                    double rate = Double.valueOf(rateValue);
                    simpleListAdditionalData.setText(ResUtil.getString(R.string.hours_with_rate, hours == 0.0 ? "-" : TextUtilities.formatDoubleToTwoDecimalsWithoutTrailingZero(hours), rate == 0.0 ? "-" : TextUtilities.formatDoubleToTwoDecimals(rate)));
                    simpleListAdditionalData.setVisibility(View.VISIBLE);
                } else {
                    // A null or empty entry in either slot hides the line, so a partial
                    // hours-and-rate text is never shown.
                    simpleListAdditionalData.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                simpleListAdditionalData.setVisibility(View.GONE);
            }
        } else {
            simpleListAdditionalData.setVisibility(View.GONE);
        }
    }

}

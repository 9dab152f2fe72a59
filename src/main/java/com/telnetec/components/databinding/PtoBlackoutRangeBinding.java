/*
 * Binds R.layout.pto_blackout_range, a RelativeLayout holding three TextViews, to final typed
 * fields. inflate inflates detached, optionally attaches the result to a parent, and hands it to
 * bind. bind finds the three TextViews by ID, reuses the root for the fourth field, and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class PtoBlackoutRangeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView blackoutEndDate;

    @NonNull
    public final TextView blackoutStartDate;

    @NonNull
    public final TextView dateRangeDash;

    /**
     * Not looked up by ID: bind stores the root here, so this field and getRoot() always return
     * the same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout minimumIncrementExplanation;

    private PtoBlackoutRangeBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView blackoutEndDate, @NonNull TextView blackoutStartDate,
            @NonNull TextView dateRangeDash,
            @NonNull RelativeLayout minimumIncrementExplanation) {
        this.rootView = rootView;
        this.blackoutEndDate = blackoutEndDate;
        this.blackoutStartDate = blackoutStartDate;
        this.dateRangeDash = dateRangeDash;
        this.minimumIncrementExplanation = minimumIncrementExplanation;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PtoBlackoutRangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PtoBlackoutRangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps root as the inflated layout's own root; attachToParent true
        // then needs a non-null parent for the addView call below.
        View root = inflater.inflate(R.layout.pto_blackout_range, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PtoBlackoutRangeBinding bind(@NonNull View rootView) {
        int id;
        // Each miss breaks out before the return; only the first missing ID in this order is
        // reported.
        missingId: {
            id = R.id.blackout_end_date;
            TextView blackoutEndDate = rootView.findViewById(id);
            if (blackoutEndDate == null) {
                break missingId;
            }

            id = R.id.blackout_start_date;
            TextView blackoutStartDate = rootView.findViewById(id);
            if (blackoutStartDate == null) {
                break missingId;
            }

            id = R.id.date_range_dash;
            TextView dateRangeDash = rootView.findViewById(id);
            if (dateRangeDash == null) {
                break missingId;
            }

            // No lookup or null check is needed, since rootView is non-null; a root that is not a
            // RelativeLayout throws ClassCastException here.
            RelativeLayout minimumIncrementExplanation = (RelativeLayout) rootView;

            // The same root object is passed twice, once as the private root and once as
            // minimumIncrementExplanation.
            return new PtoBlackoutRangeBinding((RelativeLayout) rootView, blackoutEndDate,
                    blackoutStartDate, dateRangeDash, minimumIncrementExplanation);
        }
        // Reached only by a break; getResourceName turns the stored ID into a readable
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the compact PTO account layout, a RelativeLayout root with six required descendants, to
 * final typed fields. The inflate overloads inflate R.layout.pto_account_small_view detached and
 * then call bind. bind resolves each ID in order and throws a NullPointerException naming the
 * first ID it could not find.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class PtoAccountSmallViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView accountImage;

    @NonNull
    public final LinearLayout accountInfo;

    @NonNull
    public final TextView accountName;

    @NonNull
    public final TextView numberDays;

    @NonNull
    public final TextView numberHours;

    /**
     * Typed as a plain View, so any view class with this ID is accepted and no ClassCastException
     * can come from this lookup.
     */
    @NonNull
    public final View rightDivider;

    private PtoAccountSmallViewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView accountImage, @NonNull LinearLayout accountInfo,
            @NonNull TextView accountName, @NonNull TextView numberDays,
            @NonNull TextView numberHours, @NonNull View rightDivider) {
        this.rootView = rootView;
        this.accountImage = accountImage;
        this.accountInfo = accountInfo;
        this.accountName = accountName;
        this.numberDays = numberDays;
        this.numberHours = numberHours;
        this.rightDivider = rightDivider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PtoAccountSmallViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PtoAccountSmallViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the new layout's root; the
        // manual addView below does the attaching and requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.pto_account_small_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups stop at the first null; for example, if account_name is absent, the exception names
     * it even if number_days is also missing.
     */
    @NonNull
    public static PtoAccountSmallViewBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup so the code after the block can report the view that
        // failed.
        missingId: {
            id = R.id.account_image;
            ImageView accountImage = rootView.findViewById(id);
            if (accountImage == null) {
                break missingId;
            }

            id = R.id.account_info;
            LinearLayout accountInfo = rootView.findViewById(id);
            if (accountInfo == null) {
                break missingId;
            }

            id = R.id.account_name;
            TextView accountName = rootView.findViewById(id);
            if (accountName == null) {
                break missingId;
            }

            id = R.id.number_days;
            TextView numberDays = rootView.findViewById(id);
            if (numberDays == null) {
                break missingId;
            }

            id = R.id.number_hours;
            TextView numberHours = rootView.findViewById(id);
            if (numberHours == null) {
                break missingId;
            }

            id = R.id.right_divider;
            View rightDivider = rootView.findViewById(id);
            if (rightDivider == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout; this cast runs only
            // after all six lookups succeed.
            return new PtoAccountSmallViewBinding((RelativeLayout) rootView, accountImage,
                    accountInfo, accountName, numberDays, numberHours, rightDivider);
        }
        // Reached only by a break; getResourceName gives the full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

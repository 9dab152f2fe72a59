/*
 * Wraps an inflated PTO account layout whose root is a ViewFlipper, and exposes 39 of its child
 * views plus the root as typed, non-null fields. The inflate overloads build the view tree from
 * R.layout.pto_account and hand the root to bind. bind looks up each child by resource ID in a
 * fixed order and builds the object through the private constructor only when every lookup
 * succeeds. If any lookup fails, bind throws a NullPointerException naming the first missing ID.
 * All fields are final, so a binding keeps referring to the same view objects for its whole life.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class PtoAccountBinding implements ViewBinding {
    /**
     * The root of the bound tree, returned by getRoot; it is the same object as the public
     * viewFlipper field, because bind passes rootView for both.
     */
    @NonNull
    private final ViewFlipper rootView;

    @NonNull
    public final TextView accrualBase;

    @NonNull
    public final LinearLayout accrualCapSection;

    @NonNull
    public final TextView accrualCapTitle;

    @NonNull
    public final TextView accrualCapValue;

    @NonNull
    public final TextView accrualRate;

    @NonNull
    public final LinearLayout accrualScheduleExplanation;

    @NonNull
    public final TextView accrualScheduleInfo;

    @NonNull
    public final LinearLayout annualAccrualExplanation;

    @NonNull
    public final LinearLayout annualResetSection;

    @NonNull
    public final TextView annualResetTitle;

    @NonNull
    public final TextView annualResetValue;

    @NonNull
    public final TextView availablePtoType;

    @NonNull
    public final LinearLayout blackoutDate;

    /**
     * The only RecyclerView in this binding; bind finds it and stores it, and nothing shown here
     * gives it an adapter or layout manager, so the caller must set those before it shows any
     * rows.
     */
    @NonNull
    public final RecyclerView blackoutDateRange;

    @NonNull
    public final LinearLayout flexiblePolicyExplanation;

    @NonNull
    public final TextView incrementHours;

    @NonNull
    public final LinearLayout limitedPtoPolicyLayout;

    @NonNull
    public final LinearLayout maximumBalanceSection;

    @NonNull
    public final TextView maximumBalanceTitle;

    @NonNull
    public final TextView maximumBalanceValue;

    @NonNull
    public final TextView maximumIncrement;

    @NonNull
    public final LinearLayout minimumBalanceSection;

    @NonNull
    public final TextView minimumBalanceTitle;

    @NonNull
    public final TextView minimumBalanceValue;

    @NonNull
    public final LinearLayout minimumIncrementExplanation;

    @NonNull
    public final TextView numberDays;

    @NonNull
    public final TextView numberHours;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView ptoImage;

    @NonNull
    public final LinearLayout rolloverCapExplanation;

    @NonNull
    public final TextView rolloverCapHours;

    @NonNull
    public final TextView tenureBonus;

    @NonNull
    public final LinearLayout usageCapSection;

    @NonNull
    public final TextView usageCapTitle;

    @NonNull
    public final TextView usageCapValue;

    /**
     * Not found by ID: bind casts the root view into this field, so binding.viewFlipper ==
     * binding.getRoot() always holds.
     */
    @NonNull
    public final ViewFlipper viewFlipper;

    @NonNull
    public final LinearLayout waitingPeriodSection;

    @NonNull
    public final TextView waitingPeriodTitle;

    @NonNull
    public final TextView waitingPeriodValue;

    /**
     * Private, so bind is the only way to get an instance; it stores the references without
     * checking them and relies on bind having rejected every null.
     */
    private PtoAccountBinding(@NonNull ViewFlipper rootView, @NonNull TextView accrualBase,
            @NonNull LinearLayout accrualCapSection, @NonNull TextView accrualCapTitle,
            @NonNull TextView accrualCapValue, @NonNull TextView accrualRate,
            @NonNull LinearLayout accrualScheduleExplanation, @NonNull TextView accrualScheduleInfo,
            @NonNull LinearLayout annualAccrualExplanation, @NonNull LinearLayout annualResetSection,
            @NonNull TextView annualResetTitle, @NonNull TextView annualResetValue,
            @NonNull TextView availablePtoType, @NonNull LinearLayout blackoutDate,
            @NonNull RecyclerView blackoutDateRange, @NonNull LinearLayout flexiblePolicyExplanation,
            @NonNull TextView incrementHours, @NonNull LinearLayout limitedPtoPolicyLayout,
            @NonNull LinearLayout maximumBalanceSection, @NonNull TextView maximumBalanceTitle,
            @NonNull TextView maximumBalanceValue, @NonNull TextView maximumIncrement,
            @NonNull LinearLayout minimumBalanceSection, @NonNull TextView minimumBalanceTitle,
            @NonNull TextView minimumBalanceValue, @NonNull LinearLayout minimumIncrementExplanation,
            @NonNull TextView numberDays, @NonNull TextView numberHours,
            @NonNull ProgressBar progressBar, @NonNull ImageView ptoImage,
            @NonNull LinearLayout rolloverCapExplanation, @NonNull TextView rolloverCapHours,
            @NonNull TextView tenureBonus, @NonNull LinearLayout usageCapSection,
            @NonNull TextView usageCapTitle, @NonNull TextView usageCapValue,
            @NonNull ViewFlipper viewFlipper, @NonNull LinearLayout waitingPeriodSection,
            @NonNull TextView waitingPeriodTitle, @NonNull TextView waitingPeriodValue) {
        this.rootView = rootView;
        this.accrualBase = accrualBase;
        this.accrualCapSection = accrualCapSection;
        this.accrualCapTitle = accrualCapTitle;
        this.accrualCapValue = accrualCapValue;
        this.accrualRate = accrualRate;
        this.accrualScheduleExplanation = accrualScheduleExplanation;
        this.accrualScheduleInfo = accrualScheduleInfo;
        this.annualAccrualExplanation = annualAccrualExplanation;
        this.annualResetSection = annualResetSection;
        this.annualResetTitle = annualResetTitle;
        this.annualResetValue = annualResetValue;
        this.availablePtoType = availablePtoType;
        this.blackoutDate = blackoutDate;
        this.blackoutDateRange = blackoutDateRange;
        this.flexiblePolicyExplanation = flexiblePolicyExplanation;
        this.incrementHours = incrementHours;
        this.limitedPtoPolicyLayout = limitedPtoPolicyLayout;
        this.maximumBalanceSection = maximumBalanceSection;
        this.maximumBalanceTitle = maximumBalanceTitle;
        this.maximumBalanceValue = maximumBalanceValue;
        this.maximumIncrement = maximumIncrement;
        this.minimumBalanceSection = minimumBalanceSection;
        this.minimumBalanceTitle = minimumBalanceTitle;
        this.minimumBalanceValue = minimumBalanceValue;
        this.minimumIncrementExplanation = minimumIncrementExplanation;
        this.numberDays = numberDays;
        this.numberHours = numberHours;
        this.progressBar = progressBar;
        this.ptoImage = ptoImage;
        this.rolloverCapExplanation = rolloverCapExplanation;
        this.rolloverCapHours = rolloverCapHours;
        this.tenureBonus = tenureBonus;
        this.usageCapSection = usageCapSection;
        this.usageCapTitle = usageCapTitle;
        this.usageCapValue = usageCapValue;
        this.viewFlipper = viewFlipper;
        this.waitingPeriodSection = waitingPeriodSection;
        this.waitingPeriodTitle = waitingPeriodTitle;
        this.waitingPeriodValue = waitingPeriodValue;
    }

    /**
     * Returns the ViewFlipper root, narrowing ViewBinding's View return type so callers can use
     * flipper methods without a cast.
     */
    @Override
    @NonNull
    public ViewFlipper getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no LayoutParams from its XML layout_ attributes
     * and the caller must attach it to a container itself.
     */
    @NonNull
    public static PtoAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, since parent.addView is
     * called on it; with false, parent is only used to build the root's LayoutParams.
     */
    @NonNull
    public static PtoAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here because LayoutInflater.inflate returns the parent, not
        // the inflated view, when it attaches; inflating detached keeps root as the new layout's
        // own root so bind receives the right view.
        View root = inflater.inflate(R.layout.pto_account, parent, false);
        // Attaching after inflation gives the same end state as attachToRoot=true, but bind still
        // gets the inflated root rather than the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a ViewFlipper containing views with all the listed IDs,
     * for example one inflated elsewhere or by a Fragment. findViewById also checks the root's own
     * ID and searches all descendants. If an ID occurs more than once, whichever match
     * findViewById returns first is bound.
     */
    @NonNull
    public static PtoAccountBinding bind(@NonNull View rootView) {
        // Always holds the ID of the lookup in progress, so after a break it names the view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this labelled block and skips the return, so only a
        // fully resolved tree reaches the constructor. Lookups run in a fixed order and stop at
        // the first miss: if both accrual_rate and tenure_bonus were absent, the exception would
        // name only accrual_rate.
        missingId: {
            id = R.id.accrual_base;
            // The generic findViewById casts to the declared local type on assignment, so a view
            // with the right ID but a different class throws ClassCastException here rather than
            // the missing-ID exception.
            TextView accrualBase = rootView.findViewById(id);
            if (accrualBase == null) {
                break missingId;
            }

            id = R.id.accrual_cap_section;
            LinearLayout accrualCapSection = rootView.findViewById(id);
            if (accrualCapSection == null) {
                break missingId;
            }

            id = R.id.accrual_cap_title;
            TextView accrualCapTitle = rootView.findViewById(id);
            if (accrualCapTitle == null) {
                break missingId;
            }

            id = R.id.accrual_cap_value;
            TextView accrualCapValue = rootView.findViewById(id);
            if (accrualCapValue == null) {
                break missingId;
            }

            id = R.id.accrual_rate;
            TextView accrualRate = rootView.findViewById(id);
            if (accrualRate == null) {
                break missingId;
            }

            id = R.id.accrual_schedule_explanation;
            LinearLayout accrualScheduleExplanation = rootView.findViewById(id);
            if (accrualScheduleExplanation == null) {
                break missingId;
            }

            id = R.id.accrual_schedule_info;
            TextView accrualScheduleInfo = rootView.findViewById(id);
            if (accrualScheduleInfo == null) {
                break missingId;
            }

            id = R.id.annual_accrual_explanation;
            LinearLayout annualAccrualExplanation = rootView.findViewById(id);
            if (annualAccrualExplanation == null) {
                break missingId;
            }

            id = R.id.annual_reset_section;
            LinearLayout annualResetSection = rootView.findViewById(id);
            if (annualResetSection == null) {
                break missingId;
            }

            id = R.id.annual_reset_title;
            TextView annualResetTitle = rootView.findViewById(id);
            if (annualResetTitle == null) {
                break missingId;
            }

            id = R.id.annual_reset_value;
            TextView annualResetValue = rootView.findViewById(id);
            if (annualResetValue == null) {
                break missingId;
            }

            id = R.id.available_pto_type;
            TextView availablePtoType = rootView.findViewById(id);
            if (availablePtoType == null) {
                break missingId;
            }

            id = R.id.blackout_date;
            LinearLayout blackoutDate = rootView.findViewById(id);
            if (blackoutDate == null) {
                break missingId;
            }

            id = R.id.blackout_date_range;
            // Same rule as every lookup, and the easiest to break: the view with this ID must be a
            // RecyclerView from the androidx library, or the assignment throws ClassCastException.
            RecyclerView blackoutDateRange = rootView.findViewById(id);
            if (blackoutDateRange == null) {
                break missingId;
            }

            id = R.id.flexible_policy_explanation;
            LinearLayout flexiblePolicyExplanation = rootView.findViewById(id);
            if (flexiblePolicyExplanation == null) {
                break missingId;
            }

            id = R.id.increment_hours;
            TextView incrementHours = rootView.findViewById(id);
            if (incrementHours == null) {
                break missingId;
            }

            id = R.id.limited_pto_policy_layout;
            LinearLayout limitedPtoPolicyLayout = rootView.findViewById(id);
            if (limitedPtoPolicyLayout == null) {
                break missingId;
            }

            id = R.id.maximum_balance_section;
            LinearLayout maximumBalanceSection = rootView.findViewById(id);
            if (maximumBalanceSection == null) {
                break missingId;
            }

            id = R.id.maximum_balance_title;
            TextView maximumBalanceTitle = rootView.findViewById(id);
            if (maximumBalanceTitle == null) {
                break missingId;
            }

            id = R.id.maximum_balance_value;
            TextView maximumBalanceValue = rootView.findViewById(id);
            if (maximumBalanceValue == null) {
                break missingId;
            }

            id = R.id.maximum_increment;
            TextView maximumIncrement = rootView.findViewById(id);
            if (maximumIncrement == null) {
                break missingId;
            }

            id = R.id.minimum_balance_section;
            LinearLayout minimumBalanceSection = rootView.findViewById(id);
            if (minimumBalanceSection == null) {
                break missingId;
            }

            id = R.id.minimum_balance_title;
            TextView minimumBalanceTitle = rootView.findViewById(id);
            if (minimumBalanceTitle == null) {
                break missingId;
            }

            id = R.id.minimum_balance_value;
            TextView minimumBalanceValue = rootView.findViewById(id);
            if (minimumBalanceValue == null) {
                break missingId;
            }

            id = R.id.minimum_increment_explanation;
            LinearLayout minimumIncrementExplanation = rootView.findViewById(id);
            if (minimumIncrementExplanation == null) {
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

            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.pto_image;
            ImageView ptoImage = rootView.findViewById(id);
            if (ptoImage == null) {
                break missingId;
            }

            id = R.id.rollover_cap_explanation;
            LinearLayout rolloverCapExplanation = rootView.findViewById(id);
            if (rolloverCapExplanation == null) {
                break missingId;
            }

            id = R.id.rollover_cap_hours;
            TextView rolloverCapHours = rootView.findViewById(id);
            if (rolloverCapHours == null) {
                break missingId;
            }

            id = R.id.tenure_bonus;
            TextView tenureBonus = rootView.findViewById(id);
            if (tenureBonus == null) {
                break missingId;
            }

            id = R.id.usage_cap_section;
            LinearLayout usageCapSection = rootView.findViewById(id);
            if (usageCapSection == null) {
                break missingId;
            }

            id = R.id.usage_cap_title;
            TextView usageCapTitle = rootView.findViewById(id);
            if (usageCapTitle == null) {
                break missingId;
            }

            id = R.id.usage_cap_value;
            TextView usageCapValue = rootView.findViewById(id);
            if (usageCapValue == null) {
                break missingId;
            }

            // Needs no null check because rootView is a non-null parameter. A root that is not a
            // ViewFlipper throws ClassCastException here, but only after the 33 lookups above have
            // all succeeded.
            ViewFlipper viewFlipper = (ViewFlipper) rootView;

            id = R.id.waiting_period_section;
            LinearLayout waitingPeriodSection = rootView.findViewById(id);
            if (waitingPeriodSection == null) {
                break missingId;
            }

            id = R.id.waiting_period_title;
            TextView waitingPeriodTitle = rootView.findViewById(id);
            if (waitingPeriodTitle == null) {
                break missingId;
            }

            id = R.id.waiting_period_value;
            TextView waitingPeriodValue = rootView.findViewById(id);
            if (waitingPeriodValue == null) {
                break missingId;
            }

            // rootView is cast a second time for the private root field, so both root references
            // name one object.
            return new PtoAccountBinding((ViewFlipper) rootView, accrualBase, accrualCapSection,
                    accrualCapTitle, accrualCapValue, accrualRate, accrualScheduleExplanation,
                    accrualScheduleInfo, annualAccrualExplanation, annualResetSection,
                    annualResetTitle, annualResetValue, availablePtoType, blackoutDate,
                    blackoutDateRange, flexiblePolicyExplanation, incrementHours,
                    limitedPtoPolicyLayout, maximumBalanceSection, maximumBalanceTitle,
                    maximumBalanceValue, maximumIncrement, minimumBalanceSection, minimumBalanceTitle,
                    minimumBalanceValue, minimumIncrementExplanation, numberDays, numberHours,
                    progressBar, ptoImage, rolloverCapExplanation, rolloverCapHours, tenureBonus,
                    usageCapSection, usageCapTitle, usageCapValue, viewFlipper, waitingPeriodSection,
                    waitingPeriodTitle, waitingPeriodValue);
        }
        // Reached only through a break; getResourceName turns the failing int ID into its full
        // resource name, package:type/entry, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is used so a missing view fails at bind time, not later when a
        // field would be dereferenced; nothing here catches it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the contact detail layout's views to a feature manager and a feature constant, and passes
 * both on to a nested new-badge label binding. The static tables tell mapBindings which layout
 * fills slot 2 under the view at slot 1, and which view ids fill slots 3 to 36; the constructor
 * then hands those slots to the superclass fields. The two setters store a value, raise a bit in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits under the
 * object lock and forwards only the changed values to the included binding.
 */
package com.telnetec.components.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.telnetec.components.R;

public class ContactDetailBindingImpl extends ContactDetailBinding  {

    /**
     * The one include: the view at binding slot 1 hosts the new_badge_label layout, and that
     * layout's binding is placed in slot 2; the table is sized for all 37 slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id that is not reached through a tag or an include to its fixed slot in the
     * bindings array, from 3 to 36.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(37);
        sIncludes.setIncludes(1, 
            new String[] {"new_badge_label"},
            new int[] {2},
            new int[] {R.layout.new_badge_label});
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the indices the private constructor reads; a mismatch
        // hands the wrong view to a cast and fails at runtime with a ClassCastException.
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.employee_photo_container, 4);
        sViewsWithIds.put(R.id.employee_photo, 5);
        sViewsWithIds.put(R.id.header_content_container, 6);
        sViewsWithIds.put(R.id.employee_photo_small, 7);
        sViewsWithIds.put(R.id.employee_job_title, 8);
        sViewsWithIds.put(R.id.employee_department_name, 9);
        sViewsWithIds.put(R.id.employee_location_name, 10);
        sViewsWithIds.put(R.id.contingent_worker_label, 11);
        sViewsWithIds.put(R.id.timeoff_label, 12);
        sViewsWithIds.put(R.id.separator, 13);
        sViewsWithIds.put(R.id.actions, 14);
        sViewsWithIds.put(R.id.work_phone_row_container, 15);
        sViewsWithIds.put(R.id.work_phone_row, 16);
        sViewsWithIds.put(R.id.work_employee_phone_number, 17);
        sViewsWithIds.put(R.id.work_sms_layout, 18);
        sViewsWithIds.put(R.id.work_sms_button, 19);
        sViewsWithIds.put(R.id.work_phone_email_separator, 20);
        sViewsWithIds.put(R.id.personal_phone_row_container, 21);
        sViewsWithIds.put(R.id.personal_phone_row, 22);
        sViewsWithIds.put(R.id.personal_employee_phone_number, 23);
        sViewsWithIds.put(R.id.personal_sms_button, 24);
        sViewsWithIds.put(R.id.personal_phone_email_separator, 25);
        sViewsWithIds.put(R.id.email_row, 26);
        sViewsWithIds.put(R.id.employee_email, 27);
        sViewsWithIds.put(R.id.see_in_org_chart, 28);
        sViewsWithIds.put(R.id.spaced_divider_view_profile, 29);
        sViewsWithIds.put(R.id.extended_profile, 30);
        sViewsWithIds.put(R.id.web_anchors, 31);
        sViewsWithIds.put(R.id.manager_label, 32);
        sViewsWithIds.put(R.id.manager_list_view, 33);
        sViewsWithIds.put(R.id.reports_label, 34);
        sViewsWithIds.put(R.id.reports_list_view, 35);
        sViewsWithIds.put(R.id.employee_photo_large, 36);
    }
    /**
     * LinearLayout at slot 1 that holds the included badge label; it has no superclass field, so
     * it is kept here so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * Walks the inflated tree once, filling a 37-element array with the mapped views and the
     * included binding, then delegates to the private constructor.
     */
    public ContactDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    @SuppressLint("ClickableViewAccessibility")
    private ContactDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching local field ids 0 and 1 in
        // onFieldChange; the order of the cast slots must follow the superclass constructor's
        // parameter order.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[36]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.telnetec.components.databinding.NewBadgeLabelBinding) bindings[2]
            , (android.widget.TextView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[25]
            , (android.widget.Button) bindings[22]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.Button) bindings[24]
            , (android.widget.TextView) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.LinearLayout) bindings[28]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[20]
            , (android.widget.Button) bindings[16]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.Button) bindings[19]
            , (android.widget.FrameLayout) bindings[18]
            );
        // Clears the tags on the root container and on slot 1 after mapBindings has used them to
        // locate the views.
        this.container.setTag(null);
        // Records this binding as the container of the badge label binding, so the two are linked
        // for later binding passes.
        setContainedBinding(this.includedNewBadgeLabel);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root view with this binding so the binding can be found again from the view.
        setRootTag(root);
        // Schedules a first full bind so every view gets values; this also replaces the all-ones
        // starting value of mDirtyFlags with 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        includedNewBadgeLabel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedNewBadgeLabel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setNewFeatureManager((com.telnetec.components.newfeature.NewFeatureManager) variable);
        }
        else if (1 == variableId) {
            setFeatureConstant((com.telnetec.components.newfeature.NewFeatureConstant) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNewFeatureManager(@Nullable com.telnetec.components.newfeature.NewFeatureManager NewFeatureManager) {
        updateRegistration(0, NewFeatureManager);
        this.mNewFeatureManager = NewFeatureManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setFeatureConstant(@Nullable com.telnetec.components.newfeature.NewFeatureConstant FeatureConstant) {
        // Unlike the manager, the constant is not registered for change tracking, so bit 0x4 is
        // set only when this setter is called again.
        this.mFeatureConstant = FeatureConstant;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedNewBadgeLabel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNewFeatureManager((com.telnetec.components.newfeature.NewFeatureManager) object, fieldId);
            case 1 :
                return onChangeIncludedNewBadgeLabel((com.telnetec.components.databinding.NewBadgeLabelBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only property id 0 marks the manager dirty (bit 0x1) and returns true; other property ids
     * return false and leave the flags alone.
     */
    private boolean onChangeNewFeatureManager(com.telnetec.components.newfeature.NewFeatureManager NewFeatureManager, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Property id 0 sets bit 0x2. executeBindings tests only the masks 0xc and 0x9, so this bit
     * forwards no values; the included binding is run through executeBindingsOn in every pass.
     */
    private boolean onChangeIncludedNewBadgeLabel(com.telnetec.components.databinding.NewBadgeLabelBinding IncludedNewBadgeLabel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots the bits and clears them in one locked step, so a setter that runs during
        // binding leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnetec.components.newfeature.NewFeatureManager newFeatureManager = mNewFeatureManager;
        com.telnetec.components.newfeature.NewFeatureConstant featureConstant = mFeatureConstant;

        // Mask 0xc is featureConstant (0x4) plus full invalidate (0x8). After only
        // setFeatureConstant the snapshot is 0x4; 0x4 & 0xc is nonzero, so the constant is
        // forwarded, while 0x4 & 0x9 is zero, so the manager is skipped.
        if ((dirtyFlags & 0xcL) != 0) {

            this.includedNewBadgeLabel.setFeatureConstant(featureConstant);
        }
        // Mask 0x9 is newFeatureManager (0x1) plus full invalidate (0x8); after invalidateAll both
        // checks pass, since 0x8 is in each mask.
        if ((dirtyFlags & 0x9L) != 0) {

            this.includedNewBadgeLabel.setNewFeatureManager(newFeatureManager);
        }
        // Runs the included binding's pending work right away, so the badge reflects the values
        // just forwarded in the same pass.
        executeBindingsOn(includedNewBadgeLabel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newFeatureManager
        flag 1 (0x2L): includedNewBadgeLabel
        flag 2 (0x4L): featureConstant
    flag mapping end*/
}

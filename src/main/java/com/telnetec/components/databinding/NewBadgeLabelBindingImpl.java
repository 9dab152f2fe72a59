/*
 * Drives the visibility of one TextView, newBadgeLabel, from two bound variables: a
 * NewFeatureManager and a NewFeatureConstant. Each setter stores its variable, sets a bit in
 * mDirtyFlags under the instance lock and requests a rebind. executeBindings later takes and
 * clears those bits and, if any input bit was set, shows the label only when the manager is
 * non-null and isNewFeatureExpired(featureConstant) returns false. The manager is also registered
 * for change notifications, so a whole-object change from it marks it dirty through onFieldChange
 * without the setter running again.
 */
package com.telnetec.components.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NewBadgeLabelBindingImpl extends NewBadgeLabelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 marks the manager, 0x2 the feature constant and 0x4 a full invalidation; 0x8 and
     * 0x10 are set only on the local copy in executeBindings. Starting at -1 sets every bit, so
     * hasPendingBindings reports true until the first rebind.
     */
    private long mDirtyFlags = -1L;

    public NewBadgeLabelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private NewBadgeLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[0]
            );
        this.newBadgeLabel.setTag(null);
        setRootTag(root);
        // With both variables still null, the first rebind takes the null-manager branch and
        // leaves the label GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, but 0x4 lies inside the 0x7 mask, so the next
            // executeBindings recomputes visibility whatever else was pending.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones the setters pass to notifyPropertyChanged; any other id leaves
        // both variables untouched and returns false.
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
        // Registers the manager under local field id 0, the id onFieldChange switches on. The
        // feature constant gets no registration, so it is re-read only when its setter runs again
        // or another bit triggers a rebind.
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
        this.mFeatureConstant = FeatureConstant;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNewFeatureManager((com.telnetec.components.newfeature.NewFeatureManager) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNewFeatureManager(com.telnetec.components.newfeature.NewFeatureManager NewFeatureManager, int fieldId) {
        // Only field id 0 dirties the manager; for any other id the flags stay unchanged and false
        // signals that no rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen together under the lock, so a setter that runs during
            // the rest of this method sets fresh bits and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnetec.components.newfeature.NewFeatureManager newFeatureManager = mNewFeatureManager;
        boolean newFeatureManagerNotNull = false;
        com.telnetec.components.newfeature.NewFeatureConstant featureConstant = mFeatureConstant;
        boolean newFeatureManagerEthisNewFeatureManagerInternalIsNewFeatureExpiredFeatureConstant = false;
        boolean newFeatureManagerEthisNewFeatureManagerInternalIsNewFeatureExpiredFeatureConstant_a = false;

        // Any one of the three input bits forces a full recompute, since the single visibility
        // value depends on both variables.
        if ((dirtyFlags & 0x7L) != 0) {

            newFeatureManagerNotNull = (newFeatureManager) != (null);
            if ((dirtyFlags & 0x7L) != 0) {
                // 0x10: manager present, so the expiry check is needed; 0x8: manager absent
                if(newFeatureManagerNotNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        int newFeatureManagerEthisNewFeatureManagerInternalIsNewFeatureExpiredFeatureConstantViewVISIBLEViewGONE = 0;

        // 0x10 guards this call, so isNewFeatureExpired is never invoked on a null manager.
        if ((dirtyFlags & 0x10L) != 0) {

                // read newFeatureManager.isNewFeatureExpired(featureConstant)
                newFeatureManagerEthisNewFeatureManagerInternalIsNewFeatureExpiredFeatureConstant = (newFeatureManager != null) ? newFeatureManager.isNewFeatureExpired(featureConstant) : false;
                // read !newFeatureManager.isNewFeatureExpired(featureConstant)
                newFeatureManagerEthisNewFeatureManagerInternalIsNewFeatureExpiredFeatureConstant_a = !newFeatureManagerEthisNewFeatureManagerInternalIsNewFeatureExpiredFeatureConstant;
        }
        // Worked cases: a manager whose isNewFeatureExpired returns false gives VISIBLE; one that
        // returns true gives GONE; a null manager gives GONE without the call being made.
        if ((dirtyFlags & 0x7L) != 0) {

                // read newFeatureManager != null ? !newFeatureManager.isNewFeatureExpired(featureConstant) : false
                newFeatureManagerEthisNewFeatureManagerInternalIsNewFeatureExpiredFeatureConstantViewVISIBLEViewGONE = ((newFeatureManagerNotNull) ? (newFeatureManagerEthisNewFeatureManagerInternalIsNewFeatureExpiredFeatureConstant_a) : (false)) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.newBadgeLabel.setVisibility(newFeatureManagerEthisNewFeatureManagerInternalIsNewFeatureExpiredFeatureConstantViewVISIBLEViewGONE);
        }
    }
}

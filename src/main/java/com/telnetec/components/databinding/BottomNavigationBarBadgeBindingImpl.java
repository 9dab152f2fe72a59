/*
 * Implements the badge binding: it shows the redSolidCircle TextView only when the
 * NewFeatureManager reports unexpired new features for the current NewFeatureConstant list, and
 * hides it otherwise. Setters and change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits and applies the new visibility. Bit 0x1 marks
 * the manager, 0x2 the list, and 0x4 the initial full refresh. Access to mDirtyFlags is
 * synchronized on the binding so that flags set during a rebind are kept for the next one.
 */
package com.telnetec.components.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BottomNavigationBarBadgeBindingImpl extends BottomNavigationBarBadgeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no ID-only views, so mapBindings collects only the two views
        // that carry binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BottomNavigationBarBadgeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 2 sizes the bindings array: slot 0 gets the LinearLayout root and slot 1
        // the badge TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BottomNavigationBarBadgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, slot 0, and the manager is observed through it.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Both bound views have their tags cleared once they have been mapped.
        this.mboundView0.setTag(null);
        this.redSolidCircle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets the badge visibility even if no
        // variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set. It matches no variable, but it lies inside the 0x7 mask
                // tested in executeBindings, so a refresh still runs.
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit means a rebind has been requested but has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ID 3 goes to the manager setter and 2 to the list setter. Any other ID returns
        // false so the caller knows this binding does not have that variable.
        if (3 == variableId) {
            setNewFeatureManager((com.telnetec.components.newfeature.NewFeatureManager) variable);
        }
        else if (2 == variableId) {
            setNewFeatureConstantList((java.util.ArrayList<com.telnetec.components.newfeature.NewFeatureConstant>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNewFeatureManager(@Nullable com.telnetec.components.newfeature.NewFeatureManager NewFeatureManager) {
        // Registers the manager in observer slot 0. Change notifications from it, if it sends any,
        // come back through onFieldChange with localFieldId 0.
        updateRegistration(0, NewFeatureManager);
        this.mNewFeatureManager = NewFeatureManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setNewFeatureConstantList(@Nullable java.util.ArrayList<com.telnetec.components.newfeature.NewFeatureConstant> NewFeatureConstantList) {
        // The list is not registered for observation. Changing its contents does not trigger a
        // rebind; only calling this setter again does.
        this.mNewFeatureConstantList = NewFeatureConstantList;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so every other localFieldId is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeNewFeatureManager((com.telnetec.components.newfeature.NewFeatureManager) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNewFeatureManager(com.telnetec.components.newfeature.NewFeatureManager NewFeatureManager, int fieldId) {
        // Only fieldId 0 from the manager counts as a change. It sets the manager bit so the next
        // executeBindings computes the result again.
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
            // Takes a copy of the flags and clears them in one synchronized step. A setter that
            // runs during the rest of this method sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnetec.components.newfeature.NewFeatureManager newFeatureManager = mNewFeatureManager;
        java.util.ArrayList<com.telnetec.components.newfeature.NewFeatureConstant> newFeatureConstantList = mNewFeatureConstantList;
        boolean newFeatureManagerHasUnexpiredNewFeaturesNewFeatureConstantList = false;
        int redSolidCircleVISIBLEVISIONGONE = 0;

        // The 0x7 mask covers the manager, the list and the initial refresh, so any of them
        // recomputes the visibility.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null manager the result stays false. For example, binding a null manager
                // with any list leaves the badge GONE.
                if (newFeatureManager != null) {
                    // read newFeatureManager.hasUnexpiredNewFeatures(newFeatureConstantList)
                    newFeatureManagerHasUnexpiredNewFeaturesNewFeatureConstantList = newFeatureManager.hasUnexpiredNewFeatures(newFeatureConstantList);
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(newFeatureManagerHasUnexpiredNewFeaturesNewFeatureConstantList) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read newFeatureManager.hasUnexpiredNewFeatures(newFeatureConstantList) ? View.VISIBLE : View.GONE
                redSolidCircleVISIBLEVISIONGONE = ((newFeatureManagerHasUnexpiredNewFeaturesNewFeatureConstantList) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Guarded by the same mask, so the visibility is written only when an input may have
            // changed.
            this.redSolidCircle.setVisibility(redSolidCircleVISIBLEVISIONGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newFeatureManager
        flag 1 (0x2L): newFeatureConstantList
        flag 2 (0x4L): null
        flag 3 (0x8L): newFeatureManager.hasUnexpiredNewFeatures(newFeatureConstantList) ? View.VISIBLE : View.GONE (false)
        flag 4 (0x10L): newFeatureManager.hasUnexpiredNewFeatures(newFeatureConstantList) ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}

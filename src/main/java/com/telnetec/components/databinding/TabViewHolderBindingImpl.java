/*
 * Implements TabViewHolderBinding for the tab_view_holder layout, where the only view driven by
 * data is the new-feature badge label. The setters and observer callbacks set bits in mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits under the instance lock
 * and sets the badge's visibility from the current manager and feature constant. Bit 0x1 tracks
 * the manager, 0x2 the constant, and 0x4 a full invalidation.
 */
package com.telnetec.components.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnetec.components.R;
import com.telnetec.components.newfeature.NewFeatureConstant;
import com.telnetec.components.newfeature.NewFeatureManager;

public class TabViewHolderBindingImpl extends TabViewHolderBinding {

  /**
   * There are no included layouts, so mapBindings is handed null here.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array. Slot 0 is the root and slot 1 is the badge
    // label, so both are left out of this map and slots 2 to 6 follow.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tab_image, 2);
    sViewsWithIds.put(R.id.tab_title, 3);
    sViewsWithIds.put(R.id.web_product_identifier_image, 4);
    sViewsWithIds.put(R.id.full_divider, 5);
    sViewsWithIds.put(R.id.spaced_divider, 6);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public TabViewHolderBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots match indices 0 through 6. mapBindings fills them from the inflated view tree
    // before the private constructor reads them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private TabViewHolderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The one local field is the NewFeatureManager registered as field 0. The slots are reordered
    // into the parent constructor's parameter order, for example slot 5 becomes fullDivider.
    super(bindingComponent, root, 1
        , (View) bindings[5]
        , (TextView) bindings[1]
        , (View) bindings[6]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (ImageView) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tags left on the root and the badge during view mapping; setRootTag then tags the
    // root with this binding.
    this.mboundView0.setTag(null);
    this.newBadgeLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // 0x4 is set on its own bit so that the 0x7 mask in executeBindings fires even when neither
    // variable has been set yet.
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    // The numbers are the variable ids this layout declares: 3 for the manager and 1 for the
    // constant. Any other id leaves the binding unchanged and returns false.
    if (3 == variableId) {
      setNewFeatureManager((NewFeatureManager) variable);
    }
    else if (1 == variableId) {
      setFeatureConstant((NewFeatureConstant) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setNewFeatureManager(@Nullable NewFeatureManager NewFeatureManager) {
    // Registers the new manager as observed field 0, replacing any earlier one, so that change
    // notifications from it reach onFieldChange.
    updateRegistration(0, NewFeatureManager);
    this.mNewFeatureManager = NewFeatureManager;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setFeatureConstant(@Nullable NewFeatureConstant FeatureConstant) {
    // The constant is not observed: only reassigning it marks bit 0x2, and changes inside the
    // object do not trigger a rebind.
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
        return onChangeNewFeatureManager((NewFeatureManager) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0, the data-binding id meaning every property changed, marks the manager dirty.
   * Notifications for a single named property return false and cause no rebind.
   */
  private boolean onChangeNewFeatureManager(NewFeatureManager NewFeatureManager, int fieldId) {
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
    // The flags are read and reset in one synchronized step, so a set that arrives during binding
    // marks new dirt and is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    NewFeatureManager newFeatureManager = mNewFeatureManager;
    NewFeatureConstant featureConstant = mFeatureConstant;
    int newBadgeLabelVisibility = 0;
    boolean newFeatureManagerNotNull = false;
    boolean showNewBadge = false;

    // Any of the bits 0x1, 0x2 or 0x4 means the badge must be recomputed. Bit 0x10 selects the
    // branch that asks the manager.
    if ((dirtyFlags & 0x7L) != 0) {
        newFeatureManagerNotNull = newFeatureManager != null;
        if ((dirtyFlags & 0x7L) != 0) {
            if (newFeatureManagerNotNull) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
    }

    // The manager is consulted only when it is present. For instance, isNewFeatureExpired
    // returning false makes showNewBadge true.
    if ((dirtyFlags & 0x10L) != 0) {
        boolean newFeatureExpired = false;
        if (newFeatureManager != null) {
            newFeatureExpired = newFeatureManager.isNewFeatureExpired(featureConstant);
        }
        showNewBadge = !newFeatureExpired;
    }
    // the badge is shown only for a present manager whose feature has not expired
    if ((dirtyFlags & 0x7L) != 0) {
        if (!newFeatureManagerNotNull) {
            showNewBadge = false;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            dirtyFlags |= showNewBadge ? 0x40L : 0x20L;
        }
        // Continuing that example, a present, unexpired feature gives VISIBLE, while a null
        // manager gives GONE. GONE also removes the label from the layout.
        newBadgeLabelVisibility = showNewBadge ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x7L) != 0) {
        this.newBadgeLabel.setVisibility(newBadgeLabelVisibility);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

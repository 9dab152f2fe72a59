/*
 * Declares the data-binding class for the tab_view_holder layout, with six child views and two
 * bindable variables: a NewFeatureManager and a NewFeatureConstant. The setters for those
 * variables are abstract, and a concrete subclass turns changes to them into view updates. Every
 * static inflate and bind overload funnels into the data-binding library with the tab_view_holder
 * layout id, either through the default binding component or through one the caller supplies.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnetec.components.R;
import com.telnetec.components.newfeature.NewFeatureConstant;
import com.telnetec.components.newfeature.NewFeatureManager;

public abstract class TabViewHolderBinding extends ViewDataBinding {
  @NonNull
  public final View fullDivider;

  @NonNull
  public final TextView newBadgeLabel;

  @NonNull
  public final View spacedDivider;

  @NonNull
  public final ImageView tabImage;

  @NonNull
  public final TextView tabTitle;

  @NonNull
  public final ImageView webProductIdentifierImage;

  /**
   * This field and mFeatureConstant are filled by the subclass setters; the getters return
   * whatever was last set, which may be null.
   */
  @Bindable
  protected NewFeatureManager mNewFeatureManager;

  @Bindable
  protected NewFeatureConstant mFeatureConstant;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass will register
   * listeners for.
   */
  protected TabViewHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View fullDivider, TextView newBadgeLabel, View spacedDivider, ImageView tabImage,
      TextView tabTitle, ImageView webProductIdentifierImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullDivider = fullDivider;
    this.newBadgeLabel = newBadgeLabel;
    this.spacedDivider = spacedDivider;
    this.tabImage = tabImage;
    this.tabTitle = tabTitle;
    this.webProductIdentifierImage = webProductIdentifierImage;
  }

  /**
   * An implementation is expected to store the value and schedule a rebind; calling the getter
   * alone changes nothing on screen.
   */
  public abstract void setNewFeatureManager(@Nullable NewFeatureManager newFeatureManager);

  @Nullable
  public NewFeatureManager getNewFeatureManager() {
    return mNewFeatureManager;
  }

  public abstract void setFeatureConstant(@Nullable NewFeatureConstant featureConstant);

  @Nullable
  public NewFeatureConstant getFeatureConstant() {
    return mFeatureConstant;
  }

  @NonNull
  public static TabViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component that DataBindingUtil holds, so it behaves like the deprecated
    // overload called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates tab_view_holder into root, attaching only when attachToRoot is
    // true, and returns the binding for the inflated layout.
    return ViewDataBinding.<TabViewHolderBinding>inflateInternal(inflater, R.layout.tab_view_holder, root, attachToRoot, component);
  }

  @NonNull
  public static TabViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TabViewHolderBinding>inflateInternal(inflater, R.layout.tab_view_holder, null, false, component);
  }

  /**
   * The view passed in must come from tab_view_holder, since the library is asked to bind it
   * against that layout id.
   */
  public static TabViewHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabViewHolderBinding bind(@NonNull View view, @Nullable Object component) {
    return ViewDataBinding.<TabViewHolderBinding>bind(component, view, R.layout.tab_view_holder);
  }
}

/*
 * Declares the data-binding side of the new_badge_label layout: one TextView plus two bindable
 * variables, a NewFeatureConstant and a NewFeatureManager. The class is abstract, so the setters
 * are implemented by a concrete subclass, and this class only holds the fields and reads them
 * back. Every inflate and bind overload ends in ViewDataBinding with the new_badge_label layout.
 * Overloads without a component argument pass DataBindingUtil's default component.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnetec.components.R;
import com.telnetec.components.newfeature.NewFeatureConstant;
import com.telnetec.components.newfeature.NewFeatureManager;

public abstract class NewBadgeLabelBinding extends ViewDataBinding {
  @NonNull
  public final TextView newBadgeLabel;

  /**
   * Null until something assigns it; getFeatureConstant returns the field as it stands.
   */
  @Bindable
  protected NewFeatureConstant mFeatureConstant;

  /**
   * Null until something assigns it; getNewFeatureManager returns the field as it stands.
   */
  @Bindable
  protected NewFeatureManager mNewFeatureManager;

  protected NewBadgeLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView newBadgeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newBadgeLabel = newBadgeLabel;
  }

  public abstract void setFeatureConstant(@Nullable NewFeatureConstant featureConstant);

  @Nullable
  public NewFeatureConstant getFeatureConstant() {
    return mFeatureConstant;
  }

  public abstract void setNewFeatureManager(@Nullable NewFeatureManager newFeatureManager);

  @Nullable
  public NewFeatureManager getNewFeatureManager() {
    return mNewFeatureManager;
  }

  @NonNull
  public static NewBadgeLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewBadgeLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the binding that ViewDataBinding produces for new_badge_label is a
    // NewBadgeLabelBinding.
    return (NewBadgeLabelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.new_badge_label, root, attachToRoot, component);
  }

  @NonNull
  public static NewBadgeLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewBadgeLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument overload, with no parent and no attaching.
    return (NewBadgeLabelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.new_badge_label, null, false, component);
  }

  @NonNull
  public static NewBadgeLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewBadgeLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the base class which binding to create for a view that was already
    // inflated from new_badge_label.
    return (NewBadgeLabelBinding)bind(component, view, R.layout.new_badge_label);
  }
}

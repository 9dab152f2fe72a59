/*
 * Declares the data-binding type for the bottom_navigation_bar_badge layout. It holds two bindable
 * variables, a NewFeatureManager and a list of NewFeatureConstant, plus a final reference to the
 * redSolidCircle TextView. The variable setters are abstract, so a subclass decides how a new
 * value is stored and how it changes the views. The static inflate and bind overloads either fill
 * in the default binding component or take one directly. All of them go through the
 * ViewDataBinding machinery for this one layout ID.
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

import java.util.ArrayList;

public abstract class BottomNavigationBarBadgeBinding extends ViewDataBinding {
  /**
   * Read by the getter below. A subclass writes it when setNewFeatureManager is called.
   */
  @Bindable
  protected NewFeatureManager mNewFeatureManager;

  /**
   * May be null. It is read by the getter below and written only by the subclass setter.
   */
  @Bindable
  protected ArrayList<NewFeatureConstant> mNewFeatureConstantList;

  @NonNull
  public final TextView redSolidCircle;

  /**
   * _localFieldCount tells the base class how many observable fields this binding can track.
   */
  protected BottomNavigationBarBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView redSolidCircle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.redSolidCircle = redSolidCircle;
  }

  public abstract void setNewFeatureManager(@Nullable NewFeatureManager newFeatureManager);

  @Nullable
  public NewFeatureManager getNewFeatureManager() {
    return mNewFeatureManager;
  }

  public abstract void setNewFeatureConstantList(@Nullable ArrayList<NewFeatureConstant> newFeatureConstantList);

  @Nullable
  public ArrayList<NewFeatureConstant> getNewFeatureConstantList() {
    return mNewFeatureConstantList;
  }

  @NonNull
  public static BottomNavigationBarBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomNavigationBarBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given parent and attach flag and returns the
    // binding type for this layout ID.
    return ViewDataBinding.<BottomNavigationBarBadgeBinding>inflateInternal(inflater, R.layout.bottom_navigation_bar_badge, root, attachToRoot, component);
  }

  @NonNull
  public static BottomNavigationBarBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomNavigationBarBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomNavigationBarBadgeBinding>inflateInternal(inflater, R.layout.bottom_navigation_bar_badge, null, false, component);
  }

  public static BottomNavigationBarBadgeBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomNavigationBarBadgeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from bottom_navigation_bar_badge, since the layout ID
    // is what selects the binding class.
    return (BottomNavigationBarBadgeBinding)bind(component, view, R.layout.bottom_navigation_bar_badge);
  }
}

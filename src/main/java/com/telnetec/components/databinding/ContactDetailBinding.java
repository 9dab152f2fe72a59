/*
 * Data-binding class for the contact_detail layout. Unlike the ViewBinding classes it extends
 * ViewDataBinding, is abstract, and leaves its two setters to a subclass. It holds references to
 * the layout's views, including a nested NewBadgeLabelBinding for an included layout, plus two
 * @Bindable variables: a NewFeatureManager and a NewFeatureConstant. Every inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with R.layout.contact_detail. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.components.R;
import com.telnetec.components.newfeature.NewFeatureConstant;
import com.telnetec.components.newfeature.NewFeatureManager;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ContactDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView contingentWorkerLabel;

  @NonNull
  public final Button emailRow;

  @NonNull
  public final TextView employeeDepartmentName;

  @NonNull
  public final TextView employeeEmail;

  @NonNull
  public final TextView employeeJobTitle;

  @NonNull
  public final TextView employeeLocationName;

  @NonNull
  public final ImageView employeePhoto;

  @NonNull
  public final RelativeLayout employeePhotoContainer;

  @NonNull
  public final ImageView employeePhotoLarge;

  @NonNull
  public final CircleImageView employeePhotoSmall;

  @NonNull
  public final LinearLayout extendedProfile;

  @NonNull
  public final RelativeLayout headerContentContainer;

  /**
   * A binding object for an included layout rather than a view; that layout's root and fields are
   * reached through it.
   */
  @NonNull
  public final NewBadgeLabelBinding includedNewBadgeLabel;

  @NonNull
  public final TextView managerLabel;

  @NonNull
  public final RecyclerView managerListView;

  @NonNull
  public final TextView personalEmployeePhoneNumber;

  @NonNull
  public final View personalPhoneEmailSeparator;

  @NonNull
  public final Button personalPhoneRow;

  @NonNull
  public final FrameLayout personalPhoneRowContainer;

  @NonNull
  public final Button personalSmsButton;

  @NonNull
  public final TextView reportsLabel;

  @NonNull
  public final RecyclerView reportsListView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout seeInOrgChart;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView spacedDividerViewProfile;

  @NonNull
  public final TextView timeoffLabel;

  @NonNull
  public final RecyclerView webAnchors;

  @NonNull
  public final TextView workEmployeePhoneNumber;

  @NonNull
  public final View workPhoneEmailSeparator;

  @NonNull
  public final Button workPhoneRow;

  @NonNull
  public final FrameLayout workPhoneRowContainer;

  @NonNull
  public final Button workSmsButton;

  @NonNull
  public final FrameLayout workSmsLayout;

  @Bindable
  protected NewFeatureManager mNewFeatureManager;

  /**
   * Second layout variable, also null by default; getFeatureConstant returns the field as it
   * stands.
   */
  @Bindable
  protected NewFeatureConstant mFeatureConstant;

  /**
   * The three leading arguments go to ViewDataBinding's constructor. The view arguments are stored
   * as given, with no checks in this constructor.
   */
  protected ContactDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actions, RelativeLayout container, TextView contingentWorkerLabel,
      Button emailRow, TextView employeeDepartmentName, TextView employeeEmail,
      TextView employeeJobTitle, TextView employeeLocationName, ImageView employeePhoto,
      RelativeLayout employeePhotoContainer, ImageView employeePhotoLarge,
      CircleImageView employeePhotoSmall, LinearLayout extendedProfile,
      RelativeLayout headerContentContainer, NewBadgeLabelBinding includedNewBadgeLabel,
      TextView managerLabel, RecyclerView managerListView, TextView personalEmployeePhoneNumber,
      View personalPhoneEmailSeparator, Button personalPhoneRow,
      FrameLayout personalPhoneRowContainer, Button personalSmsButton, TextView reportsLabel,
      RecyclerView reportsListView, ScrollView scrollView, LinearLayout seeInOrgChart,
      View separator, TextView spacedDividerViewProfile, TextView timeoffLabel,
      RecyclerView webAnchors, TextView workEmployeePhoneNumber, View workPhoneEmailSeparator,
      Button workPhoneRow, FrameLayout workPhoneRowContainer, Button workSmsButton,
      FrameLayout workSmsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actions = actions;
    this.container = container;
    this.contingentWorkerLabel = contingentWorkerLabel;
    this.emailRow = emailRow;
    this.employeeDepartmentName = employeeDepartmentName;
    this.employeeEmail = employeeEmail;
    this.employeeJobTitle = employeeJobTitle;
    this.employeeLocationName = employeeLocationName;
    this.employeePhoto = employeePhoto;
    this.employeePhotoContainer = employeePhotoContainer;
    this.employeePhotoLarge = employeePhotoLarge;
    this.employeePhotoSmall = employeePhotoSmall;
    this.extendedProfile = extendedProfile;
    this.headerContentContainer = headerContentContainer;
    this.includedNewBadgeLabel = includedNewBadgeLabel;
    this.managerLabel = managerLabel;
    this.managerListView = managerListView;
    this.personalEmployeePhoneNumber = personalEmployeePhoneNumber;
    this.personalPhoneEmailSeparator = personalPhoneEmailSeparator;
    this.personalPhoneRow = personalPhoneRow;
    this.personalPhoneRowContainer = personalPhoneRowContainer;
    this.personalSmsButton = personalSmsButton;
    this.reportsLabel = reportsLabel;
    this.reportsListView = reportsListView;
    this.scrollView = scrollView;
    this.seeInOrgChart = seeInOrgChart;
    this.separator = separator;
    this.spacedDividerViewProfile = spacedDividerViewProfile;
    this.timeoffLabel = timeoffLabel;
    this.webAnchors = webAnchors;
    this.workEmployeePhoneNumber = workEmployeePhoneNumber;
    this.workPhoneEmailSeparator = workPhoneEmailSeparator;
    this.workPhoneRow = workPhoneRow;
    this.workPhoneRowContainer = workPhoneRowContainer;
    this.workSmsButton = workSmsButton;
    this.workSmsLayout = workSmsLayout;
  }

  /**
   * Abstract, so a concrete subclass decides how the value reaches mNewFeatureManager and the
   * layout; null is accepted.
   */
  public abstract void setNewFeatureManager(@Nullable NewFeatureManager newFeatureManager);

  @Nullable
  public NewFeatureManager getNewFeatureManager() {
    return mNewFeatureManager;
  }

  /**
   * Abstract like the other setter; it takes a nullable NewFeatureConstant.
   */
  public abstract void setFeatureConstant(@Nullable NewFeatureConstant featureConstant);

  @Nullable
  public NewFeatureConstant getFeatureConstant() {
    return mFeatureConstant;
  }

  @NonNull
  public static ContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in DataBindingUtil's default component, the one registered through
    // setDefaultComponent, if any.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root comes back detached; inflateInternal inflates
    // R.layout.contact_detail and builds the binding.
    return ViewDataBinding.<ContactDetailBinding>inflateInternal(inflater, R.layout.contact_detail, null, false, component);
  }

  @NonNull
  public static ContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to inflateInternal with the layout id. Unlike the
    // ViewBinding classes, attaching is left to that call rather than done here with addView.
    return ViewDataBinding.<ContactDetailBinding>inflateInternal(inflater, R.layout.contact_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ContactDetailBinding bind(@NonNull View view) {
    // Binds an existing view tree inflated from contact_detail, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves to ViewDataBinding's static bind, which takes the component first and the layout id
    // last; the result is cast to this type.
    return (ContactDetailBinding)bind(component, view, R.layout.contact_detail);
  }
}

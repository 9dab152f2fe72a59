/*
 * Wraps the more_tab layout, a ScrollView root holding profile, company-switch, product-list and
 * logout sections, as typed fields so callers can reach those views without their own lookups.
 * inflate builds the tree and calls bind, which must find all twenty-four child IDs before the
 * private constructor runs. The first missing ID aborts the call with an exception naming it, so
 * an instance never exists with a null field. Four of the fields are RecyclerViews, and the rest
 * are texts, layouts, images and plain-View dividers.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MoreTabBinding implements ViewBinding {
  /**
   * Typed as ScrollView so getRoot can return it directly; the cast in bind enforces that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout accountInfo;

  @NonNull
  public final TextView contingentWorkerText;

  @NonNull
  public final TextView currentCompanyName;

  /**
   * Required just like productionLayout. findViewById also finds views that are hidden or gone, so
   * bind depends only on both existing in the layout, not on either being visible.
   */
  @NonNull
  public final LinearLayout demoLayout;

  @NonNull
  public final TextView demoLogout;

  /**
   * Typed as plain View, like the other three dividers, so bind checks only that a view with this
   * ID exists and accepts any widget type for it.
   */
  @NonNull
  public final View dividerForSwitchCompany;

  @NonNull
  public final View moreDivider;

  @NonNull
  public final TextView moreProducts;

  @NonNull
  public final View moreProductsDivider;

  @NonNull
  public final TextView moreSettings;

  @NonNull
  public final RecyclerView moreSettingsRecyclerView;

  @NonNull
  public final LinearLayout productionLayout;

  @NonNull
  public final TextView productionLogout;

  @NonNull
  public final RecyclerView productsRecyclerView;

  /**
   * CircleImageView comes from the hdodenhof circleimageview library. findViewById's generic
   * result is cast to the variable's type, so a view with this ID but another class throws
   * ClassCastException in bind. This holds for every typed lookup here.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profileSubtitle;

  @NonNull
  public final TextView seePricing;

  @NonNull
  public final RelativeLayout switchCompanyRow;

  @NonNull
  public final TextView switchCompanyText;

  @NonNull
  public final ImageView switchImage;

  @NonNull
  public final RecyclerView webAnchorsRecyclerView;

  @NonNull
  public final View webProductsDivider;

  @NonNull
  public final RecyclerView webViewProductsRecyclerView;

  /**
   * Private, so instances come only from bind, which ensures every argument is non-null.
   * Parameters follow the same alphabetical order as the fields. Many share a type, such as
   * TextView, so swapping two of them would still compile but wire the wrong view.
   */
  private MoreTabBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout accountInfo,
      @NonNull TextView contingentWorkerText, @NonNull TextView currentCompanyName,
      @NonNull LinearLayout demoLayout, @NonNull TextView demoLogout,
      @NonNull View dividerForSwitchCompany, @NonNull View moreDivider,
      @NonNull TextView moreProducts, @NonNull View moreProductsDivider,
      @NonNull TextView moreSettings, @NonNull RecyclerView moreSettingsRecyclerView,
      @NonNull LinearLayout productionLayout, @NonNull TextView productionLogout,
      @NonNull RecyclerView productsRecyclerView, @NonNull CircleImageView profileImage,
      @NonNull TextView profileName, @NonNull TextView profileSubtitle,
      @NonNull TextView seePricing, @NonNull RelativeLayout switchCompanyRow,
      @NonNull TextView switchCompanyText, @NonNull ImageView switchImage,
      @NonNull RecyclerView webAnchorsRecyclerView, @NonNull View webProductsDivider,
      @NonNull RecyclerView webViewProductsRecyclerView) {
    this.rootView = rootView;
    this.accountInfo = accountInfo;
    this.contingentWorkerText = contingentWorkerText;
    this.currentCompanyName = currentCompanyName;
    this.demoLayout = demoLayout;
    this.demoLogout = demoLogout;
    this.dividerForSwitchCompany = dividerForSwitchCompany;
    this.moreDivider = moreDivider;
    this.moreProducts = moreProducts;
    this.moreProductsDivider = moreProductsDivider;
    this.moreSettings = moreSettings;
    this.moreSettingsRecyclerView = moreSettingsRecyclerView;
    this.productionLayout = productionLayout;
    this.productionLogout = productionLogout;
    this.productsRecyclerView = productsRecyclerView;
    this.profileImage = profileImage;
    this.profileName = profileName;
    this.profileSubtitle = profileSubtitle;
    this.seePricing = seePricing;
    this.switchCompanyRow = switchCompanyRow;
    this.switchCompanyText = switchCompanyText;
    this.switchImage = switchImage;
    this.webAnchorsRecyclerView = webAnchorsRecyclerView;
    this.webProductsDivider = webProductsDivider;
    this.webViewProductsRecyclerView = webViewProductsRecyclerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind runs on the complete tree. Attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.more_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreTabBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn and stops at the first one that is missing.
    int id;
    // A layout missing only web_view_products_recycler_view passes twenty-three checks, breaks at
    // the last one, and the exception reports that ID.
    missingId: {
      id = R.id.account_info;
      RelativeLayout accountInfo = rootView.findViewById(id);
      if (accountInfo == null) {
        break missingId;
      }

      id = R.id.contingent_worker_text;
      TextView contingentWorkerText = rootView.findViewById(id);
      if (contingentWorkerText == null) {
        break missingId;
      }

      id = R.id.current_company_name;
      TextView currentCompanyName = rootView.findViewById(id);
      if (currentCompanyName == null) {
        break missingId;
      }

      id = R.id.demo_layout;
      LinearLayout demoLayout = rootView.findViewById(id);
      if (demoLayout == null) {
        break missingId;
      }

      id = R.id.demo_logout;
      TextView demoLogout = rootView.findViewById(id);
      if (demoLogout == null) {
        break missingId;
      }

      id = R.id.divider_for_switch_company;
      View dividerForSwitchCompany = rootView.findViewById(id);
      if (dividerForSwitchCompany == null) {
        break missingId;
      }

      id = R.id.more_divider;
      View moreDivider = rootView.findViewById(id);
      if (moreDivider == null) {
        break missingId;
      }

      id = R.id.more_products;
      TextView moreProducts = rootView.findViewById(id);
      if (moreProducts == null) {
        break missingId;
      }

      id = R.id.more_products_divider;
      View moreProductsDivider = rootView.findViewById(id);
      if (moreProductsDivider == null) {
        break missingId;
      }

      id = R.id.more_settings;
      TextView moreSettings = rootView.findViewById(id);
      if (moreSettings == null) {
        break missingId;
      }

      id = R.id.more_settings_recycler_view;
      RecyclerView moreSettingsRecyclerView = rootView.findViewById(id);
      if (moreSettingsRecyclerView == null) {
        break missingId;
      }

      id = R.id.production_layout;
      LinearLayout productionLayout = rootView.findViewById(id);
      if (productionLayout == null) {
        break missingId;
      }

      id = R.id.production_logout;
      TextView productionLogout = rootView.findViewById(id);
      if (productionLogout == null) {
        break missingId;
      }

      id = R.id.products_recycler_view;
      RecyclerView productsRecyclerView = rootView.findViewById(id);
      if (productsRecyclerView == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = rootView.findViewById(id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_subtitle;
      TextView profileSubtitle = rootView.findViewById(id);
      if (profileSubtitle == null) {
        break missingId;
      }

      id = R.id.see_pricing;
      TextView seePricing = rootView.findViewById(id);
      if (seePricing == null) {
        break missingId;
      }

      id = R.id.switch_company_row;
      RelativeLayout switchCompanyRow = rootView.findViewById(id);
      if (switchCompanyRow == null) {
        break missingId;
      }

      id = R.id.switch_company_text;
      TextView switchCompanyText = rootView.findViewById(id);
      if (switchCompanyText == null) {
        break missingId;
      }

      id = R.id.switch_image;
      ImageView switchImage = rootView.findViewById(id);
      if (switchImage == null) {
        break missingId;
      }

      id = R.id.web_anchors_recycler_view;
      RecyclerView webAnchorsRecyclerView = rootView.findViewById(id);
      if (webAnchorsRecyclerView == null) {
        break missingId;
      }

      id = R.id.web_products_divider;
      View webProductsDivider = rootView.findViewById(id);
      if (webProductsDivider == null) {
        break missingId;
      }

      id = R.id.web_view_products_recycler_view;
      RecyclerView webViewProductsRecyclerView = rootView.findViewById(id);
      if (webViewProductsRecyclerView == null) {
        break missingId;
      }

      // The ScrollView cast comes last, so a root of another type fails only after every child has
      // been found.
      return new MoreTabBinding((ScrollView) rootView, accountInfo, contingentWorkerText,
          currentCompanyName, demoLayout, demoLogout, dividerForSwitchCompany, moreDivider,
          moreProducts, moreProductsDivider, moreSettings, moreSettingsRecyclerView, productionLayout,
          productionLogout, productsRecyclerView, profileImage, profileName, profileSubtitle,
          seePricing, switchCompanyRow, switchCompanyText, switchImage, webAnchorsRecyclerView,
          webProductsDivider, webViewProductsRecyclerView);
    }
    // id keeps the value from the failed lookup, because each step assigns id before calling
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated new-hire list item so callers can reach its views as typed fields instead of
 * repeating lookups: the root plus nine views found by id. inflate builds the tree from
 * R.layout.new_hire_item, optionally attaches it to a parent and hands it to bind. bind finds
 * every required view and passes them all to the private constructor, which only stores them. The
 * same RelativeLayout backs both getRoot and the public newHireLayout field.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding class for the {@code R.layout.new_hire_item} layout.
 */
@SuppressWarnings("unused")
public final class NewHireItemBinding implements ViewBinding {
  /**
   * Same object as newHireLayout, since bind uses the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound view, identified by the id {@code R.id.description_dash}
   */
  @NonNull
  public final View descriptionDash;

  /**
   * Bound view, identified by the id {@code R.id.description_layout}
   */
  @NonNull
  public final LinearLayout descriptionLayout;

  /**
   * Bound view, identified by the id {@code R.id.description_of_offer}
   */
  @NonNull
  public final TextView descriptionOfOffer;

  /**
   * Bound view, identified by the id {@code R.id.new_hire_department}
   */
  @NonNull
  public final TextView newHireDepartment;

  /**
   * The layout's root view.
   */
  @NonNull
  public final RelativeLayout newHireLayout;

  /**
   * Bound view, identified by the id {@code R.id.new_hire_name}
   */
  @NonNull
  public final TextView newHireName;

  /**
   * Bound view, identified by the id {@code R.id.new_hire_no_picture}
   */
  @NonNull
  public final TextView newHireNoPicture;

  /**
   * Bound view, identified by the id {@code R.id.new_hire_picture}
   */
  @NonNull
  public final CircleImageView newHirePicture;

  /**
   * Bound view, identified by the id {@code R.id.new_hire_title}
   */
  @NonNull
  public final TextView newHireTitle;

  /**
   * Bound view, identified by the id {@code R.id.time_of_description}
   */
  @NonNull
  public final TextView timeOfDescription;

  /**
   * Stores the references as given without checks; bind is the only caller and has already
   * rejected every null lookup.
   */
  private NewHireItemBinding(@NonNull RelativeLayout rootView, @NonNull View descriptionDash,
      @NonNull LinearLayout descriptionLayout, @NonNull TextView descriptionOfOffer,
      @NonNull TextView newHireDepartment, @NonNull RelativeLayout newHireLayout,
      @NonNull TextView newHireName, @NonNull TextView newHireNoPicture,
      @NonNull CircleImageView newHirePicture, @NonNull TextView newHireTitle,
      @NonNull TextView timeOfDescription) {
    this.rootView = rootView;
    this.descriptionDash = descriptionDash;
    this.descriptionLayout = descriptionLayout;
    this.descriptionOfOffer = descriptionOfOffer;
    this.newHireDepartment = newHireDepartment;
    this.newHireLayout = newHireLayout;
    this.newHireName = newHireName;
    this.newHireNoPicture = newHireNoPicture;
    this.newHirePicture = newHirePicture;
    this.newHireTitle = newHireTitle;
    this.timeOfDescription = timeOfDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewHireItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewHireItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the view; the add, if requested, happens separately below.
    View root = inflater.inflate(R.layout.new_hire_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewHireItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, reports its id.
    int id;
    // Each break leaves this block, skipping the return and falling through to the error path,
    // where id still holds the lookup that failed.
    missingId: {
      id = R.id.description_dash;
      // findViewById also checks rootView itself, so a root carrying this id would satisfy the
      // lookup.
      View descriptionDash = rootView.findViewById(id);
      if (descriptionDash == null) {
        break missingId;
      }

      id = R.id.description_layout;
      LinearLayout descriptionLayout = rootView.findViewById(id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.description_of_offer;
      TextView descriptionOfOffer = rootView.findViewById(id);
      if (descriptionOfOffer == null) {
        break missingId;
      }

      id = R.id.new_hire_department;
      TextView newHireDepartment = rootView.findViewById(id);
      if (newHireDepartment == null) {
        break missingId;
      }

      // Not looked up, because the root is the layout itself; the cast throws ClassCastException
      // if bind receives a view that is not a RelativeLayout.
      RelativeLayout newHireLayout = (RelativeLayout) rootView;

      id = R.id.new_hire_name;
      TextView newHireName = rootView.findViewById(id);
      if (newHireName == null) {
        break missingId;
      }

      id = R.id.new_hire_no_picture;
      TextView newHireNoPicture = rootView.findViewById(id);
      if (newHireNoPicture == null) {
        break missingId;
      }

      id = R.id.new_hire_picture;
      CircleImageView newHirePicture = rootView.findViewById(id);
      if (newHirePicture == null) {
        break missingId;
      }

      id = R.id.new_hire_title;
      TextView newHireTitle = rootView.findViewById(id);
      if (newHireTitle == null) {
        break missingId;
      }

      id = R.id.time_of_description;
      TextView timeOfDescription = rootView.findViewById(id);
      if (timeOfDescription == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; rootView is passed twice, once as the
      // private root and once as newHireLayout.
      return new NewHireItemBinding((RelativeLayout) rootView, descriptionDash, descriptionLayout,
          descriptionOfOffer, newHireDepartment, newHireLayout, newHireName, newHireNoPicture,
          newHirePicture, newHireTitle, timeOfDescription);
    }
    // getResourceName gives the full package:type/entry name, so a missing title produces "Missing
    // required view with ID: " followed by a name ending in id/new_hire_title.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so inflate and bind declare nothing and the failure reaches the
    // caller unless caught there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

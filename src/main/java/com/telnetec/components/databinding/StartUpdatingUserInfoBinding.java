/*
 * Binds the start_updating_user_info layout, a LinearLayout with one button and two text views.
 * The inflate overloads create the tree and delegate to bind, which resolves begin_button,
 * welcome_description and welcome_message in that order and throws on the first absent one. The
 * resulting object does not change: each field is final and set once in the private constructor.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class StartUpdatingUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button beginButton;

  @NonNull
  public final TextView welcomeDescription;

  @NonNull
  public final TextView welcomeMessage;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private StartUpdatingUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button beginButton, @NonNull TextView welcomeDescription,
      @NonNull TextView welcomeMessage) {
    this.rootView = rootView;
    this.beginButton = beginButton;
    this.welcomeDescription = welcomeDescription;
    this.welcomeMessage = welcomeMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartUpdatingUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartUpdatingUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout_ attributes become
    // LayoutParams of the parent's type without adding the view yet.
    View root = inflater.inflate(R.layout.start_updating_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartUpdatingUserInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // If, say, welcome_description is absent, beginButton is found, id is then set to
    // welcome_description, the break skips the remaining lookup and the message names that id.
    missingId: {
      id = R.id.begin_button;
      Button beginButton = rootView.findViewById(id);
      if (beginButton == null) {
        break missingId;
      }

      id = R.id.welcome_description;
      TextView welcomeDescription = rootView.findViewById(id);
      if (welcomeDescription == null) {
        break missingId;
      }

      id = R.id.welcome_message;
      TextView welcomeMessage = rootView.findViewById(id);
      if (welcomeMessage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new StartUpdatingUserInfoBinding((LinearLayout) rootView, beginButton,
          welcomeDescription, welcomeMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

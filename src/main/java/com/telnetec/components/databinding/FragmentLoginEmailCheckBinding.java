/*
 * Binds the login email-check layout's views to typed fields so callers skip repeated lookups.
 * Both inflate overloads build the view tree and pass its top view to bind. bind looks up the
 * email field, the clear icon and two text views, and stops at the first one that is absent. A
 * binding exists only after every lookup succeeds, so no public field is ever null.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class FragmentLoginEmailCheckBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etRegisteredEmail;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvSignInHelp;

  @NonNull
  public final TextView tvSignInNext;

  private FragmentLoginEmailCheckBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etRegisteredEmail, @NonNull ImageView ivClear,
      @NonNull TextView tvSignInHelp, @NonNull TextView tvSignInNext) {
    this.rootView = rootView;
    this.etRegisteredEmail = etRegisteredEmail;
    this.ivClear = ivClear;
    this.tvSignInHelp = tvSignInHelp;
    this.tvSignInNext = tvSignInNext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginEmailCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginEmailCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own top view, which bind needs, instead of
    // the parent. The parent still supplies layout parameters, and attaching is done by hand. When
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_login_email_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginEmailCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.et_registered_email;
      EditText etRegisteredEmail = rootView.findViewById(id);
      if (etRegisteredEmail == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_help;
      TextView tvSignInHelp = rootView.findViewById(id);
      if (tvSignInHelp == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_next;
      TextView tvSignInNext = rootView.findViewById(id);
      if (tvSignInNext == null) {
        break missingId;
      }

      // The cast requires the layout to start with a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentLoginEmailCheckBinding((FrameLayout) rootView, etRegisteredEmail, ivClear,
          tvSignInHelp, tvSignInNext);
    }
    // This line is reached only through a break, so id holds the lookup that failed. For example,
    // a missing clear icon leaves id at R.id.iv_clear, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

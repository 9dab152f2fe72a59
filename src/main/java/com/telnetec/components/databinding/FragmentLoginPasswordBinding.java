/*
 * Binds the login password layout's views to typed fields. Both inflate overloads create the view
 * tree and pass its top view to bind. bind finds the password field and three text views by id, in
 * field order, and gives up at the first absent one. Because the constructor runs only after all
 * four lookups succeed, each public field is non-null. getRoot returns the layout's top
 * FrameLayout.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class FragmentLoginPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvSignInHelp;

  @NonNull
  public final TextView tvTitle;

  private FragmentLoginPasswordBinding(@NonNull FrameLayout rootView, @NonNull EditText etPassword,
      @NonNull TextView tvSignIn, @NonNull TextView tvSignInHelp, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.tvSignIn = tvSignIn;
    this.tvSignInHelp = tvSignInHelp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root rather than the parent. Attaching happens
    // below and requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      TextView tvSignIn = rootView.findViewById(id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_help;
      TextView tvSignInHelp = rootView.findViewById(id);
      if (tvSignInHelp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a FrameLayout.
      return new FragmentLoginPasswordBinding((FrameLayout) rootView, etPassword, tvSignIn,
          tvSignInHelp, tvTitle);
    }
    // id still holds the failed lookup. If tv_title alone is missing, the first three lookups pass
    // and the message names R.id.tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

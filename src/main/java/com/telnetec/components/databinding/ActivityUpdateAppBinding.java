/*
 * Binds the update-app screen, a RelativeLayout root with a logo image, a skip text, an update
 * button and a title text. inflate inflates the layout and passes the root to bind. bind finds the
 * four children in a fixed order and throws naming the first one not found; otherwise it builds
 * the binding. The welcome field is the root itself rather than a looked-up child.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class ActivityUpdateAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView skipUpdate;

  @NonNull
  public final Button updateAppButton;

  @NonNull
  public final TextView updateAppTitle;

  /**
   * Same RelativeLayout instance as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final RelativeLayout welcome;

  private ActivityUpdateAppBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView companyLogo, @NonNull TextView skipUpdate,
      @NonNull Button updateAppButton, @NonNull TextView updateAppTitle,
      @NonNull RelativeLayout welcome) {
    this.rootView = rootView;
    this.companyLogo = companyLogo;
    this.skipUpdate = skipUpdate;
    this.updateAppButton = updateAppButton;
    this.updateAppTitle = updateAppTitle;
    this.welcome = welcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends only layout parameters; a true attachToParent needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateAppBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.company_logo;
      ImageView companyLogo = rootView.findViewById(id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.skip_update;
      TextView skipUpdate = rootView.findViewById(id);
      if (skipUpdate == null) {
        break missingId;
      }

      id = R.id.update_app_button;
      // findViewById's generic result is cast on assignment, so a view with this id that is not a
      // Button throws ClassCastException rather than producing the missing-view error.
      Button updateAppButton = rootView.findViewById(id);
      if (updateAppButton == null) {
        break missingId;
      }

      id = R.id.update_app_title;
      TextView updateAppTitle = rootView.findViewById(id);
      if (updateAppTitle == null) {
        break missingId;
      }

      // welcome reuses the root, so no id lookup happens for it, and it can never be the cause of
      // the exception below.
      RelativeLayout welcome = (RelativeLayout) rootView;

      return new ActivityUpdateAppBinding((RelativeLayout) rootView, companyLogo, skipUpdate,
          updateAppButton, updateAppTitle, welcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

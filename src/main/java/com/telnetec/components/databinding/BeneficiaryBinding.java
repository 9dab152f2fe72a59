/*
 * Gives typed access to the contribution, name and relation TextViews of the beneficiary layout,
 * whose root is a RelativeLayout. The views are found once in bind, either right after inflate or
 * on a root supplied by the caller, and the fields are final after that.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class BeneficiaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contribution;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView relation;

  private BeneficiaryBinding(@NonNull RelativeLayout rootView, @NonNull TextView contribution,
      @NonNull TextView name, @NonNull TextView relation) {
    this.rootView = rootView;
    this.contribution = contribution;
    this.name = name;
    this.relation = relation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeneficiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("JavaDoc")
  @NonNull
  public static BeneficiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still gives the root layout params that suit
    // that parent. The optional addView then attaches it, and a null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.beneficiary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeneficiaryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: contribution, name, relation. The first one that returns null
    // ends the block with id still holding that view's ID.
    missingId: {
      id = R.id.contribution;
      TextView contribution = rootView.findViewById(R.id.contribution);
      if (contribution == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.relation;
      TextView relation = rootView.findViewById(R.id.relation);
      if (relation == null) {
        break missingId;
      }

      // The cast requires the root view to be a RelativeLayout.
      return new BeneficiaryBinding((RelativeLayout) rootView, contribution, name, relation);
    }
    // Only the first missing view is reported. If name and relation are both absent, the message
    // names name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

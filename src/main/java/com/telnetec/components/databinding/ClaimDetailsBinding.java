/*
 * Gives typed access to three EditTexts and a Button in the claim_details layout, whose root is a
 * ScrollView. inflate builds the tree and always returns through bind. bind looks up amount,
 * company_paid, continue_button and description in that order and either returns a binding holding
 * all four or throws. The fields are final, so a binding always refers to the views of the root it
 * was built from.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class ClaimDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText amount;

  @NonNull
  public final EditText companyPaid;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final EditText description;

  private ClaimDetailsBinding(@NonNull ScrollView rootView, @NonNull EditText amount,
      @NonNull EditText companyPaid, @NonNull Button continueButton,
      @NonNull EditText description) {
    this.rootView = rootView;
    this.amount = amount;
    this.companyPaid = companyPaid;
    this.continueButton = continueButton;
    this.description = description;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClaimDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("JavaDoc")
  @NonNull
  public static ClaimDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take layout params that suit it, while attaching stays a
    // separate step. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.claim_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClaimDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup saves its ID first, so a null result breaks out with id naming the missing view.
    // Lookups after that point are skipped.
    missingId: {
      id = R.id.amount;
      EditText amount = rootView.findViewById(R.id.amount);
      if (amount == null) {
        break missingId;
      }

      id = R.id.company_paid;
      EditText companyPaid = rootView.findViewById(R.id.company_paid);
      if (companyPaid == null) {
        break missingId;
      }

      id = R.id.continue_button;
      // The view with this ID must be a Button or a subclass of it.
      Button continueButton = rootView.findViewById(R.id.continue_button);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.description;
      EditText description = rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast requires the root to be a
      // ScrollView.
      return new ClaimDetailsBinding((ScrollView) rootView, amount, companyPaid, continueButton,
          description);
    }
    // Resolves the saved ID to its resource name. If both amount and description are missing, only
    // amount appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

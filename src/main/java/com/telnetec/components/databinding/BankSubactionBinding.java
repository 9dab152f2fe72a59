/*
 * Binds the bank details form, a LinearLayout root with account and routing number inputs,
 * checking and savings text views, and a title. inflate inflates the layout and hands the root to
 * bind. bind checks all five children in order and builds the binding only when each is found; the
 * first missing one is named in the thrown exception.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class BankSubactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText accountNumber;

  /**
   * Typed as TextView, so only TextView behavior is reachable through this field and savings,
   * whatever subclass the layout uses.
   */
  @NonNull
  public final TextView checking;

  @NonNull
  public final EditText routingNumber;

  @NonNull
  public final TextView savings;

  @NonNull
  public final TextView title;

  private BankSubactionBinding(@NonNull LinearLayout rootView, @NonNull EditText accountNumber,
      @NonNull TextView checking, @NonNull EditText routingNumber, @NonNull TextView savings,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.accountNumber = accountNumber;
    this.checking = checking;
    this.routingNumber = routingNumber;
    this.savings = savings;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankSubactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankSubactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; attaching, which needs a non-null parent, happens
    // below.
    View root = inflater.inflate(R.layout.bank_subaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankSubactionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.account_number;
      EditText accountNumber = rootView.findViewById(id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.checking;
      TextView checking = rootView.findViewById(id);
      if (checking == null) {
        break missingId;
      }

      id = R.id.routing_number;
      EditText routingNumber = rootView.findViewById(id);
      if (routingNumber == null) {
        break missingId;
      }

      id = R.id.savings;
      TextView savings = rootView.findViewById(id);
      if (savings == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new BankSubactionBinding((LinearLayout) rootView, accountNumber, checking,
          routingNumber, savings, title);
    }
    // Example: if account_number, checking and routing_number are found but savings is not, the
    // lookups stop there, title is never searched, and the message names savings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

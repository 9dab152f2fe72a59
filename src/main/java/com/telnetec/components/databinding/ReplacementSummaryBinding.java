/*
 * Holds typed references to the views of the replacement_summary layout: a LinearLayout root with
 * four TextViews and a ClickableTextView. Either inflate overload builds the layout and hands its
 * root to bind. bind looks up each child by ID in a fixed order and throws, naming the first child
 * that is absent. Callers read the public final fields, which never change after construction, so
 * a binding stays tied to the one tree it was built from.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;
import com.telnetec.customviews.ClickableTextView;

public final class ReplacementSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView mailingAddress;

  @NonNull
  public final TextView reasonToReplace;

  @NonNull
  public final ClickableTextView submit;

  private ReplacementSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView cardNumber, @NonNull TextView mailingAddress,
      @NonNull TextView reasonToReplace, @NonNull ClickableTextView submit) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cardNumber = cardNumber;
    this.mailingAddress = mailingAddress;
    this.reasonToReplace = reasonToReplace;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplacementSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplacementSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so inflate returns the layout's own root rather than
    // parent, which bind needs. A true attachToParent with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.replacement_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplacementSummaryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextView cardNumber = rootView.findViewById(R.id.card_number);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.mailing_address;
      TextView mailingAddress = rootView.findViewById(R.id.mailing_address);
      if (mailingAddress == null) {
        break missingId;
      }

      id = R.id.reason_to_replace;
      TextView reasonToReplace = rootView.findViewById(R.id.reason_to_replace);
      if (reasonToReplace == null) {
        break missingId;
      }

      id = R.id.submit;
      ClickableTextView submit = rootView.findViewById(R.id.submit);
      if (submit == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ReplacementSummaryBinding((LinearLayout) rootView, cancel, cardNumber,
          mailingAddress, reasonToReplace, submit);
    }
    // Reached only through a break, so id holds the first lookup that returned null. For example,
    // if card_number is absent, cancel was found and id is R.id.card_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

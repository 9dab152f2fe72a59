/*
 * Binds the signature_subaction layout: a LinearLayout root with a title, an editable name field,
 * a read-only name TextView, and a signature card holding an image and a tap-to-sign prompt. The
 * inflate overloads build the tree and pass its root to bind. bind fetches the six children by ID
 * in a fixed order and constructs the binding only when all are found. A missing child stops the
 * lookups and raises NullPointerException naming its resource.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class SignatureSubactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView readOnlyName;

  /**
   * signatureCard is a LinearLayout found by ID inside the root; it is a separate view from
   * rootView.
   */
  @NonNull
  public final LinearLayout signatureCard;

  @NonNull
  public final ImageView signatureImage;

  @NonNull
  public final TextView tapToSign;

  @NonNull
  public final TextView title;

  private SignatureSubactionBinding(@NonNull LinearLayout rootView, @NonNull EditText name,
      @NonNull TextView readOnlyName, @NonNull LinearLayout signatureCard,
      @NonNull ImageView signatureImage, @NonNull TextView tapToSign, @NonNull TextView title) {
    this.rootView = rootView;
    this.name = name;
    this.readOnlyName = readOnlyName;
    this.signatureCard = signatureCard;
    this.signatureImage = signatureImage;
    this.tapToSign = tapToSign;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignatureSubactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignatureSubactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets inflate return the layout's own root, while the optional parent still
    // shapes its layout params before addView.
    View root = inflater.inflate(R.layout.signature_subaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignatureSubactionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // With six lookups, a layout missing several views reports only the earliest in this order.
    // For example, it reports signature_card when both signature_card and title are absent.
    missingId: {
      id = R.id.name;
      EditText name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.read_only_name;
      TextView readOnlyName = rootView.findViewById(R.id.read_only_name);
      if (readOnlyName == null) {
        break missingId;
      }

      id = R.id.signature_card;
      LinearLayout signatureCard = rootView.findViewById(R.id.signature_card);
      if (signatureCard == null) {
        break missingId;
      }

      id = R.id.signature_image;
      ImageView signatureImage = rootView.findViewById(R.id.signature_image);
      if (signatureImage == null) {
        break missingId;
      }

      id = R.id.tap_to_sign;
      TextView tapToSign = rootView.findViewById(R.id.tap_to_sign);
      if (tapToSign == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException; this happens only
      // after all six lookups have passed.
      return new SignatureSubactionBinding((LinearLayout) rootView, name, readOnlyName,
          signatureCard, signatureImage, tapToSign, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

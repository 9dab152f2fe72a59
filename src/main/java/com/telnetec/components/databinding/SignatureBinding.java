/*
 * Binds the signature layout, a LinearLayout root holding a SignaturePad plus clear and save
 * TextViews. Inflation passes the root to bind, which resolves the three children in order. If any
 * child is missing, it throws NullPointerException with the resource name of the first missing ID.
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

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.telnetec.components.R;

public final class SignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clear;

  @NonNull
  public final TextView save;

  @NonNull
  public final SignaturePad signaturePad;

  private SignatureBinding(@NonNull LinearLayout rootView, @NonNull TextView clear,
      @NonNull TextView save, @NonNull SignaturePad signaturePad) {
    this.rootView = rootView;
    this.clear = clear;
    this.save = save;
    this.signaturePad = signaturePad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params, so the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignatureBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookup order is clear, save, then signature_pad, and the error reports the earliest of
      // these that is absent.
      id = R.id.clear;
      TextView clear = rootView.findViewById(R.id.clear);
      if (clear == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = rootView.findViewById(R.id.save);
      if (save == null) {
        break missingId;
      }

      id = R.id.signature_pad;
      SignaturePad signaturePad = rootView.findViewById(R.id.signature_pad);
      if (signaturePad == null) {
        break missingId;
      }

      return new SignatureBinding((LinearLayout) rootView, clear, save, signaturePad);
    }
    // getResourceName turns the stored int ID back into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Provides typed references to the six views of a ScrollView-rooted work phone form: a country
 * code field and its selector button, two prompt texts, an extension field and a
 * BlockedSelectionEditText for the number. inflate builds the tree from
 * R.layout.update_work_number and passes it to bind, and bind can also wrap a tree inflated
 * elsewhere. The resulting holder is immutable, and every reference in it has been checked to be
 * non-null.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;
import com.telnetec.customviews.BlockedSelectionEditText;

public final class UpdateWorkNumberBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText workCountryCode;

  @NonNull
  public final Button workCountrySelectButton;

  @NonNull
  public final TextView workNumberPromptDescriptionText;

  @NonNull
  public final TextView workNumberPromptText;

  /**
   * Declared as a plain EditText, unlike workPhoneNumber, so any EditText subclass in the layout
   * satisfies this lookup.
   */
  @NonNull
  public final EditText workPhoneExtension;

  @NonNull
  public final BlockedSelectionEditText workPhoneNumber;

  /**
   * Private; bind is the only caller and supplies views already checked against null.
   */
  private UpdateWorkNumberBinding(@NonNull ScrollView rootView, @NonNull EditText workCountryCode,
      @NonNull Button workCountrySelectButton,
      @NonNull TextView workNumberPromptDescriptionText, @NonNull TextView workNumberPromptText,
      @NonNull EditText workPhoneExtension,
      @NonNull BlockedSelectionEditText workPhoneNumber) {
    this.rootView = rootView;
    this.workCountryCode = workCountryCode;
    this.workCountrySelectButton = workCountrySelectButton;
    this.workNumberPromptDescriptionText = workNumberPromptDescriptionText;
    this.workNumberPromptText = workNumberPromptText;
    this.workPhoneExtension = workPhoneExtension;
    this.workPhoneNumber = workPhoneNumber;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateWorkNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateWorkNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout parameters here; attaching with attachToParent true
    // goes through addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.update_work_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateWorkNumberBinding bind(@NonNull View rootView) {
    int id;
    // Stops at the first absent view; if work_phone_extension and work_phone_number are both
    // missing, the break happens at work_phone_extension and only that name is reported.
    missingId: {
      id = R.id.work_country_code;
      EditText workCountryCode = rootView.findViewById(id);
      if (workCountryCode == null) {
        break missingId;
      }

      id = R.id.work_country_select_button;
      Button workCountrySelectButton = rootView.findViewById(id);
      if (workCountrySelectButton == null) {
        break missingId;
      }

      id = R.id.work_number_prompt_description_text;
      TextView workNumberPromptDescriptionText = rootView.findViewById(id);
      if (workNumberPromptDescriptionText == null) {
        break missingId;
      }

      id = R.id.work_number_prompt_text;
      TextView workNumberPromptText = rootView.findViewById(id);
      if (workNumberPromptText == null) {
        break missingId;
      }

      id = R.id.work_phone_extension;
      EditText workPhoneExtension = rootView.findViewById(id);
      if (workPhoneExtension == null) {
        break missingId;
      }

      id = R.id.work_phone_number;
      BlockedSelectionEditText workPhoneNumber = rootView.findViewById(id);
      if (workPhoneNumber == null) {
        break missingId;
      }

      return new UpdateWorkNumberBinding((ScrollView) rootView, workCountryCode,
          workCountrySelectButton, workNumberPromptDescriptionText, workNumberPromptText,
          workPhoneExtension, workPhoneNumber);
    }
    // getResourceName maps the stored ID back to its resource name, so the thrown message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

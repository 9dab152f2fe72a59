/*
 * Collects typed references to the six views of a ScrollView-rooted form: a country code field and
 * its selector button, an opt-out checkbox, two prompt texts and a BlockedSelectionEditText for
 * the number. inflate creates the tree from R.layout.update_personal_number and passes it to bind,
 * which can also wrap an existing tree. The holder is built only after every lookup has returned a
 * view, so its public fields are never null for the life of the object.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;
import com.telnetec.customviews.BlockedSelectionEditText;

public final class UpdatePersonalNumberBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText personalCountryCode;

  @NonNull
  public final Button personalCountrySelectButton;

  @NonNull
  public final CheckBox personalNumberOptOut;

  @NonNull
  public final TextView personalNumberPromptDescriptionText;

  @NonNull
  public final TextView personalNumberPromptText;

  /**
   * Looked up as BlockedSelectionEditText, so a view with this ID of any other EditText class
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final BlockedSelectionEditText personalPhoneNumber;

  /**
   * Only bind calls this constructor, passing views it has already checked against null.
   */
  private UpdatePersonalNumberBinding(@NonNull ScrollView rootView,
      @NonNull EditText personalCountryCode, @NonNull Button personalCountrySelectButton,
      @NonNull CheckBox personalNumberOptOut, @NonNull TextView personalNumberPromptDescriptionText,
      @NonNull TextView personalNumberPromptText,
      @NonNull BlockedSelectionEditText personalPhoneNumber) {
    this.rootView = rootView;
    this.personalCountryCode = personalCountryCode;
    this.personalCountrySelectButton = personalCountrySelectButton;
    this.personalNumberOptOut = personalNumberOptOut;
    this.personalNumberPromptDescriptionText = personalNumberPromptDescriptionText;
    this.personalNumberPromptText = personalNumberPromptText;
    this.personalPhoneNumber = personalPhoneNumber;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatePersonalNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdatePersonalNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent contributes layout parameters; when attachToParent
    // is true the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.update_personal_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatePersonalNumberBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress; a failing lookup breaks out carrying it,
    // and the six views are searched in the order the constructor lists them.
    missingId: {
      id = R.id.personal_country_code;
      EditText personalCountryCode = rootView.findViewById(id);
      if (personalCountryCode == null) {
        break missingId;
      }

      id = R.id.personal_country_select_button;
      Button personalCountrySelectButton = rootView.findViewById(id);
      if (personalCountrySelectButton == null) {
        break missingId;
      }

      id = R.id.personal_number_opt_out;
      CheckBox personalNumberOptOut = rootView.findViewById(id);
      if (personalNumberOptOut == null) {
        break missingId;
      }

      id = R.id.personal_number_prompt_description_text;
      TextView personalNumberPromptDescriptionText = rootView.findViewById(id);
      if (personalNumberPromptDescriptionText == null) {
        break missingId;
      }

      id = R.id.personal_number_prompt_text;
      TextView personalNumberPromptText = rootView.findViewById(id);
      if (personalNumberPromptText == null) {
        break missingId;
      }

      id = R.id.personal_phone_number;
      BlockedSelectionEditText personalPhoneNumber = rootView.findViewById(id);
      if (personalPhoneNumber == null) {
        break missingId;
      }

      return new UpdatePersonalNumberBinding((ScrollView) rootView, personalCountryCode,
          personalCountrySelectButton, personalNumberOptOut, personalNumberPromptDescriptionText,
          personalNumberPromptText, personalPhoneNumber);
    }
    // A missing opt-out checkbox, for example, is reported with a resource name ending in
    // id/personal_number_opt_out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

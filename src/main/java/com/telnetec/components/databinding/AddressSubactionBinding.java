/*
 * Binds the address form layout, a LinearLayout root holding four EditText fields, a state Spinner
 * and a title. inflate builds the views and passes the root to bind. bind looks up the six
 * children in order and throws naming the first absent one; otherwise the private constructor
 * stores them in public final fields.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class AddressSubactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText apartment;

  @NonNull
  public final EditText city;

  /**
   * The only non-text view in this binding; the binding itself does not fill its entries.
   */
  @NonNull
  public final Spinner statesSpinner;

  @NonNull
  public final EditText street;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText zipCode;

  private AddressSubactionBinding(@NonNull LinearLayout rootView, @NonNull EditText apartment,
      @NonNull EditText city, @NonNull Spinner statesSpinner, @NonNull EditText street,
      @NonNull TextView title, @NonNull EditText zipCode) {
    this.rootView = rootView;
    this.apartment = apartment;
    this.city = city;
    this.statesSpinner = statesSpinner;
    this.street = street;
    this.title = title;
    this.zipCode = zipCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressSubactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressSubactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout parameters; when attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.address_subaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressSubactionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.apartment;
      EditText apartment = rootView.findViewById(id);
      if (apartment == null) {
        break missingId;
      }

      id = R.id.city;
      EditText city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.states_spinner;
      Spinner statesSpinner = rootView.findViewById(id);
      if (statesSpinner == null) {
        break missingId;
      }

      id = R.id.street;
      EditText street = rootView.findViewById(id);
      if (street == null) {
        break missingId;
      }

      // R.id.title is also used by other layouts in this package; the search covers only rootView
      // and its descendants and returns the first match, so only this layout's title can match.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.zip_code;
      EditText zipCode = rootView.findViewById(id);
      if (zipCode == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException after
      // all six lookups have succeeded.
      return new AddressSubactionBinding((LinearLayout) rootView, apartment, city, statesSpinner,
          street, title, zipCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the ten child views of the demo_form layout under a FrameLayout root:
 * seven EditText inputs, two TextViews and a ProgressBar. inflate creates the tree and hands it to
 * bind. bind checks the ids one after another in a fixed order, stops at the first one that is
 * absent and throws a NullPointerException that names it. A returned binding therefore has every
 * field non-null, and the fields never change because they are final.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class DemoFormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText companyName;

  @NonNull
  public final EditText demoNumberOfEmployeesInCompany;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final TextView launchDemo;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView skipForNowLink;

  @NonNull
  public final EditText zipCode;

  /**
   * The constructor is private, so instances come only from bind, which passes it only views that
   * were all found.
   */
  private DemoFormBinding(@NonNull FrameLayout rootView, @NonNull EditText companyName,
      @NonNull EditText demoNumberOfEmployeesInCompany, @NonNull EditText email,
      @NonNull EditText firstName, @NonNull EditText lastName, @NonNull TextView launchDemo,
      @NonNull EditText phoneNumber, @NonNull ProgressBar progressBar,
      @NonNull TextView skipForNowLink, @NonNull EditText zipCode) {
    this.rootView = rootView;
    this.companyName = companyName;
    this.demoNumberOfEmployeesInCompany = demoNumberOfEmployeesInCompany;
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.launchDemo = launchDemo;
    this.phoneNumber = phoneNumber;
    this.progressBar = progressBar;
    this.skipForNowLink = skipForNowLink;
    this.zipCode = zipCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so addView below adds the view rather
    // than the inflater. A call with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.demo_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run from company_name to zip_code in the order shown, and the block exits at the
    // first null. For example, if both email and zip_code are missing, only email is reported.
    missingId: {
      id = R.id.company_name;
      EditText companyName = rootView.findViewById(id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.demo_number_of_employees_in_company;
      EditText demoNumberOfEmployeesInCompany = rootView.findViewById(id);
      if (demoNumberOfEmployeesInCompany == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.first_name;
      EditText firstName = rootView.findViewById(id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.last_name;
      EditText lastName = rootView.findViewById(id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.launch_demo;
      // If the view under launch_demo is not a TextView, the implicit cast of findViewById's
      // result throws ClassCastException instead of the missing-view error.
      TextView launchDemo = rootView.findViewById(id);
      if (launchDemo == null) {
        break missingId;
      }

      id = R.id.phone_number;
      EditText phoneNumber = rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.skip_for_now_link;
      TextView skipForNowLink = rootView.findViewById(id);
      if (skipForNowLink == null) {
        break missingId;
      }

      id = R.id.zip_code;
      EditText zipCode = rootView.findViewById(id);
      if (zipCode == null) {
        break missingId;
      }

      // This line is reached only when all ten lookups returned non-null. The root is cast to
      // FrameLayout here, so any other root type throws ClassCastException.
      return new DemoFormBinding((FrameLayout) rootView, companyName,
          demoNumberOfEmployeesInCompany, email, firstName, lastName, launchDemo, phoneNumber,
          progressBar, skipForNowLink, zipCode);
    }
    // This line is reached only through a break, with id left at the value of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

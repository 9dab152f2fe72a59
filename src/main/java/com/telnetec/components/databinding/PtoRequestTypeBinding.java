/*
 * Binds the pto_request_type layout, which holds a ProgressBar, a prompt TextView and a
 * RecyclerView list, to typed public fields. inflate creates the view tree without attaching it
 * through the inflater, attaches it by hand if asked, then defers to bind. bind resolves the three
 * children in a fixed order and builds the binding only if all are present. Otherwise it throws,
 * naming the first ID it could not find.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class PtoRequestTypeBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; bind's cast makes a LinearLayout top element a
   * precondition of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timeOffAsk;

  /**
   * Looked up as a RecyclerView; if the view under vacation_type_list is another widget type, the
   * generic findViewById result fails with ClassCastException on assignment instead of the
   * missing-view exception.
   */
  @NonNull
  public final RecyclerView vacationTypeList;

  private PtoRequestTypeBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView timeOffAsk, @NonNull RecyclerView vacationTypeList) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.timeOffAsk = timeOffAsk;
    this.vacationTypeList = vacationTypeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtoRequestTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtoRequestTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when a parent is given, so bind
    // searches the right tree; attaching is done separately below.
    View root = inflater.inflate(R.layout.pto_request_type, parent, false);
    // Requires a non-null parent when true; the single-argument overload always passes null and
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtoRequestTypeBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Lookups run progress_bar, time_off_ask, vacation_type_list; the first null breaks out here
    // with id naming it, and any later IDs are left unchecked.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.time_off_ask;
      TextView timeOffAsk = rootView.findViewById(id);
      if (timeOffAsk == null) {
        break missingId;
      }

      id = R.id.vacation_type_list;
      RecyclerView vacationTypeList = rootView.findViewById(id);
      if (vacationTypeList == null) {
        break missingId;
      }

      return new PtoRequestTypeBinding((LinearLayout) rootView, progressBar, timeOffAsk,
          vacationTypeList);
    }
    // Reached only through a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the info layout, a LinearLayout with a title text and a RecyclerView list. bind finds
 * info_list and then title by id, returning a binding holding both or throwing a
 * NullPointerException that names the first id not found. The inflate overloads create the view
 * and pass it to bind.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class InfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only exposes the RecyclerView; no adapter or layout manager is set here, so
   * callers must supply them before the list shows items.
   */
  @NonNull
  public final RecyclerView infoList;

  @NonNull
  public final TextView title;

  private InfoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView infoList,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.infoList = infoList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // info_list is checked before title, so with both absent only info_list appears in the
      // message.
      id = R.id.info_list;
      RecyclerView infoList = rootView.findViewById(id);
      if (infoList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new InfoBinding((LinearLayout) rootView, infoList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

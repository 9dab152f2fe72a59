/*
 * Holds typed references to the views of one labor group field row, whose root is a
 * RelativeLayout. inflate creates the layout and hands its root to bind, and bind also accepts a
 * root that was inflated elsewhere. bind finds four views by id in a fixed order and wraps the
 * divider in its own DividerBinding. It throws NullPointerException naming the first id it does
 * not find, so either all fields are set or no instance is built.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class EditLaborGroupFieldRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a nested binding built from the view with id labor_field_divider_1, not that view
   * itself.
   */
  @NonNull
  public final DividerBinding laborFieldDivider1;

  /**
   * It is found by id like the other children rather than taken from the root. It is therefore a
   * separate reference from getRoot() unless the root itself carries this id, since findViewById
   * also checks the view it is called on.
   */
  @NonNull
  public final RelativeLayout laborGroupFieldRow;

  @NonNull
  public final TextView laborGroupName;

  @NonNull
  public final TextView laborGroupSelectedField;

  private EditLaborGroupFieldRowBinding(@NonNull RelativeLayout rootView,
      @NonNull DividerBinding laborFieldDivider1, @NonNull RelativeLayout laborGroupFieldRow,
      @NonNull TextView laborGroupName, @NonNull TextView laborGroupSelectedField) {
    this.rootView = rootView;
    this.laborFieldDivider1 = laborFieldDivider1;
    this.laborGroupFieldRow = laborGroupFieldRow;
    this.laborGroupName = laborGroupName;
    this.laborGroupSelectedField = laborGroupSelectedField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditLaborGroupFieldRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditLaborGroupFieldRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_labor_group_field_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditLaborGroupFieldRowBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one reported in the exception.
    int id;
    missingId: {
      id = R.id.labor_field_divider_1;
      View laborFieldDivider1 = rootView.findViewById(id);
      if (laborFieldDivider1 == null) {
        break missingId;
      }
      // The divider is wrapped right after its own null check and before the next lookup, so
      // anything DividerBinding.bind throws comes out before the later ids are checked.
      DividerBinding binding_laborFieldDivider1 = DividerBinding.bind(laborFieldDivider1);

      id = R.id.labor_group_field_row;
      RelativeLayout laborGroupFieldRow = rootView.findViewById(id);
      if (laborGroupFieldRow == null) {
        break missingId;
      }

      id = R.id.labor_group_name;
      TextView laborGroupName = rootView.findViewById(id);
      if (laborGroupName == null) {
        break missingId;
      }

      id = R.id.labor_group_selected_field;
      TextView laborGroupSelectedField = rootView.findViewById(id);
      if (laborGroupSelectedField == null) {
        break missingId;
      }

      return new EditLaborGroupFieldRowBinding((RelativeLayout) rootView,
          binding_laborFieldDivider1, laborGroupFieldRow, laborGroupName, laborGroupSelectedField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the hiring_dialog_layout tree, rooted at a LinearLayout, to two TextViews and a plain View
 * found by ID. inflate builds the tree and passes its root to bind, which throws
 * NullPointerException naming the first ID it cannot find.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class HiringDialogLayoutBinding implements ViewBinding {
    public final TextView confirmationText;
    public final TextView description;
    public final View line;
    private final LinearLayout rootView;

    private HiringDialogLayoutBinding(LinearLayout rootView2, TextView confirmationText2, TextView description2, View line2) {
        this.rootView = rootView2;
        this.confirmationText = confirmationText2;
        this.description = description2;
        this.line = line2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static HiringDialogLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HiringDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout's own root; attaching happens on the
        // next lines only when asked.
        View root = inflater.inflate(R.layout.hiring_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up confirmation_text, description, then line; id follows the lookup, so a failure
     * reports that ID.
     */
    public static HiringDialogLayoutBinding bind(View rootView2) {
        int id = R.id.confirmation_text;
        TextView confirmationText2 = (TextView) rootView2.findViewById(R.id.confirmation_text);
        if (confirmationText2 != null) {
            id = R.id.description;
            TextView description2 = (TextView) rootView2.findViewById(R.id.description);
            if (description2 != null) {
                id = R.id.line;
                View line2 = rootView2.findViewById(R.id.line);
                if (line2 != null) {
                    // The root is cast, not looked up, so a root that is not a LinearLayout throws
                    // ClassCastException rather than the missing-view message.
                    return new HiringDialogLayoutBinding((LinearLayout) rootView2, confirmationText2, description2, line2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}

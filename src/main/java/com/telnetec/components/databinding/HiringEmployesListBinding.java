/*
 * Binds the hiring_employes_list layout, rooted at a FrameLayout, to typed fields for six
 * TextViews, a LinearLayout and a RecyclerView. Both inflate overloads end in bind, which finds
 * each view by ID in declaration order and constructs the binding only when all are present.
 * Otherwise it throws NullPointerException naming the first missing ID. The fields are final and
 * stay tied to the tree given to bind.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telnetec.components.R;

public final class HiringEmployesListBinding implements ViewBinding {
    public final TextView allEmployeesOption;
    public final TextView directReportsOption;
    public final TextView filterBubble;
    public final LinearLayout filterOptions;
    public final TextView myTeam;
    public final TextView numberOf;
    public final RecyclerView recyclerView;
    /**
     * The FrameLayout root, held privately and returned by getRoot; unlike the other fields, it is
     * not looked up by ID.
     */
    private final FrameLayout rootView;
    public final TextView title;

    private HiringEmployesListBinding(FrameLayout rootView2, TextView allEmployeesOption2, TextView directReportsOption2, TextView filterBubble2, LinearLayout filterOptions2, TextView myTeam2, TextView numberOf2, RecyclerView recyclerView2, TextView title2) {
        this.rootView = rootView2;
        this.allEmployeesOption = allEmployeesOption2;
        this.directReportsOption = directReportsOption2;
        this.filterBubble = filterBubble2;
        this.filterOptions = filterOptions2;
        this.myTeam = myTeam2;
        this.numberOf = numberOf2;
        this.recyclerView = recyclerView2;
        this.title = title2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static HiringEmployesListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HiringEmployesListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the FrameLayout itself; a non-null parent only
        // supplies LayoutParams, and addView below attaches the root if asked.
        View root = inflater.inflate(R.layout.hiring_employes_list, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static HiringEmployesListBinding bind(View rootView2) {
        // id is reassigned before each lookup so the final throw can name the view that was
        // missing.
        int id = R.id.all_employees_option;
        TextView allEmployeesOption2 = (TextView) rootView2.findViewById(R.id.all_employees_option);
        if (allEmployeesOption2 != null) {
            id = R.id.direct_reports_option;
            TextView directReportsOption2 = (TextView) rootView2.findViewById(R.id.direct_reports_option);
            if (directReportsOption2 != null) {
                id = R.id.filter_bubble;
                TextView filterBubble2 = (TextView) rootView2.findViewById(R.id.filter_bubble);
                if (filterBubble2 != null) {
                    id = R.id.filter_options;
                    LinearLayout filterOptions2 = (LinearLayout) rootView2.findViewById(R.id.filter_options);
                    if (filterOptions2 != null) {
                        id = R.id.my_team;
                        TextView myTeam2 = (TextView) rootView2.findViewById(R.id.my_team);
                        if (myTeam2 != null) {
                            id = R.id.number_of;
                            TextView numberOf2 = (TextView) rootView2.findViewById(R.id.number_of);
                            if (numberOf2 != null) {
                                id = R.id.recycler_view;
                                // Example: if every view through number_of exists but
                                // recycler_view does not, this returns null, id stays
                                // R.id.recycler_view, and the message names id/recycler_view;
                                // title is never looked up.
                                RecyclerView recyclerView2 = (RecyclerView) rootView2.findViewById(R.id.recycler_view);
                                if (recyclerView2 != null) {
                                    id = R.id.title;
                                    TextView title2 = (TextView) rootView2.findViewById(R.id.title);
                                    if (title2 != null) {
                                        // The root cast happens only after all eight lookups
                                        // succeed; a root of another class then throws
                                        // ClassCastException.
                                        return new HiringEmployesListBinding((FrameLayout) rootView2, allEmployeesOption2, directReportsOption2, filterBubble2, filterOptions2, myTeam2, numberOf2, recyclerView2, title2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName renders id as package:type/entry text, and it throws
        // Resources.NotFoundException if these resources do not know the ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}

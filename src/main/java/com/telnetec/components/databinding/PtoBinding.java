/*
 * Binds the layout R.layout.pto, a LinearLayout root holding a NonSwipeableViewPager, a
 * FrameLayout, a TabLayout and a nested LinearLayout, to final typed fields. Inflating detaches
 * the new tree from any parent, optionally attaches it, then passes it to bind. bind fails with a
 * NullPointerException naming the first required ID it cannot find.
 */
package com.telnetec.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.telnetec.components.R;
import com.telnetec.customviews.NonSwipeableViewPager;

public final class PtoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The class of the view with ID fragment_holder must be NonSwipeableViewPager or a subclass,
     * otherwise the lookup in bind throws ClassCastException.
     */
    @NonNull
    public final NonSwipeableViewPager fragmentHolder;

    @NonNull
    public final FrameLayout ptoContainer;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final LinearLayout tabsLayout;

    private PtoBinding(@NonNull LinearLayout rootView,
            @NonNull NonSwipeableViewPager fragmentHolder, @NonNull FrameLayout ptoContainer,
            @NonNull TabLayout tabs, @NonNull LinearLayout tabsLayout) {
        this.rootView = rootView;
        this.fragmentHolder = fragmentHolder;
        this.ptoContainer = ptoContainer;
        this.tabs = tabs;
        this.tabsLayout = tabsLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PtoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PtoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so root is the inflated view, not the parent; the
        // caller's parent, if given, still provides LayoutParams.
        View root = inflater.inflate(R.layout.pto, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PtoBinding bind(@NonNull View rootView) {
        // Lookups run in field order and stop at the first miss, which is the one named in the
        // exception.
        int id;
        missingId: {
            id = R.id.fragment_holder;
            NonSwipeableViewPager fragmentHolder = rootView.findViewById(id);
            if (fragmentHolder == null) {
                break missingId;
            }

            id = R.id.pto_container;
            FrameLayout ptoContainer = rootView.findViewById(id);
            if (ptoContainer == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = rootView.findViewById(id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.tabs_layout;
            LinearLayout tabsLayout = rootView.findViewById(id);
            if (tabsLayout == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, after all four children
            // have been found.
            return new PtoBinding((LinearLayout) rootView, fragmentHolder, ptoContainer, tabs,
                    tabsLayout);
        }
        // Reached only by a break; id still holds the failed ID and becomes a package:type/entry
        // name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

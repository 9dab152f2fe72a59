/*
 * Maps the four layouts of this module to their data-binding classes. getDataBinder turns a layout
 * resource id into a local constant, checks the root view's tag, and builds the binding.
 * getLayoutId maps a tag back to a resource id, and convertBrIdToString names a BR id. Unknown ids
 * return null or 0 instead of throwing, and collectDependencies supplies the base adapters mapper.
 */
package com.telnetec.components;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnetec.components.databinding.BottomNavigationBarBadgeBindingImpl;
import com.telnetec.components.databinding.ContactDetailBindingImpl;
import com.telnetec.components.databinding.NewBadgeLabelBindingImpl;
import com.telnetec.components.databinding.TabViewHolderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not handled here.
   */
  private static final int LAYOUT_BOTTOMNAVIGATIONBARBADGE = 1;

  private static final int LAYOUT_CONTACTDETAIL = 2;

  private static final int LAYOUT_NEWBADGELABEL = 3;

  private static final int LAYOUT_TABVIEWHOLDER = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnetec.components.R.layout.bottom_navigation_bar_badge, LAYOUT_BOTTOMNAVIGATIONBARBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnetec.components.R.layout.contact_detail, LAYOUT_CONTACTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnetec.components.R.layout.new_badge_label, LAYOUT_NEWBADGELABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.telnetec.components.R.layout.tab_view_holder, LAYOUT_TABVIEWHOLDER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id unknown to this module falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag fails here instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BOTTOMNAVIGATIONBARBADGE: {
          // The tag must match exactly; any other tag for a known layout throws
          // IllegalArgumentException.
          if ("layout/bottom_navigation_bar_badge_0".equals(tag)) {
            return new BottomNavigationBarBadgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_navigation_bar_badge is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTDETAIL: {
          if ("layout/contact_detail_0".equals(tag)) {
            return new ContactDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBADGELABEL: {
          if ("layout/new_badge_label_0".equals(tag)) {
            return new NewBadgeLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_badge_label is invalid. Received: " + tag);
        }
        case  LAYOUT_TABVIEWHOLDER: {
          if ("layout/tab_view_holder_0".equals(tag)) {
            return new TabViewHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_view_holder is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so even a known layout with tagged roots returns null on this path.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, meaning no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 3.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Keys are the same integers as the BR constants, mapped to their names.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "featureConstant");
      sKeys.put(2, "newFeatureConstantList");
      sKeys.put(3, "newFeatureManager");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * This is the reverse of getDataBinder's tag check: each tag is mapped to its layout resource
     * id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/bottom_navigation_bar_badge_0", com.telnetec.components.R.layout.bottom_navigation_bar_badge);
      sKeys.put("layout/contact_detail_0", com.telnetec.components.R.layout.contact_detail);
      sKeys.put("layout/new_badge_label_0", com.telnetec.components.R.layout.new_badge_label);
      sKeys.put("layout/tab_view_holder_0", com.telnetec.components.R.layout.tab_view_holder);
    }
  }
}

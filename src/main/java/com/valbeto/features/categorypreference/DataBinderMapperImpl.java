/*
 * Maps the two category preference layouts to their bindings. A resource id is turned into a local
 * constant through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag must then equal the layout's _0
 * string before a binding is built. The item layout is wired here from mapped views, and the list
 * layout's binding takes the view directly. Ids missing from the lookup give null.
 */
package com.valbeto.features.categorypreference;

import app.databinding2.InnerLayoutIdLookup;

import app.databinding2.LayoutIdLookup;

import app.ui.binding2.CysaTraItemBinding;
import app.ui.binding2.CategoryListBindingImpl;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because 0 is what the lookup returns for an absent key.
   */
  private static final int LAYOUT_CATEGORYPREFITEMLAYOUT = 1;

  private static final int LAYOUT_CATEGORYPREFLAYOUT = 2;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_pref_item_layout, LAYOUT_CATEGORYPREFITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_pref_layout, LAYOUT_CATEGORYPREFLAYOUT);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CATEGORYPREFITEMLAYOUT: {
          if ("layout/category_pref_item_layout_0".equals(tag)) {
            // mapBindings fills a 5-slot array: slot 0 is the root, and slots 1 to 4 hold the
            // views passed to the constructor.
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, null,
                CysaTraItemBinding.sViewsWithIds);
            CysaTraItemBinding binding = new CysaTraItemBinding(bindingComponent, view,
                (AppCompatImageView) bindings[1], (ConstraintLayout) bindings[4],
                (AppCompatImageView) bindings[2], (TextView) bindings[3]);
            // -1L sets all 64 dirty bits, so every expression counts as changed on the first
            // rebind.
            binding.mDirtyFlags = -1L;
            // Tags are cleared after mapBindings has read them, and setRootTag then stores the
            // binding on the root view.
            binding.imageView.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.secondaryImageView.setTag(null);
            binding.textView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          // A known layout whose root tag is not its _0 string is rejected rather than bound.
          throw new IllegalArgumentException("The tag for category_pref_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYPREFLAYOUT: {
          if ("layout/category_pref_layout_0".equals(tag)) {
            return new CategoryListBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for category_pref_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The multi-root path only checks the tag and returns null, even for a known layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerLayoutIdLookup.keys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}

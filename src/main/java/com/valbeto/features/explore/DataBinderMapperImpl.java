/*
 * Maps the three explore layouts to bindings. Each call turns the resource id into a local
 * constant through INTERNAL_LAYOUT_ID_LOOKUP and checks the root tag against the layout's _0
 * string. It then builds the binding from the views that mapBindings collects, clears their tags
 * and marks all expressions dirty before returning. The screen layout includes the empty-search
 * layout, so its binding holds a nested ContainerBinding from slot 3. Unknown ids return null.
 */
package com.valbeto.features.explore;

import android.util.SparseIntArray;
import com.valbeto.R;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import databinding.names.BindingLocalNames;
import databinding.names.DataBindingLayoutIds;

import ui.search.ListScreenBindingImpl;
import ui.search.TextBindingImpl;
import ui.search.ContainerBinding;
import ui.search.ContainerBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * 1-based because 0 marks a layout id that is absent from the lookup.
   */
  private static final int LAYOUT_FRAGMENTEXPLORE = 1;

  private static final int LAYOUT_ITEMEXPLORE = 2;

  private static final int LAYOUT_LAYOUTSEARCHEMPTY = 3;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_explore, LAYOUT_FRAGMENTEXPLORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_explore, LAYOUT_ITEMEXPLORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_empty, LAYOUT_LAYOUTSEARCHEMPTY);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.item_explore maps to 2 and selects the item case; any other resource
    // id gives 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTEXPLORE: {
          if ("layout/fragment_explore_0".equals(tag)) {
            // sIncludes makes mapBindings bind the included layout itself, so slot 3 holds a
            // binding object rather than a plain view.
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 6,
                ListScreenBindingImpl.sIncludes, ListScreenBindingImpl.sViewsWithIds);
            EditText editText = (EditText) bindings[4];
            ImageView imageView = (ImageView) bindings[5];
            ContainerBinding containerBinding = (ContainerBinding) bindings[3];
            RecyclerView recyclerView = (RecyclerView) bindings[2];
            ListScreenBindingImpl binding = new ListScreenBindingImpl(bindingComponent, view, editText,
                imageView, containerBinding, recyclerView);
            binding.mDirtyFlags = -1L;
            // Links the included binding to this one so it is rebound with the parent.
            binding.setContainedBinding(binding.containerBinding);
            ((CoordinatorLayout) bindings[0]).setTag(null);
            ((RelativeLayout) bindings[1]).setTag(null);
            binding.recyclerView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_explore is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXPLORE: {
          if ("layout/item_explore_0".equals(tag)) {
            // With no ids or includes there is one slot: the root TextView, which is also passed
            // as the bound text view.
            TextView textView = (TextView) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0];
            TextBindingImpl binding = new TextBindingImpl(bindingComponent, view, textView);
            binding.mDirtyFlags = -1L;
            binding.textView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_explore is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEARCHEMPTY: {
          if ("layout/layout_search_empty_0".equals(tag)) {
            // Three slots: the root LinearLayout at 0 and two text views at 1 and 2; only the root
            // goes to the constructor.
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, null,
                ContainerBindingImpl.sViewsWithIds);
            TextView textView2 = (TextView) bindings[2];
            TextView textView1 = (TextView) bindings[1];
            LinearLayout layout = (LinearLayout) bindings[0];
            ContainerBindingImpl binding = new ContainerBindingImpl(bindingComponent, view, layout);
            binding.mDirtyFlags = -1L;
            // Only the root's tag is cleared, since the root is the one view this binding holds.
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for layout_search_empty is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked first because views[0] is read below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No multi-root binding is built: even a known id returns null once the tag check passes.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Tag strings map to global layout ids; a null or unknown tag yields 0.
    Integer tmpVal = DataBindingLayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = BindingLocalNames.localNames.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}

/*
 * Builds data-binding objects for two layouts, listitem_ralmeto and ralmeto_fragment. The static
 * block maps each framework layout id to a local code. getDataBinder(View) converts the id,
 * requires the root's tag to name the layout's _0 variant, collects views with
 * ViewDataBinding.mapBindings, constructs the binding, clears the marker tags and triggers a full
 * rebind. The View[] overload only validates the tag.
 */
package com.valbeto.features.ralmeto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import rashifalbinding.ListItemRalmetoBinding;
import app.databinding3.ListScreenBindingImpl;

import rashifallookup.BR;
import rashifallookup.LayoutIds;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats 0 as a layout this mapper does not build.
   */
  private static final int LAYOUT_LISTITEMRASHIFAL = 1;

  private static final int LAYOUT_RASHIFALFRAGMENT = 2;

  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.listitem_ralmeto, LAYOUT_LISTITEMRASHIFAL);
    layoutIds.put(R.layout.ralmeto_fragment, LAYOUT_RASHIFALFRAGMENT);
  }

  @Override
  public final String convertBrIdToString(int localId) {
    String localVal = BR.keys.get(localId);
    return localVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
      // Example: R.layout.ralmeto_fragment gives 2 and selects the second case, while any other id
      // gives 0 and falls through to return null.
      int localizedLayoutId = layoutIds.get(layoutId);
      if(localizedLayoutId > 0) {
          final Object tag = view.getTag();
          if(tag == null) {
              throw new RuntimeException("view must have a tag");
          } else {
              switch(localizedLayoutId) {
                  case  LAYOUT_LISTITEMRASHIFAL: {
                      if ("layout/listitem_ralmeto_0".equals(tag)) {
                          // Fills 4 slots with the tagged views, with no included layouts or
                          // id-only views. Slot 0 is the root LinearLayout, and slots 1 to 3
                          // become the image, title and subtitle fields in that order.
                          Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null);
                          ListItemRalmetoBinding binding = new ListItemRalmetoBinding(bindingComponent, view,
                                  (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
                          binding.dirtyFlags = -1L;
                          // Tags are cleared only after mapBindings has used them to find the
                          // views; clearing them earlier would leave the slots empty.
                          binding.imageView.setTag(null);
                          ((LinearLayout) bindings[0]).setTag(null);
                          binding.titleView.setTag(null);
                          binding.subtitleView.setTag(null);
                          // setRootTag ties the binding to the root view so it can later be
                          // retrieved from that view, and invalidateAll then schedules the first
                          // full bind of every expression.
                          binding.setRootTag(view);
                          binding.invalidateAll();
                          return binding;
                      }
                      // A tag naming another variant of this layout is rejected with
                      // IllegalArgumentException rather than returning null.
                      throw new IllegalArgumentException(androidx.concurrent.futures.a_2.h(tag,
                              "The tag for listitem_ralmeto is invalid. Received: "));
                  }
                  case  LAYOUT_RASHIFALFRAGMENT: {
                      if ("layout/ralmeto_fragment_0".equals(tag)) {
                          // Six slots are filled, some located through
                          // ListScreenBindingImpl.viewsWithIds. Slot order differs from
                          // constructor order; for example, slot 5 holds the ProgressBar that is
                          // passed second.
                          Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 6, null,
                                  ListScreenBindingImpl.viewsWithIds);
                          ListScreenBindingImpl binding = new ListScreenBindingImpl(bindingComponent, view,
                                  (AppBarLayout) bindings[1], (ProgressBar) bindings[5], (RecyclerView) bindings[4],
                                  (TextView) bindings[3], (MaterialToolbar) bindings[2]);
                          binding.dirtyFlags = -1L;
                          ((ConstraintLayout) bindings[0]).setTag(null);
                          binding.setRootTag(view);
                          binding.invalidateAll();
                          return binding;
                      }
                      throw new IllegalArgumentException(androidx.concurrent.futures.a_2.h(tag,
                              "The tag for ralmeto_fragment is invalid. Received: "));
                  }
              }
          }
      }
    // Reached only when layoutId is not in layoutIds, since each case either returns or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
      if(views == null || views.length == 0) {
          return null;
      }
      // Even for a registered layout, this overload checks only that views[0] has a tag and then
      // returns null.
      int localizedLayoutId = layoutIds.get(layoutId);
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
    Integer tmpVal = LayoutIds.keys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
}

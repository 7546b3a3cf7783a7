/*
 * Maps the five location-selection layouts (city, GPS and rajya screens plus city and rajya list
 * items) to their bindings. getDataBinder turns the resource id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP and requires the root tag to equal the layout's _0 string. For three
 * layouts the view and component go straight to a binding constructor. For the rajya screen and
 * rajya item, a mapBindings array is filled, typed slots go to the constructor, tags are cleared
 * and every expression is marked dirty. Unregistered ids give null.
 */
package com.valbeto.features.locationselection;

import app.databinding5.LocationBrIds;

import app.databinding5.LocationLayoutIds;

import app.locationselection.LocationSelectionBindingImpl;
import app.locationselection.LocationHeaderBindingImpl;
import app.locationselection.LocationListBindingImpl;
import app.locationselection.ItemCityBinding;
import app.locationselection.ItemRajyaBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids 1 to 5 follow the registration order below; 0 is left to mean absent.
   */
  private static final int LAYOUT_FRAGMENTCITYSELECTION = 1;

  private static final int LAYOUT_FRAGMENTGPSSELECTION = 2;

  private static final int LAYOUT_FRAGMENTRAJYASELECTION = 3;

  private static final int LAYOUT_ITEMCITY = 4;

  private static final int LAYOUT_ITEMRAJYA = 5;

  /**
   * Capacity 5 matches the five layouts put in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_city_selection, LAYOUT_FRAGMENTCITYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gps_selection, LAYOUT_FRAGMENTGPSSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rajya_selection, LAYOUT_FRAGMENTRAJYASELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_city, LAYOUT_ITEMCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rajya, LAYOUT_ITEMRAJYA);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example, R.layout.item_city yields 4 and reaches the item city case; an unregistered id
    // gives 0 and returns null without reading the tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCITYSELECTION: {
          if ("layout/fragment_city_selection_0".equals(tag)) {
            // The view and component go straight to the constructor, with no mapBindings call
            // here.
            return new LocationSelectionBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_city_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGPSSELECTION: {
          if ("layout/fragment_gps_selection_0".equals(tag)) {
            return new LocationHeaderBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_gps_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRAJYASELECTION: {
          if ("layout/fragment_rajya_selection_0".equals(tag)) {
            // Eight slots: root CoordinatorLayout at 0, Toolbar at 1, text view at 2,
            // ConstraintLayout at 3, RecyclerView at 4, RelativeLayout at 5, button at 6, progress
            // bar at 7.
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 8, null,
                LocationListBindingImpl.sViewsWithIds);
            RelativeLayout relativeLayout = (RelativeLayout) bindings[5];
            MaterialButton button = (MaterialButton) bindings[6];
            ConstraintLayout constraintLayout = (ConstraintLayout) bindings[3];
            ProgressBar progressBar = (ProgressBar) bindings[7];
            RecyclerView recyclerView = (RecyclerView) bindings[4];
            Toolbar toolbar = (Toolbar) bindings[1];
            MaterialTextView textView = (MaterialTextView) bindings[2];
            LocationListBindingImpl binding = new LocationListBindingImpl(bindingComponent, view, relativeLayout,
                button, progressBar, recyclerView, toolbar, textView);
            // All 64 dirty bits are set, so every expression counts as changed on the first
            // rebind.
            binding.mDirtyFlags = -1L;
            ((CoordinatorLayout) bindings[0]).setTag(null);
            // Only the root tag is cleared, then setRootTag stores this binding on the root view.
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          // A registered layout with a different root tag string throws instead of returning null.
          throw new IllegalArgumentException("The tag for fragment_rajya_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCITY: {
          if ("layout/item_city_0".equals(tag)) {
            return new ItemCityBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for item_city is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRAJYA: {
          if ("layout/item_rajya_0".equals(tag)) {
            // No id table is given, so the four slots come from binding tags alone: root at 0,
            // image views at 1 and 3, text view at 2.
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null);
            ImageView imageView = (ImageView) bindings[1];
            ImageView secondaryImageView = (ImageView) bindings[3];
            MaterialTextView textView = (MaterialTextView) bindings[2];
            ItemRajyaBinding binding = new ItemRajyaBinding(bindingComponent, view, imageView,
                secondaryImageView, textView);
            binding.mDirtyFlags = -1L;
            // Tags are cleared on all four mapped views once mapBindings has read them.
            binding.imageView.setTag(null);
            binding.secondaryImageView.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.textView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_rajya is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Guards the views[0] read below.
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
    // Even a registered id whose first view has a tag returns null from this multi-root path.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LocationLayoutIds.layoutIds.get(tag);
    // A tag absent from the table gives 0, the same as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = LocationBrIds.brIds.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is the only dependency, consulted for layouts this module does not
    // register.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}

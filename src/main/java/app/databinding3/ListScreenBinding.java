/*
 * Abstract binding for a list screen that keeps final references to five views: app bar, toolbar,
 * title text, recycler view and progress bar. The static inflate method inflates the layout and
 * has ViewDataBinding.mapBindings place each view into an array slot using the id-to-index table
 * in ListScreenBindingImpl. It then builds that concrete subclass from those slots.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ListScreenBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final AppBarLayout appBar;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  public final MaterialToolbar toolbar;

  static {
    DEFAULT_VALUE = 0;
  }

  public ListScreenBinding(DataBindingComponent bindingComponent, View root_,
      AppBarLayout appBar, ProgressBar progressBar, RecyclerView recyclerView, TextView titleText,
      MaterialToolbar toolbar) {
    // The 0 tells the base class there are no observable local fields to watch.
    super(bindingComponent, root_, 0);
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  /**
   * Inflates ralmeto_fragment and binds its five views, found by id (ListScreenBindingImpl's
   * VIEW_ID_MAP gives their binding indexes).
   */
  public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflated with attachToRoot false and added by hand below, so view is always the layout root
    // and not the parent; root must be non-null when attachToRoot is true.
    View view = inflater.inflate(com.valbeto.R.layout.ralmeto_fragment, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    // Slots 1 to 5 are filled by matching view ids against VIEW_ID_MAP; for example, the id mapped
    // to 1 becomes appBar in the next call.
    Object[] bindings = ViewDataBinding.mapBindings(null, view, 6, null, ListScreenBindingImpl.VIEW_ID_MAP);
    ListScreenBindingImpl binding = new ListScreenBindingImpl(null, view, (AppBarLayout) bindings[1],
        (ProgressBar) bindings[5], (RecyclerView) bindings[4], (TextView) bindings[3], (MaterialToolbar) bindings[2]);
    binding.setRootTag(view);
    // Marks everything dirty and schedules a rebind, so executeBindings runs at least once.
    binding.invalidateAll();
    return binding;
  }
}

/*
 * Ties one search result tab to its result list and its no-results group; unlike the other
 * bindings it has no bind method, so inflate builds the binding itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valbeto.R;

/** Binding of layout/search_feed_tab_item (one result tab of the search screen). */
public final class SearchFeedTabItemBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final RecyclerView recyclerView;
  /**
   * A Group sets the visibility of all the views it references at once.
   */
  @NonNull public final Group noResultsGroup;

  private SearchFeedTabItemBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull Group noResultsGroup) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.noResultsGroup = noResultsGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFeedTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.search_feed_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The field names differ from the ids: search_results_list becomes recyclerView, and
    // search_no_results_group becomes noResultsGroup.
    return new SearchFeedTabItemBinding((ConstraintLayout) root,
        root.findViewById(R.id.search_results_list), root.findViewById(R.id.search_no_results_group));
  }
}

/*
 * Ties the search screen's views to typed fields. inflate inflates the host layout and hands its
 * root to bind, which looks every view up by id from that root. bind packs the search bar,
 * trending topics, message state and error state into four nested holder objects. Callers reach
 * the toolbar, tabs and pager directly, and the rest through the positional fields of a holder.
 * The holders are plain final-field containers with package-private constructors, so only code in
 * this package builds them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.valbeto.R;

/**
 * Binding of layout/search_feed_view_pager_host (the search screen). Its four sections are bound
 * as their own small holders, whose views the screen reads by position (first ... fifth).
 */
public final class SearchFeedViewPagerHostBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final MaterialToolbar toolbar;
  /** The search bar: first the bar, second the query box, third the search button, fourth the clear button, fifth the view that takes the focus after a search. */
  @NonNull public final SearchSection searchSection;
  /**
   * itemTabs and itemTabViewpager come from item_tabs and item_tab_viewpager; nothing here links
   * the tabs to the pages.
   */
  @NonNull public final TabLayout itemTabs;
  @NonNull public final ViewPager2 itemTabViewpager;
  /** The trending topics: first the section, second the topic list, third its label. */
  @NonNull public final TrendingSection trendingSection;
  /** The message state: first the container, second its image, third the retry button, fourth the message, fifth the title. */
  @NonNull public final StateSection stateContainer;
  /** The error state: first its container. */
  @NonNull public final ErrorSection errorState;

  private SearchFeedViewPagerHostBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar,
      @NonNull SearchSection searchSection, @NonNull TabLayout itemTabs, @NonNull ViewPager2 itemTabViewpager,
      @NonNull TrendingSection trendingSection, @NonNull StateSection stateContainer, @NonNull ErrorSection errorState) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.searchSection = searchSection;
    this.itemTabs = itemTabs;
    this.itemTabViewpager = itemTabViewpager;
    this.trendingSection = trendingSection;
    this.stateContainer = stateContainer;
    this.errorState = errorState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFeedViewPagerHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent supplies layout parameters, then added only when
    // attachToParent is true; a null parent then fails.
    View root = inflater.inflate(R.layout.search_feed_view_pager_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFeedViewPagerHostBinding bind(@NonNull View rootView) {
    // All lookups start at the root rather than at each section, so the views of a section are
    // found anywhere in the tree and a repeated id binds the first match. Each view is cast to the
    // parameter type it is passed as, so a wrong type throws.
    return new SearchFeedViewPagerHostBinding(
        (LinearLayout) rootView,
        rootView.findViewById(R.id.search_toolbar),
        new SearchSection(rootView.findViewById(R.id.search_section), rootView.findViewById(R.id.search_edit_text),
            rootView.findViewById(R.id.search_button), rootView.findViewById(R.id.search_clear),
            rootView.findViewById(R.id.search_focus_holder)),
        rootView.findViewById(R.id.item_tabs),
        rootView.findViewById(R.id.item_tab_viewpager),
        new TrendingSection(rootView.findViewById(R.id.trending_section), rootView.findViewById(R.id.trending_list),
            rootView.findViewById(R.id.trending_label)),
        new StateSection(rootView.findViewById(R.id.state_container), rootView.findViewById(R.id.state_image),
            rootView.findViewById(R.id.state_retry), rootView.findViewById(R.id.state_message),
            rootView.findViewById(R.id.state_title)),
        new ErrorSection(rootView.findViewById(R.id.error_state)));
  }

  /**
   * The search bar views; fifth is typed only as View, so any view may fill it.
   */
  public static final class SearchSection {
    @NonNull public final LinearLayout first;
    @NonNull public final EditText second;
    @NonNull public final ImageView third;
    @NonNull public final ImageView fourth;
    @NonNull public final View fifth;

    SearchSection(LinearLayout first, EditText second, ImageView third, ImageView fourth, View fifth) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
    }
  }

  /**
   * second is a RecyclerView, so it shows nothing until the caller sets an adapter and a layout
   * manager.
   */
  public static final class TrendingSection {
    @NonNull public final LinearLayout first;
    @NonNull public final RecyclerView second;
    @NonNull public final TextView third;

    TrendingSection(LinearLayout first, RecyclerView second, TextView third) {
      this.first = first;
      this.second = second;
      this.third = third;
    }
  }

  /**
   * The message state views are held apart from ErrorSection, so the two states are separate views
   * that can be shown or hidden independently.
   */
  public static final class StateSection {
    @NonNull public final LinearLayout first;
    @NonNull public final ImageView second;
    @NonNull public final Button third;
    @NonNull public final TextView fourth;
    @NonNull public final TextView fifth;

    StateSection(LinearLayout first, ImageView second, Button third, TextView fourth, TextView fifth) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
    }
  }

  /**
   * Wraps a single FrameLayout so the error state is reached like the other sections, through
   * first.
   */
  public static final class ErrorSection {
    @NonNull public final FrameLayout first;

    ErrorSection(FrameLayout first) {
      this.first = first;
    }
  }
}

package app.databinding3;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds the five views of the list layout; no binding variables are declared here.
 */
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
    // Zero observed local fields, so field-change callbacks never apply.
    super(bindingComponent, root_, 0);
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }
}

/*
 * Binds city_item_layout's root and its cityName text view: inflate creates the row and passes it
 * to bind, which looks the child up by id and wraps both in one object.
 */
package citylist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbeto.R;

/**
 * View binding of city_item_layout: one row of the city list, showing the city name.
 */
public final class CityItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cityName;

  private CityItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView cityName) {
    this.rootView = rootView;
    this.cityName = cityName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the parent only supplies layout params; the view is
    // added to the parent by hand below when asked.
    View root = inflater.inflate(R.layout.city_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityItemLayoutBinding bind(@NonNull View rootView) {
    TextView cityName = ViewBindings.findChildViewById(rootView, R.id.cityName);
    // A layout without a cityName child fails here at once, with the id's resource name in the
    // message, rather than later through a null view.
    if (cityName == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cityName));
    }
    return new CityItemLayoutBinding((FrameLayout) rootView, cityName);
  }
}

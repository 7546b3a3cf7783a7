/*
 * Abstract data binding for one list item that holds an icon view, a title text view and a
 * description text view, plus an entity field.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valbeto.features.ralmeto.data.datasource.models.RalmetoInfoEntity;

/**
 * Binding for a single item view; the concrete subclass applies mRalmetoInfo to the three views.
 */
public abstract class RalmetoItemBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  /**
   * Null until something assigns it.
   */
  public RalmetoInfoEntity mRalmetoInfo;

  public final ImageView ralmetoIcon;

  public final TextView titleText;

  public final TextView descriptionText;

  static {
    DEFAULT_VALUE = 0;
  }

  public RalmetoItemBinding(DataBindingComponent bindingComponent, View root_,
      ImageView ralmetoIcon, TextView titleText, TextView descriptionText) {
    // Zero observable local fields are registered with the base class.
    super(bindingComponent, root_, 0);
    this.ralmetoIcon = ralmetoIcon;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  public abstract void setRalmetoInfo(RalmetoInfoEntity ralmetoInfo);
}

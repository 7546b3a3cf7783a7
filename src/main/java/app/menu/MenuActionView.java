/*
 * Action-bar button that mirrors a MenuItem. setMenuItem makes this view the item's action view
 * when it has none, then shows the item's icon or, if there is no icon, its title. setVisible and
 * setEnabled update both the item and the view. Clicks go to a listener set separately, and a long
 * press shows the title as a toast placed relative to the view.
 */
package app.menu;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MenuActionView extends FrameLayout {

  @NonNull public final TextView titleView;
  @NonNull public final ImageView iconView;
  @Nullable public MenuItem menuItem;
  @Nullable public MenuItem.OnMenuItemClickListener clickListener;

  public MenuActionView(@NonNull Context context) {
    // Uses the theme's actionButtonStyle so this view looks like other action bar buttons.
    super(context, null, android.R.attr.actionButtonStyle);
    setClickable(true);
    setLongClickable(true);

    int maxWidth = getResources().getDimensionPixelSize(2131165266);
    int margin = getResources().getDimensionPixelSize(2131165265);
    // Child width is one dimension minus another; both children share these centered params and
    // overlap in the frame.
    int width = maxWidth - (margin);
    LayoutParams params = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT,
        Gravity.CENTER);

    titleView = new TextView(context);
    iconView = new ImageView(context);
    titleView.setDuplicateParentStateEnabled(true);
    iconView.setDuplicateParentStateEnabled(true);
    addView(titleView, params);
    addView(iconView, params);
  }

  @Nullable public MenuItem getMenuItem() {
    return menuItem;
  }

  public void setMenuItem(@NonNull MenuItem item) {
    // Passing the same item again does nothing, so later icon or title changes on it are not
    // picked up this way.
    if (menuItem != item) {
      menuItem = item;
      View actionView = menuItem.getActionView();

      /*
       * If the menu item has no action view, use the current view as its action view
       */
      if (actionView == null) {
        menuItem.setActionView(this);
        actionView = this;
      }

      /*
       * Display appropriate information if we are responsible for creating the
       * action view
       */
      if (actionView == this) {
        // Calls super directly so the item's own enabled state is not written back to it.
        super.setEnabled(menuItem.isEnabled());
        setVisible(menuItem.isVisible());
        // The icon takes priority, and the title view then stays empty; with neither, both views
        // remain unchanged.
        if (menuItem.getIcon() != null) {
          iconView.setImageDrawable(menuItem.getIcon());
        } else if (menuItem.getTitle() != null) {
          titleView.setText(menuItem.getTitle());
        }
      }
    }
  }

  public void setOnMenuItemClick(MenuItem.OnMenuItemClickListener listener) {
    clickListener = listener;
  }

  public void setVisible(boolean visible) {
    if (menuItem != null) {
      menuItem.setVisible(visible);
    }
    setVisibility(visible ? VISIBLE : GONE);
  }

  @Override public void setEnabled(boolean isEnabled) {
    if (menuItem != null) {
      menuItem.setEnabled(isEnabled);
    }
    super.setEnabled(isEnabled);
  }

  @Override public final boolean performClick() {
    if (clickListener != null) {
      // The listener gets the current item, which is null if setMenuItem was never called.
      clickListener.onMenuItemClick(menuItem);
    }
    return super.performClick();
  }

  @Override public final boolean performLongClick() {
    // Only a non-empty title shows the toast; the super call runs either way.
    if (menuItem != null && !TextUtils.isEmpty(menuItem.getTitle())) {
      int location[] = new int[2];
      Rect visibleSize = new Rect();
      getLocationOnScreen(location);
      getWindowVisibleDisplayFrame(visibleSize);
      Context context = getContext();
      int width = getWidth();
      int height = getHeight();
      int y = location[1] + height / 2; // Y location of the middle of this view
      int actionBarHeight = visibleSize.height(); // Height of the visible window frame
      int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
      Toast cheatSheet = Toast.makeText(context, menuItem.getTitle(), Toast.LENGTH_SHORT);
      // Example: a view at x=900, y=100 with width 80 and height 40 has its middle at y=120, which
      // is less than a frame height of 1800. On a 1080-wide screen the end offset is
      // 1080-900-40=140, which puts the toast's end edge at the view's center in left-to-right
      // layouts.
      if (y < actionBarHeight) {
        // Middle of this view lies inside the visible frame: show the text at the top end, below this view.
        cheatSheet.setGravity(Gravity.TOP | Gravity.END, screenWidth - location[0] - width / 2,
            height);
      } else {
        // Otherwise show the text centered at the bottom.
        cheatSheet.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, height);
      }
      cheatSheet.show();
    }
    return super.performLongClick();
  }
}

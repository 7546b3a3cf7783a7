/*
 * A single callback receives every click of a layout, and the id tells the clicks apart.
 */
package app.ui.callback;

import android.view.View;

/**
 * Click callback of the data-binding layouts: the id tells which view of the layout was clicked.
 */
public interface ClickHandler {
    void onClick(int id, View view);
}

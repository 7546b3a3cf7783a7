/*
 * A callback that takes an int index together with a View.
 */
package app.ui.listener2;

import android.view.View;

public interface IndexedViewConsumer {
    void accept(int index, View view);
}

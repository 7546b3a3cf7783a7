package app.feed.components;

import android.view.View;

/**
 * Provides a view.
 */
public interface ViewProvider {

    /**
     * Root view that the other holder interfaces extend.
     */
    View getItemView();
}

package app.feed.components

import android.view.View

/**
 * Provides a view.
 */
interface ViewProvider {

    /**
     * Root view that the other holder interfaces extend.
     */
    val itemView: View
}

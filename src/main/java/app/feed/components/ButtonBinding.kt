/*
 * Pairs an inflated row view with its button for ButtonFullHolder to bind.
 */
package app.feed.components

import android.view.View
import android.widget.Button

data class ButtonBinding(
    override val itemView: View,
    val button: Button,
) : ViewProvider {
    override fun toString(): String = "ViewBinding(itemView=$itemView, button=$button)"
}

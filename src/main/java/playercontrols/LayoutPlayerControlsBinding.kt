/*
 * Binds a FrameLayout whose child is the media3 PlayerControlView, found by media3's own id.
 */
package playercontrols

import android.view.View
import android.widget.FrameLayout
import androidx.media3.ui.PlayerControlView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.valbeto.R

/** View binding of layout/layout_player_controls (the video preview's centre controls). */
class LayoutPlayerControlsBinding(
    private val rootView: FrameLayout,
    val exoController: PlayerControlView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /** A missing child names itself in the exception. */
        @JvmStatic
        fun bind(view: View): LayoutPlayerControlsBinding {
            // The id comes from the media3 ui library's R, not the app's, so the layout must give
            // the controller exactly that id.
            val id = androidx.media3.ui.R.id.exo_controller
            val controller = ViewBindings.findChildViewById<PlayerControlView>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
            // A root that is not a FrameLayout throws ClassCastException here.
            return LayoutPlayerControlsBinding(view as FrameLayout, controller)
        }
    }
}

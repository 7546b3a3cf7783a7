/*
 * Wraps a player controller view so callers reach its controls through controlView; bind only
 * wraps the view and looks nothing up.
 */
package app.ui.actions

import android.view.View

/** Binding of a row player's controller view (exo_controller): controlView holds the control buttons. */
class PlayerControllerBinding(val controlView: View) {
    companion object {
        fun bind(view: View): PlayerControllerBinding = PlayerControllerBinding(view)
    }
}

/*
 * Hides one of the card's views when an animation ends; the controller and animation id are fixed
 * at construction.
 */
package app.ui.actions

import android.view.View
import android.view.animation.Animation

class HideOnEndListener(
    val controller: CardViewHolder,
    val animationId: Int,
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) {
        // Id 0 selects the forward/rewind label and any other id the play button, so unknown ids
        // fall back to hiding the play button.
        val view = when (animationId) {
            0 -> controller.binding.tvForwardRewind
            else -> controller.binding.imgBtnPlay
        }
        view.setVisibility(View.GONE)
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
    }

}

/*
 * Ties a LoaderView's animation to its progress callback. On start it reveals the bar's colour
 * view and calls onStartProgress, on end it calls advance, and repeats are ignored.
 */
package app.animation

import android.view.View
import android.view.animation.Animation

/**
 * The animation listener of a LoaderView bar (the role of the R8-merged ResetAnimationListener
 * kind 2, built with the bar): the bar shows its fill when its animation starts and tells its
 * progress callback that it started, then that it finished.
 */
class LoaderAnimationListener(private val loaderView: LoaderView) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        // When colorView or callback is null, that step is skipped.
        loaderView.colorView?.visibility = View.VISIBLE
        loaderView.callback?.onStartProgress()
    }

    override fun onAnimationEnd(animation: Animation) {
        loaderView.callback?.advance()
    }

    override fun onAnimationRepeat(animation: Animation) = Unit
}

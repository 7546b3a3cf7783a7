/*
 * Routes animator callbacks to one of several targets chosen by an integer kind, so one listener
 * class serves many components. Each kind casts target to a fixed type, and a mismatched pair
 * throws ClassCastException when the callback fires. Most kinds act only on end. Kinds 2 and 3
 * also handle start, and only kind 2 handles cancel.
 */
package ui.animation

import motion.AnimationHelper
import motion.Notifier
import delivery.DeliveryListener
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.balloon.BalloonProvider
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import reveal.RevealController
import ui.chip.ChipAnimator

/**
 * Kinds 0 to 8 select explicit branches. Any other value treats target as a BalloonProvider and
 * invokes it on end.
 */
class AnimatorCallbackAdapter(val target: Any, val kind: Int) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                target as HideBottomViewOnScrollBehavior<*>
                target.h = null
            }

            1 -> {
                target as BottomSheetBehavior<*>
                // Calls r(5), then requests layout on the referenced view only when the reference
                // and the view it holds are both non-null.
                target.r(5)
                if (target.s0 != null && target.s0.get() != null) {
                    (target.s0.get() as View).requestLayout()
                }
            }

            2 -> {
                target as AnimationHelper
                target.onEnd()
            }

            3 -> {
                target as Notifier
                target.state = 0
                target.currentAnimator = null
            }

            4 -> {
                target as ChipAnimator
                // Clears the field only if it still points at this animator, so an animator
                // assigned since then is kept.
                if (target.animator == animation) {
                    target.animator = null
                }
            }

            5 -> {
                target as DeliveryListener<*>
                target.view.translationY = 0f
                target.setOffset(0f)
            }

            6 -> {
                target as SideSheetBehavior<*>
                target.f(5)
                if (target.N != null && target.N.get() != null) {
                    (target.N.get() as View).requestLayout()
                }
            }

            7 -> {
                target as RevealController
                // prepare runs before target.animator starts, chaining that animation off this
                // one's end.
                target.prepare()
                target.animator.start()
            }

            8 -> {
                target as ExpandableTransformationBehavior<*>
                target.b = null
            }

            else -> {
                super.onAnimationEnd(animation)
                (target as BalloonProvider).invoke()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            2 -> (target as AnimationHelper).onCancel()
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            2 -> (target as AnimationHelper).onStart(animation)
            3 -> {
                target as Notifier
                target.controller.show(0, false)
                // state is set to 2 on start and back to 0 on end, and currentAnimator is set and
                // cleared to match.
                target.state = 2
                target.currentAnimator = animation
            }

            else -> super.onAnimationStart(animation)
        }
    }
}

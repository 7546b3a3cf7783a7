/*
 * Starts an animation on a balloon's content view. A mode-0 instance only posts a mode-1 copy of
 * itself to the main looper, and the mode-1 run does the work. It loads balloon.b.animationResId
 * when that is set. Otherwise it picks a resource from balloon.b.overlayType and, for some overlay
 * types, from balloon.b.placement and balloon.b.showArrow, then starts it on balloon.c_2.c_2.
 */
package app.balloon

import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import app.callbacks2.NoWhenBranchException
import com.skydoves.balloon.Balloon

class BalloonAnimationRunnable(val balloon: Balloon, val mode: Int) : Runnable {

    override fun run() {
        val balloon = balloon
        // Any mode other than 0 behaves as mode 1.
        when (mode) {
            0 -> {
                // Posting with zero delay runs the work on the main thread once the looper reaches
                // this message, instead of inline in the caller.
                Handler(Looper.getMainLooper()).postDelayed(
                    BalloonAnimationRunnable(balloon, 1),
                    0
                )
            }
            else -> {
                // Int.MIN_VALUE marks no custom resource; any other value is loaded as is, and the
                // overlay type is then ignored.
                val animationResId = balloon.b.animationResId
                val animation =
                    if (animationResId != Int.MIN_VALUE) {
                        AnimationUtils.loadAnimation(balloon.a, animationResId)
                    } else {
                        // Anim resource chosen by the overlay type and, where needed, the placement
                        var animation: Animation? = null
                        // Ordinals other than 1, 2 and 3 leave animation null, so nothing is
                        // started; for example ordinal 0 skips the view.
                        when (balloon.b.overlayType.ordinal) {
                            1 -> {
                                val resId =
                                    if (balloon.b.showArrow) {
                                        // Placement ordinals 0 to 3 each map to their own
                                        // resource; any other ordinal throws
                                        // NoWhenBranchException.
                                        when (balloon.b.placement.ordinal) {
                                            0 -> 2130771989
                                            1 -> 2130771985
                                            2 -> 2130771988
                                            3 -> 2130771987
                                            else -> throw NoWhenBranchException()
                                        }
                                    } else {
                                        // Without an arrow, one resource serves every placement.
                                        2130771986
                                    }
                                animation = AnimationUtils.loadAnimation(balloon.a, resId)
                            }
                            2 -> {
                                val resId =
                                    when (balloon.b.placement.ordinal) {
                                        0 -> 2130771996
                                        1 -> 2130771993
                                        2 -> 2130771995
                                        3 -> 2130771994
                                        else -> throw NoWhenBranchException()
                                    }
                                animation = AnimationUtils.loadAnimation(balloon.a, resId)
                            }
                            3 -> {
                                val resId = 2130771982
                                animation = AnimationUtils.loadAnimation(balloon.a, resId)
                            }
                        }
                        animation
                    }
                // The cast throws ClassCastException if balloon.c_2.c_2 is not a FrameLayout.
                animation?.run {
                    (balloon.c_2.c_2 as FrameLayout).startAnimation(this)
                }
            }
        }
    }
}

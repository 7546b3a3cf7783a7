/*
 * When the popup window is dismissed, cancels, resets and detaches any animation on
 * balloon.c_2.c_2, then calls balloon.c. The cast throws if that view is not a FrameLayout.
 */
package app.balloon

import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.PopupWindow
import com.skydoves.balloon.Balloon

class BalloonDismissListener(val balloon: Balloon) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        val balloonContent: View = balloon.c_2.c_2 as FrameLayout
        val animation: Animation? = balloonContent.animation
        if (animation != null) {
            animation.cancel()
            animation.reset()
        }
        balloonContent.clearAnimation()
        balloon.c()
    }

}

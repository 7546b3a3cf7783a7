/*
 * On a click, calls balloon.c when the matching flag on balloon.b is set: dismissOnOutsideTouch
 * for mode 0, dismissOnInsideTouch for every other mode.
 */
package app.balloon

import android.view.View
import com.skydoves.balloon.Balloon

class BalloonClickListener(val balloon: Balloon, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val balloon = balloon
        when (mode) {
            0 -> {
                if (balloon.b.dismissOnOutsideTouch) {
                    balloon.c()
                }
            }
            else -> {
                if (balloon.b.dismissOnInsideTouch) {
                    balloon.c()
                }
            }
        }
    }
}

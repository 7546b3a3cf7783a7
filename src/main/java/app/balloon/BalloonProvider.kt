/*
 * Returns a value that depends on mode. Mode 0 gives a new BalloonDismissRunnable, mode 1 gives
 * the shared HideBanner, and any other mode tears the balloon down and returns Unit.
 */
package app.balloon

import android.content.Context
import android.os.Handler
import com.skydoves.balloon.Balloon

class BalloonProvider(val balloon: Balloon, val mode: Int) : () -> Any? {

    override fun invoke(): Any? =
        when (mode) {
            0 -> BalloonDismissRunnable(this.balloon)
            1 -> {
                val context = this.balloon.a
                var instance = HideBanner.instance
                // Checked twice: the second read, inside the lock, stops two threads from each
                // creating a HideBanner.
                if (instance == null) {
                    synchronized(HideBanner) {
                        instance = HideBanner.instance
                        if (instance == null) {
                            instance = HideBanner()
                            HideBanner.instance = instance
                            context.getSharedPreferences("com.skydoves.balloon", Context.MODE_PRIVATE)
                        }
                    }
                }
                instance
            }
            else -> {
                // Sets f to false, calls dismiss on d and e, then removes the
                // BalloonDismissRunnable in i from the Handler in h.
                this.balloon.run {
                    f = false
                    d.dismiss()
                    e.dismiss()
                    (h.value as Handler).removeCallbacks(
                        (i.value as BalloonDismissRunnable)
                    )
                }
            }
        }
}

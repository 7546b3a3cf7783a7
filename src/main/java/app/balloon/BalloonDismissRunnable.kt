/*
 * A Runnable whose run only calls c on the balloon it was given.
 */
package app.balloon

import com.skydoves.balloon.Balloon

class BalloonDismissRunnable(val balloon: Balloon) : Runnable {

    override fun run() {
        balloon.c()
    }
}

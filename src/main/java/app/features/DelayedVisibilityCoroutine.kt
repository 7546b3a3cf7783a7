/*
 * Suspends for ten seconds, then shows the fragment's delayed view; if the caller is cancelled
 * during the delay, the view stays unchanged.
 */
package app.features

import android.view.View
import com.valbeto.loginprofilepreferences.ui.LoginFlowControllerFragment
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

class DelayedVisibilityCoroutine(private val fragment: LoginFlowControllerFragment) {
    suspend fun execute() {
        val inSeconds = TimeUnit.SECONDS.toMillis(10)
        delay(inSeconds)
        fragment.binding.delayedView.visibility = View.VISIBLE
    }
}

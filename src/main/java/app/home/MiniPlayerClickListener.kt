/*
 * Handles taps on mini player controls: both types hide the mini player container and clear
 * isPlayerPrepared, and type 0 also stops the podcast through the activity.
 */
package app.home

import android.view.View
import androidx.core.view.isVisible
import app.facebook.MiniPlayerBinding
import com.valbeto.ui.MainActivity

internal class MiniPlayerClickListener(
    private val miniPlayerBinding: MiniPlayerBinding,
    private val activity: MainActivity,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val v = activity
                val b = miniPlayerBinding

                b.miniPlayerContainer.isVisible = false
                // With isPlayerPrepared false, NavDestinationListener keeps the mini player hidden
                // on later destination changes.
                v.podcastPlayViewModel.isPlayerPrepared = false
                v.stopPodcast()
            }

            else -> {
                val v = activity
                val b = miniPlayerBinding

                b.miniPlayerContainer.isVisible = false
                v.podcastPlayViewModel.isPlayerPrepared = false
            }
        }
    }
}

/*
 * Routes clicks on the full podcast screen to navigation, the play toggle, opening the story, or
 * seeking. The action is chosen by the viewId fixed at construction, not by the clicked view. Seek
 * actions launch the player command in the view model's scope and record the analytics event right
 * away, without waiting for the command to finish.
 */
package app.podcast.player

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.player.PlayerCommands
import com.valbeto.podcast.ui.PodcastFullFragment
import kotlinx.coroutines.launch

internal class PodcastClickListener(
    private val fragment: PodcastFullFragment,
    private val viewId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The view argument is never read, so one instance acts the same on whichever view it is
        // set.
        when (viewId) {
            // viewId picks the action, as PodcastFullFragment wires it: 0 back, 1 play/pause,
            // 2 and 3 (description, category) open the story, 4 seek forward, any other value
            // seek backward.
            0 -> fragment.findNavController().navigateUp()

            1 -> fragment.onToggleClicked()

            2 -> fragment.openNewsDetail()
            3 -> fragment.openNewsDetail()

            4 -> {
                val viewModel = fragment.getViewModel()
                // launch returns at once, so the tracking below runs before the seek has been
                // handled and reads the increment from the player, not from the command.
                viewModel.viewModelScope.launch {
                    viewModel.mediaPlayServiceHandler.handleControlCommand(PlayerCommands.seekForward)
                }

                // The increment is in milliseconds and integer division gives whole seconds,
                // truncated: 15000 logs 15 and 10500 logs 10.
                viewModel.trackSeekForward(
                    deeplinkData = fragment.getPodcastDeepLinkData(),
                    method = "Seek Button",
                    seekLength = viewModel.mediaPlayServiceHandler.player.seekForwardIncrement / 1000
                )
            }

            else -> {
                val viewModel = fragment.getViewModel()
                viewModel.viewModelScope.launch {
                    viewModel.mediaPlayServiceHandler.handleControlCommand(PlayerCommands.seekBack)
                }

                // As with forward, the length is the player's configured back increment in whole
                // seconds, logged as a positive number.
                viewModel.trackSeekBackward(
                    deeplinkData = fragment.getPodcastDeepLinkData(),
                    method = "Seek Button",
                    seekLength = viewModel.mediaPlayServiceHandler.player.seekBackIncrement / 1000
                )
            }
        }

    }
}

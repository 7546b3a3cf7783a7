/*
 * Builds the playback commands for the item at a position and its neighbours within windowSize.
 * With position 5 and windowSize 1 the list is RELEASE for 3 and 7, PREPARE for 4, 5 and 6, PAUSE
 * for 4 and 6, then PLAY for 5, in that order. Indices are not clamped, so position 0 yields -2
 * and -1.
 */
package app.video.state

import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import videofeed.items.ItemChanged
import videofeed.items.PlayMode
import videofeed.items.PlaybackStateHolder

class VideoFeedItemsBuilder(
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Int, List<ItemChanged>>(
    dispatcher
) {

    // Number of neighbouring items on each side of the playing position
    val windowSize = 1

    override suspend fun execute(position: Int): List<ItemChanged> {
        val releaseHolder = PlaybackStateHolder(PlayMode.RELEASE)
        val prepareHolder = PlaybackStateHolder(PlayMode.PREPARE)
        val playHolder = PlaybackStateHolder(PlayMode.PLAY)
        val stopHolder = PlaybackStateHolder(PlayMode.PAUSE)

        // This is the first index of the prepare window; the release targets lie one beyond each
        // end.
        val startItemReleaseIndex = position - windowSize
        val endItemPrepareIndex = position + windowSize

        val itemsToRelease =
            arrayOf(startItemReleaseIndex - 1, endItemPrepareIndex + 1).map { index ->
                ItemChanged(index, releaseHolder)
            }
        val itemsPrepareIndexRange = startItemReleaseIndex..endItemPrepareIndex
        val itemsToPrepare = itemsPrepareIndexRange.map { index ->
            ItemChanged(index, prepareHolder)
        }

        val itemsToStop =
            itemsPrepareIndexRange.filter { it != position }.map { index ->
                ItemChanged(index, stopHolder)
            }
        val itemToPlay = ItemChanged(position, playHolder)

        // The capacity is exact: 2 + (2w+1) + 2w + 1, which is 8 for a windowSize of 1.
        return ArrayList<ItemChanged>(itemsToRelease.size + itemsToPrepare.size + itemsToStop.size + 1).apply {
            addAll(itemsToRelease)
            addAll(itemsToPrepare)
            addAll(itemsToStop)
            add(itemToPlay)
        }
    }
}

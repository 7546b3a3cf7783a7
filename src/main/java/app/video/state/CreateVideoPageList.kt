/*
 * Builds one ItemChanged per page from position minus count to position plus count, all sharing
 * one PlaybackStateHolder. With count 1 and position 5, that gives pages 4, 5 and 6.
 */
package app.video.state

import videofeed.items.ItemChanged
import videofeed.items.PlaybackStateHolder
import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

internal class CreateVideoPageList(
  dispatcher: CoroutineDispatcher,
) : SuspendUseCase<VideoStatePageChangeRequest, List<ItemChanged>>(dispatcher) {

  val count: Int = 1

  override suspend fun execute(param: VideoStatePageChangeRequest): List<ItemChanged> {
    val videoState = PlaybackStateHolder(param.videoState)
    val centerIndex = param.position
    val itemRange = centerIndex - count..centerIndex + count
    return itemRange.map { ItemChanged(it, videoState) }
  }
}

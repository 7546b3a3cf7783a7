/*
 * Marks a story as read or unread in the news feed repository, then records the same story id and
 * flag in the persistent widget repository as an article click.
 */
package com.valbeto.features.newsfeed.feed.domain

import com.valbeto.features.newsfeed.feed.repository.NewsFeedRepository
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.PersistentWidgetLocalRepository
import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.SuspendUseCase

class MarkStoryReadUseCase(
    private val newsFeedRepository: NewsFeedRepository,
    private val persistentWidgetLocalRepository: PersistentWidgetLocalRepository,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<MarkStoryReadUseCase.Param, Unit>(dispatcher) {

    override suspend fun execute(param: Param) {
        // The widget update runs inside also, after markNewsStoryRead returns; if that call
        // throws, the widget is not updated.
        newsFeedRepository.markNewsStoryRead(param.storyId, param.hadRead, param.lastModifiedTimeStamp).also {
            persistentWidgetLocalRepository.ringClickedForArticleVideo(
                param.storyId, param.hadRead, "ARTICLE"
            )
        }
    }

    data class Param(val storyId: Long, val hadRead: Boolean, val lastModifiedTimeStamp: Long?)
}

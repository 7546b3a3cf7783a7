/*
 * Handles a tap on a ring in the persistent widget. When the ring has non-blank action data, it
 * records telemetry and posts an internal navigation intent built from that data. It then marks
 * the ring as read through a use case. A ring with null or blank action data is only logged.
 */
package com.valbeto.features.newsfeed.feed.ui

import app.base.Event
import app.registry3.DeepLinks
import logging.logD
import com.valbeto.libraries.newscommonmodels.models.PersistentWidgetRing
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.domain.Param
import kotlinx.coroutines.CoroutineScope

internal class PersistentRingClickAction(
    private val ringData: PersistentWidgetRing,
    private val viewModel: NewsFeedViewModel,
    private val index: Int,
    private val widgetId: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ringData.let { ring ->
            logD { "RING : clicked, hasActionData:${ring.actionData?.isNotBlank()}" }
            ring.actionData?.let { actionData ->
                if (actionData.isNotBlank()) {

                    viewModel.newsFeedTelemetry.trackPersistentWidgetClicked(index, widgetId, ring)

                    // The action data is passed on as metadata JSON. The source joins widget id
                    // and ring id, so widget w1 and ring r2 give "Persistent Widget_w1_r2", and a
                    // null widgetId prints as "null".
                    val deepLinkIntent = DeepLinks.internalNavIntent(
                        dbMetaDataJson = actionData,
                        source = "Persistent Widget_${widgetId}_${ring.id}"
                    )
                    // This uses postValue, not a direct value assignment like the other actions.
                    viewModel._navigationIntentLiveData.postValue(Event(deepLinkIntent))

                    // The read mark carries the ring's modified time, or null when the ring has
                    // none.
                    viewModel.persistentWidgetRingClickedUseCase(
                        Param(
                            ringId = ring.id,
                            hadRead = true,
                            lastModifiedTimeStamp = ring.ringModifiedTime?.time
                        )
                    )
                }
            }
        }
    }
}

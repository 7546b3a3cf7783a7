/*
 * Lets a plugin handle track, identify, screen, group and alias events in separate methods. Each
 * method passes the event on unchanged by default, so an implementer overrides only the kinds it
 * needs.
 */
package platform

import com.segment.analytics.kotlin.core.AliasEvent
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.GroupEvent
import com.segment.analytics.kotlin.core.IdentifyEvent
import com.segment.analytics.kotlin.core.ScreenEvent
import com.segment.analytics.kotlin.core.TrackEvent

/**
 * A plugin that handles each kind of event on its own; execute hands every event to the method
 * of its kind.
 */
interface DeliveryListener : Plugin {
    fun track(event: TrackEvent): TrackEvent? = event

    fun identify(event: IdentifyEvent): IdentifyEvent? = event

    fun screen(event: ScreenEvent): ScreenEvent? = event

    fun group(event: GroupEvent): GroupEvent? = event

    fun alias(event: AliasEvent): AliasEvent? = event

    /**
     * flush and reset do nothing by default, so an implementer need not override them.
     */
    fun flush() {}

    fun reset() {}

    /**
     * Any other BaseEvent subtype passes through untouched; a null returned by a handler drops the
     * event.
     */
    override fun execute(event: BaseEvent): BaseEvent? =
        when (event) {
            is TrackEvent -> track(event)
            is IdentifyEvent -> identify(event)
            is ScreenEvent -> screen(event)
            is GroupEvent -> group(event)
            is AliasEvent -> alias(event)
            else -> event
        }
}

/*
 * Holders that implement it receive both the item and its payload list, so they can skip a full
 * rebind.
 */
package app.screen3

/**
 * A view holder that can rebind part of an item from payloads instead of a full bind.
 */
interface AdapterViewHolder<T> {
    /** The payload keys this holder can apply; other payloads lead to a full bind. */
    val supportedKeys: Set<EventType>

    fun bindWith(data: T, payloads: List<AdapterPayload>, position: Int)
}

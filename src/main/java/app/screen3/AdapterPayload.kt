/*
 * Contract for change payloads, each naming one EventType as its key.
 */
package app.screen3

/**
 * A partial-change payload passed to notifyItemChanged; the adapter hands it only to a holder whose
 * supportedKeys contain its key.
 */
interface AdapterPayload {
    val key: EventType
}

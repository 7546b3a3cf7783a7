/*
 * The kinds of change an extra row reports through FooterManager's notifier, which pairs each one
 * with the row's shown position.
 */
package app.adapter

/**
 * How an extra row (header or footer) changed, so the adapter can send the matching notify call.
 */
enum class RowState {
    REMOVED,
    INSERTED,
    CHANGED,
}

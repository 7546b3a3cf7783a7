/*
 * Holds one snapshot of the e-paper list screen's visibility flags, its message text and a
 * one-shot scroll-to-top event.
 */
package epaper.ui

import app.base.Event

data class EpaperUiState(
    val showRetryLayout: Boolean,
    val showNoCitySelected: Boolean = false,
    val showNoCityAvailable: Boolean = false,
    val showMsgLayout: Boolean,
    val showMsg: String,
    val showLoading: Boolean,
    val showView: Boolean,
    // The default event starts out already consumed
    val scrollToTop: Event<Boolean> = Event(false).also { it.getContentIfNotHandled() },
)

package app.factory

import app.base.Event

/**
 * Scanner state carrying a scanner state event.
 */
internal data class ShowData(
    val scannerStateEvent: Event<ScannerState>,
) : RewardsHolderBase()

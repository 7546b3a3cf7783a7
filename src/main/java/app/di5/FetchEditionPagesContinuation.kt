/*
 * Requests the current time for an edition and collects the resulting flow with a
 * PaymentFlowCollector.
 */
package app.di5

import app.epaper3.CurrentTimeRequestInfo
import app.flow.PaymentFlowCollector

internal suspend fun EpaperViewModel.fetchEditionPages(
    title: String,
    editionId: Int,
    date: String?,
) {
    // When publishedDate is null, no request is made; a null date becomes an empty string in the
    // request, but stays null for the collector.
    publishedDate?.let { savedTime ->
        getCurrentTimeUseCase(
            CurrentTimeRequestInfo(
                edition = editionId,
                title = title,
                id = savedTime,
                date = date ?: ""
            )
        ).collect(PaymentFlowCollector(this, title, date, savedTime, 1))
    }
}

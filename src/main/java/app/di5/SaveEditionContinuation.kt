package app.di5

import app.epaper3.CurrentTimeRequestInfo
import kotlinx.coroutines.flow.collect

private suspend fun EpaperViewModel.saveEdition(
    editionTitle: String,
    localeId: Int,
    pageId: String,
    editionFlag: String
) {
    val info = CurrentTimeRequestInfo(
        edition = localeId,
        title = editionTitle,
        id = pageId,
        date = editionFlag
    )

    // The flow is cold, so no request is made until it is collected below.
    val flow = postActionStateUseCase(info)

    // Runs the flow to completion; emitted values are not used.
    flow.collect()
}

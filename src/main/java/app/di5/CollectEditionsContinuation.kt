/*
 * Collects the edition flow for a locale and date, passing each emitted model to updateModel.
 */
package app.di5

import app.epaper3.EditionRequestInfo

private suspend fun EpaperViewModel.collectEditions(locale: Int, date: String) {
    epaperUseCase(EditionRequestInfo(edition = locale, date = date)).collect { model ->
        updateModel(model, date)
    }
}

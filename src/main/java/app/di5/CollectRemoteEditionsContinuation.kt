/*
 * Collects the magazine flow for a locale and date, passing each model to updateModel.
 */
package app.di5

import app.epaper3.EditionRequestInfo

private suspend fun EpaperViewModel.collectRemoteEditions(locale: Int, date: String) {
    magazineUseCase(EditionRequestInfo(edition = locale, date = date)).collect { model ->
        updateModel(model, date)
    }
}

/*
 * Asks the GDPR consent use case whether to show its dialog. Only when the unwrapped result is
 * exactly true does it log and push Event(true) to profileEvents. False or null does nothing.
 */
package app.home

import app.base.Event
import androidx.lifecycle.MutableLiveData
import results.ResultUtils
import logging.LoggerHolder

class GdprConsentCheck(private val viewModel: HomeViewModel) {

    suspend fun check() {
        val provide = viewModel.showGdprConsentDialogUseCase.invoke(Unit)
        val show = ResultUtils.unwrapOrNull(provide) as Boolean?
        if (show == true) {
            if (LoggerHolder.trees.size > 0) {
                LoggerHolder.forest.log(2, null, "HOME RESULT : show gdpr consent dialog")
            }
            val event = Event(show)
            (viewModel.profileEvents as MutableLiveData<Event<Any?>>).setValue(event)
        }
    }
}

/*
 * Either schedules a network-bound refresh of bottom-sheet data or tries to show a bottom sheet,
 * depending on the refresh-check use case. Only an unwrapped true schedules the worker. False or
 * null falls through to the show path. That path pushes the Success payload into dialogEvents only
 * if BottomSheetGate lets the "Generic" sheet through, and otherwise only logs.
 */
package app.home

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.base.Event
import androidx.lifecycle.MutableLiveData
import ui.bottomsheet.BottomSheetGate
import results.ResultUtils
import logging.LoggerHolder
import app.result.Result
import app.result.Success
import com.valbeto.libraries.bottomsheetdelegate.work.RefreshBottomSheetDataWorker

class BottomSheetRefresh(private val viewModel: HomeViewModel) {

    suspend fun refresh() {
        val checkFlag = viewModel.checkForRefreshBottomSheetUseCase.invoke(Unit)
        // A non-Boolean payload makes this cast throw, so the check must yield a Boolean or null.
        val shouldRefresh = ResultUtils.unwrapOrNull(checkFlag) as Boolean?

        if (shouldRefresh == true) {
            val context = viewModel.appContext
            val workRequest = OneTimeWorkRequest.Builder(RefreshBottomSheetDataWorker::class.java)
                .addTag("RefreshBottomSheetDataWorker")
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            // REPLACE cancels any pending or running work under this unique name and enqueues the
            // new request in its place.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "com.valbeto.libraries.bottomsheetdelegate.work.RefreshBottomSheetDataWorker",
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        } else {
            val showFlag = viewModel.bottomSheetUseCase.invoke(Unit)
            // The cast throws if the use case returns anything other than a Result.
            val action = showFlag as Result<*>

            if (action is Success) {
                if (BottomSheetGate.tryShow("Generic")) {
                    (viewModel.dialogEvents as MutableLiveData<Event<Any?>>).setValue(Event(action.data))
                } else if (LoggerHolder.trees.size > 0) {
                    LoggerHolder.forest.log(2, null, "bottom-sheet to show: ${action.data}")
                }
            } else if (LoggerHolder.trees.size > 0) {
                LoggerHolder.forest.log(2, null, "no bottom-sheet to show ${action}")
            }
        }
    }
}

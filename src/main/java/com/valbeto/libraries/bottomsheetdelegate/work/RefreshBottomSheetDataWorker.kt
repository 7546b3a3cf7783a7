/*
 * Runs the bottom sheet refresh as a background worker. Its init block builds the component from
 * the application's core component, so the application context must be a BaseApplication or the
 * cast throws. executeWork then calls the use case once and maps its outcome to a work result.
 */
package com.valbeto.libraries.bottomsheetdelegate.work

import android.content.Context
import androidx.work.WorkerParameters
import app.bottomsheet.usecase.RefreshBottomSheetUseCase
import app.result.unwrapOrNull as successDataOrNull
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.core.work.DBWorker
import kotlinx.coroutines.CoroutineDispatcher
import timber.log.Timber

class RefreshBottomSheetDataWorker(
    context: Context,
    workerParameters: WorkerParameters,
    dispatcher: CoroutineDispatcher,
) : DBWorker(context, workerParameters, dispatcher) {

    lateinit var refreshBottomSheetUseCase: RefreshBottomSheetUseCase

    init {
        val app = applicationContext as BaseApplication
        refreshBottomSheetUseCase = BottomSheetDelegateComponent.create(
            baseComponent = app.coreComponent(),
            context = applicationContext
        ).refreshBottomSheetUseCase()
    }

    override suspend fun executeWork(): Result {
        // Logging is skipped when no Timber tree is planted.
        if (Timber.treeCount > 0) {
            Timber.v("${TAG}doWork ${System.currentTimeMillis()}")
        }
        // A missing success value means the refresh failed
        return refreshBottomSheetUseCase.invoke(Unit).successDataOrNull()?.let {
            // The success value itself is ignored; only its presence matters.
            Result.success()
        } ?: Result.failure()
    }

    companion object {
        private const val TAG = "WM-WorkerWrapper "
    }
}

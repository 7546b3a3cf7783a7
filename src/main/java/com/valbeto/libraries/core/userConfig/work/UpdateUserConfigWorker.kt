/*
 * Refreshes the user configuration in the background through WorkManager. enqueue schedules a
 * one-time request that needs a network connection. When it runs, executeWork calls refresh on the
 * repository taken from the app's dependency graph and reports success.
 */
package com.valbeto.libraries.core.userConfig.work

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.core.work.DBWorker
import app.di11.DependencyGraph
import kotlinx.coroutines.CoroutineDispatcher
import app.userconfig4.UserConfigRepository
import logging.logv

class UpdateUserConfigWorker(
  appContext: Context,
  workerParameters: WorkerParameters,
  dispatcher: CoroutineDispatcher,
) : DBWorker(appContext, workerParameters, dispatcher) {

  /**
   * Resolved when the worker is constructed; either cast throws if the application or its core
   * component has a different type.
   */
  private val userConfigProvider: UserConfigRepository =
    ((applicationContext as BaseApplication).coreComponent as DependencyGraph).provideUserConfigRepository()

  override suspend fun executeWork(): Result {
    logv("UpdateUser-ConfigWorker WM-WorkerWrapper doWork executeWork -1")
    // The callback ignores its three arguments, so nothing it receives changes the result.
    userConfigProvider.refresh(0, true) { _, _, _ -> }
    logv("UpdateUser-ConfigWorker executeWork -2 userConfigProvider.refresh completed --> Result.success")
    return Result.success()
  }

  companion object {
    fun enqueue(workManager: WorkManager) {
      val workRequester = OneTimeWorkRequestBuilder<UpdateUserConfigWorker>()
        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
        .build()

      // The fixed unique name with REPLACE makes a new enqueue cancel and replace any queued or
      // running refresh.
      workManager.enqueueUniqueWork(
        "UserConfigApiUpdateWorker",
        ExistingWorkPolicy.REPLACE,
        workRequester,
      )
    }
  }
}

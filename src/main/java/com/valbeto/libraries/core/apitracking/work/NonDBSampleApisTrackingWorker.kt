/*
 * Background worker that sends tracking calls through a use case built from the application's core
 * component. On each run it logs the current time, invokes the use case once and reports success
 * after that call returns.
 */
package com.valbeto.libraries.core.apitracking.work

import android.content.Context
import androidx.work.WorkerParameters
import api.ApiService
import app.bottomsheet.usecase.ExecuteNonDBTrackingApiUserUseCase
import app.di11.DependencyGraph
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.core.work.DBWorker
import kotlinx.coroutines.Dispatchers
import dagger.internal.Preconditions
import kotlinx.coroutines.CoroutineDispatcher
import logging.LoggerHolder

class NonDBSampleApisTrackingWorker(
	appContext: Context,
	workerParameters: WorkerParameters,
	dispatcher: CoroutineDispatcher,
) :
	DBWorker(appContext, workerParameters, dispatcher) {
	private lateinit var executeNonDBTrackingApiUserUseCase: ExecuteNonDBTrackingApiUserUseCase

	init {
		// Both casts require the application to be a BaseApplication whose core component is a
		// DependencyGraph; otherwise construction throws.
		val coreComponent = (applicationContext as BaseApplication).getCoreComponent()
		executeNonDBTrackingApiUserUseCase = ExecuteNonDBTrackingApiUserUseCase(
			apiService = (coreComponent as DependencyGraph).retrofit().create(ApiService::class.java),
			dispatcher = Preconditions.checkNotNullFromProvides(Dispatchers.Default)
		)
	}

	override suspend fun executeWork(): Result {
		LoggerHolder.logger.v("WM-WorkerWrapper NonDBSampleApis : doWork ${System.currentTimeMillis()}")
		executeNonDBTrackingApiUserUseCase(Unit)
		return Result.success()
	}

	companion object
}

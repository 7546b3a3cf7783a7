package com.valbeto.libraries.core.apitracking.work

import android.content.Context
import androidx.work.WorkerParameters
import api.ApiService
import app.bottomsheet.usecase.BackgroundTaskUseCase
import app.di11.DependencyGraph
import app.di8.ServiceProvider
import app.locationselection2.SwitchingProvider
import callback.AdapterMessageCallback
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.core.work.DBWorker
import config.LogConfig
import kotlinx.coroutines.Dispatchers
import imagestory.ApiDispatcher
import inject.Preconditions
import kotlinx.coroutines.CoroutineDispatcher
import log.LoggerHolder
import logging.LoggingConfig
import provider.ProviderUtils

class NonDBSampleApisTrackingWorker(
	appContext: Context,
	workerParameters: WorkerParameters,
	dispatcher: CoroutineDispatcher,
) :
	DBWorker(appContext, workerParameters, dispatcher) {
	private lateinit var executeNonDBTrackingApiUserUseCase: BackgroundTaskUseCase

	init {
		// Casts the application context, so this init throws ClassCastException when the app is
		// not a BaseApplication.
		val coreComponent = (applicationContext as BaseApplication).getCoreComponent()
		// Built by hand from the core component instead of being injected, since the worker is
		// created with only context, parameters and dispatcher.
		executeNonDBTrackingApiUserUseCase = BackgroundTaskUseCase(
			apiDispatcherUseCase = ApiDispatcher(
				11,
				AdapterMessageCallback(ProviderUtils.memoize(SwitchingProvider(LogConfig(13), ServiceProvider(coreComponent, 7), 15)).get() as ApiService),
				Preconditions.checkNotNull((coreComponent as DependencyGraph).loggingConfigProvider.get() as LoggingConfig)
			),
			dispatcher = Preconditions.checkNotNullProvided(Dispatchers.Default)
		)
	}

	override suspend fun executeWork(): Result {
		LoggerHolder.logger.LogMsg("WM-WorkerWrapper NonDBSampleApis : doWork ${System.currentTimeMillis()}")
		// Any exception from the use case propagates out of executeWork; success is returned only
		// after it completes.
		executeNonDBTrackingApiUserUseCase(Unit)
		return Result.success()
	}

	companion object
}

/*
 * A WorkManager worker that switches dev mode off. Its init block builds a SetDevModeUseCase by
 * hand from the application's core component, so applicationContext must be a BaseApplication
 * whose coreComponent is an app.di11.DependencyGraph, or construction throws ClassCastException.
 * executeWork logs a start timestamp, sends a tech-log tracking event, then calls the use case
 * with false. It maps the outcome to a WorkManager result.
 */
package com.valbeto.features.profile.work

import android.content.Context
import androidx.work.WorkerParameters
import app.context.ContextModule as ContextWrapper
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.core.login.LoginLocalDataSource
import com.valbeto.libraries.core.work.DBWorker
import dagger.internal.DoubleCheck
import app.loaders.SetDevModeUseCase
import app.session.providers.SessionDataSources as DevModeRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import device.identity.DeviceIdProvider as LocalStore
import app.feedback5.ProfileDataSources
import app.feedback.FeedbackIntentBuilder
import app.di13.SwitchingProvider as CoreComponentProvider
import app.result.unwrapOrNull as getOrNull
import app.network.OnboardingRepository as SettingsStore
import timber.log.Timber
import app.tracking.TrackingManager
import app.tracking.TrackingOptions

class DevModeDisableWorker(
  context: Context,
  workerParameters: WorkerParameters,
  dispatcher: CoroutineDispatcher,
) : DBWorker(context, workerParameters, dispatcher) {
  companion object

  /**
   * Sent with the tech-log event: firebase and comscore are on, mixpanel and branch are off.
   */
  private val defaultFlags = TrackingOptions(
    firebase = true,
    comscore = true,
    mixpanel = false,
    branch = false,
  )

  /**
   * Assigned in init, so it is set before executeWork runs; internal visibility lets code in the
   * same module replace it.
   */
  internal lateinit var setDevModeUseCase: SetDevModeUseCase

  init {
    // Builds the use case's dependencies from the app's core component.
    val contextWrapper = ContextWrapper(applicationContext)
    val coreComponent = (applicationContext as BaseApplication).coreComponent as app.di11.DependencyGraph
    // DoubleCheck makes sure FeedbackIntentBuilder is created once, on the first get, and reused
    // after that.
    val profileDependencyProvider = DoubleCheck.provider(dagger.internal.Provider { FeedbackIntentBuilder(contextWrapper.context) })
    val contextProvider = DoubleCheck.provider(contextWrapper)
    val loginProvider = CoreComponentProvider(coreComponent, 3)
    val settingsProvider = CoreComponentProvider(coreComponent, 1)
    val ioDispatcher = Dispatchers.IO
    val profileDataSources = ProfileDataSources(
      coreComponent.coreRepository(),
      coreComponent.coreConfig(),
      DoubleCheck.lazy(profileDependencyProvider),
      LocalStore(contextProvider.get() as Context, ioDispatcher),
    )
    // The lazy providers are cast to the Lazy types these constructors take; erasure means the
    // casts are not checked at runtime.
    val loginLocalDataSource = LoginLocalDataSource(DoubleCheck.lazy(loginProvider) as dagger.Lazy<app.login3.LoginPreferences>)
    val settingsStore = SettingsStore(DoubleCheck.lazy(settingsProvider) as dagger.Lazy<app.network.OnboardingPreferences>, ioDispatcher)
    val repository = DevModeRepository(
      profileDataSources,
      loginLocalDataSource,
      settingsStore,
      coreComponent.coreRepository(),
    )
    // The use case runs on Dispatchers.Default, while the local stores above are given
    // Dispatchers.IO.
    setDevModeUseCase = SetDevModeUseCase(repository, Dispatchers.Default)
  }

  override suspend fun executeWork(): Result {
    val startMillis = System.currentTimeMillis()
    // The same startMillis is logged here and sent as property 1, so the log line can be matched
    // to the event.
    Timber.v("WM-WorkerWrapper doWork $startMillis")
    TrackingManager.trackEvent(
      "Tech Log",
      mapOf(
        "Tech Event Name" to "devModeDisableWorker",
        "Tech Property 1" to startMillis,
      ),
      defaultFlags,
    )

    val result = setDevModeUseCase(false)
    // A non-null value from getOrNull gives success and null gives failure; this worker never
    // returns Result.retry.
    return result.getOrNull()?.let { Result.success() } ?: Result.failure()
  }
}

/*
 * Loads the user config through a flow use case, stores the result in a process-wide static, and
 * passes its tweaks, headers and flags to a caller callback. refresh either launches the load on
 * the injected dispatcher and returns at once, or switches to that dispatcher and suspends until
 * the load ends. shouldApplyConfig is a separate static filter that checks header and tweak
 * entries against version 39.
 */
package app.userconfig4

import android.content.Context
import app.base.AppInfo2
import app.result.Success
import app.userconfig2.ConfigFetchUseCase
import app.userconfig2.ConfigFlowUseCase
import app.userconfig2.UserConfigParams
import configs.ConfigEntry as VersionedConfig
import com.valbeto.libraries.core.userConfig.data.Config
import com.valbeto.libraries.core.userConfig.data.UserConfigResponseDTO
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class UserConfigRepository @Inject constructor(
   @ApplicationContext
    appContext: Context,
    private val getUserConfigUseCase: ConfigFlowUseCase,
    internal val activateUserConfigUseCase: ConfigFetchUseCase,
   private val coroutineDispatcher: CoroutineDispatcher,
   appInfo: AppInfo2,
   ) : ConsentManager {

    companion object {
        /**
         * Written after each successful load and null before the first one; it is volatile so that
         * other threads read the latest object.
         */
        @Volatile @JvmField
         var cachedConfig: UserConfigResponseDTO? = null

        // Applies only when version 39 lies in [startVer, endVer); endVer <= 0 means no upper bound
        @JvmStatic
        fun shouldApplyConfig(config: VersionedConfig): Boolean {
            return when (config) {
                is Config.Header -> {
                    val isInStartVers =
                        39 >= config.startVer
                    val endVersInvalid = config.endVer <= 0
                    // Example: startVer 30 with endVer 0 gives true, startVer 30 with endVer 39
                    // gives false because the end is exclusive, and startVer 40 gives false either
                    // way.
                    if (endVersInvalid) isInStartVers else isInStartVers && 39 < config.endVer
                }

                is Config.TweakDTO -> {
                    val isInStartVers =
                        39 >= config.startVer
                    val endVersInvalid = config.endVer <= 0
                    if (endVersInvalid) isInStartVers else isInStartVers && 39 < config.endVer
                }

                else -> false
            }
        }
    }

    private suspend fun refreshInternal(cacheTimeMinute: Int, shouldRefresh: Boolean, actionCallback: (Any?, Any?, Any?) -> Unit) {
        // first skips every non-Success emission and suspends until one arrives; if the flow
        // completes without a Success, first throws NoSuchElementException.
        val resultconfig = getUserConfigUseCase.invoke(
                UserConfigParams(
                    cacheTimeMinute,
                    shouldRefresh
                )
            )
            .onEach { }
            .first { it is Success<*> }
        // This check always holds after first's predicate; it is there for the smart cast that
        // reads value.
        if (resultconfig is Success) {
            val userConfig = resultconfig.value
            UserConfigRepository.cachedConfig = userConfig
            // The three values are passed by position as tweaks, headers and flags.
            actionCallback.invoke(
                userConfig.tweaks,
                userConfig.headers,
                userConfig.flags
            )
        }
        Timber.v("UpdateUser-ConfigWorker  refreshInternal 4: exit")
    }
    override suspend fun refresh(cacheTimeMinute: Int, shouldRefresh: Boolean, actionCallback: (Any?, Any?, Any?) -> Unit) {
        if (shouldRefresh) {
            Timber.v("UpdateUser-ConfigWorker refresh 1.1 $cacheTimeMinute ")
            // The Job is not kept, so refresh returns before the load finishes and the final log
            // can print before the callback runs.
            CoroutineScope(coroutineDispatcher).launch {
                refreshInternal(cacheTimeMinute, shouldRefresh, actionCallback)
            }
        } else {
            Timber.v("UpdateUser-ConfigWorker refresh 1.2 : $cacheTimeMinute ")
            // Forwards the three values unchanged and in the same order.
            val backroundActionCallback: (Any?, Any?, Any?) -> Unit = { appUpdate, baseUrl, dynamicUrl ->
                actionCallback(appUpdate, baseUrl, dynamicUrl)
            }
            // The caller stays suspended until refreshInternal ends, so on Success the callback
            // has already run when refresh returns.
            withContext(coroutineDispatcher) {
                refreshInternal(cacheTimeMinute, shouldRefresh, backroundActionCallback)
            }
        }
        Timber.v("UpdateUser-ConfigWorker refresh 2.1 : ")
    }

}

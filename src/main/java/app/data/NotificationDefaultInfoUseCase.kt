/*
 * Streams the auto-start help text for this device's brand. The lowercased Build.BRAND and a file
 * name read from the remote config's endpoint go to NotificationAutoStartResource. Only its
 * Success emissions pass through, and each one becomes NotificationAutoStartInfo built from the
 * first entity in the list.
 */
package app.data

import android.os.Build
import app.core.usecase.FlowUseCase
import app.result.Success
import app.location.model.NotificationAutoStartStrings
import app.location.model.NotificationAutoStartInfo
import app.subscription.mapper.NotificationAutoStartDataSources
import app.subscription.mapper.NotificationAutoStartResource
import com.valbeto.libraries.appcoredatabase.notificationsettings.NotificationAutoStartEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import logging.LoggerHolder.logger
import java.util.Locale

class NotificationDefaultInfoUseCase(
    private val defaultInfo: NotificationAutoStartStrings,
    private val notificationSettingsRepository: NotificationAutoStartDataSources,
    private val notificationSettingsConfig: RemoteConfig,
    coroutineDispatcher: CoroutineDispatcher
): app.core.usecase.FlowUseCase<Unit, NotificationAutoStartInfo>(coroutineDispatcher) {
    override fun execute(parameters: Unit): Flow<NotificationAutoStartInfo> {
        val brandName = Build.BRAND.lowercase(Locale.ENGLISH)
        val fileName = notificationSettingsConfig.endpoint
        logger.d { "Autostart RemoteConfig- Brand Name: $brandName , File Name: $fileName" }
        // Loading and failure emissions are dropped, so collectors receive nothing until a success
        // arrives. A successful empty list makes the mapper throw inside the flow.
        return NotificationAutoStartResource(
            notificationSettingsRepository,
            fileName,
            brandName
        ).asFlow().filterIsInstance<Success<List<NotificationAutoStartEntity>>>().map { AutoStartEntityMapper(this@NotificationDefaultInfoUseCase).map(it.data) }
    }
}

package app.data

import android.os.Build
import app.core.usecase.FlowUseCase
import app.mapper.mapReferral
import app.location.model.NotificationAutoStartStrings
import app.location.model.NotificationAutoStartInfo
import app.subscription.mapper.NotificationAutoStartDataSources
import app.subscription.mapper.NotificationAutoStartResource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import util.LoggerHolder.logger
import java.util.Locale

class NotificationDefaultInfoUseCase(
    private val defaultInfo: NotificationAutoStartStrings,
    private val notificationSettingsRepository: NotificationAutoStartDataSources,
    private val notificationSettingsConfig: RemoteConfig,
    coroutineDispatcher: CoroutineDispatcher
): app.core.usecase.FlowUseCase<Unit, NotificationAutoStartInfo>(coroutineDispatcher) {
    override fun execute(parameters: Unit): Flow<NotificationAutoStartInfo> {
        // Brand is lower-cased with Locale.ENGLISH so matching is not affected by the device
        // locale, such as Turkish dotted i.
        val brandName = Build.BRAND.lowercase(Locale.ENGLISH)
        val fileName = notificationSettingsConfig.endpoint
        logger.d { "Autostart RemoteConfig- Brand Name: $brandName , File Name: $fileName" }
        // The remote-config endpoint names the file, and the brand selects the entry within it.
        return NotificationAutoStartResource(
            notificationSettingsRepository,
            fileName,
            brandName
        ).asFlow().mapReferral { AutoStartEntityMapper(this@NotificationDefaultInfoUseCase).map(it.data) }
    }
}

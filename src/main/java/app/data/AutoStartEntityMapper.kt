/*
 * Builds NotificationAutoStartInfo from the first entity's brand, title, message and image URL.
 * Rows after the first are ignored, and an empty list throws IndexOutOfBoundsException.
 */
package app.data

import app.location.model.NotificationAutoStartInfo
import com.valbeto.libraries.appcoredatabase.notificationsettings.NotificationAutoStartEntity

class AutoStartEntityMapper(
    private val mapper: NotificationDefaultInfoUseCase
) {
    fun map(list: List<NotificationAutoStartEntity>): NotificationAutoStartInfo {
        return NotificationAutoStartInfo(
            brandName = list[0].brandName,
            title = list[0].title,
            msg = list[0].msg,
            imgUrl = list[0].imgUrl
        )
    }
}

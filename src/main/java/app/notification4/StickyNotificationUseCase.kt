package app.notification4

import app.result.BottomSheetNotFoundException
import app.core.usecase.SuspendUseCase
import app.notification2.NotificationRepository
import app.notification.mapper.toStickyNotificationInfo
import kotlinx.coroutines.CoroutineDispatcher
import com.valbeto.notification.model.FCMTokenInfo

// Usecase for:
// 1. Store fcm token
// 2. fetch sticky notification and convert it to sticky info
// mode 0 selects the first, any other mode the second
class StickyNotificationUseCase(
  private val repository: NotificationRepository,
  dispatcher: CoroutineDispatcher,
  private val mode: Int = 0
) : SuspendUseCase<Any?, Any>(dispatcher) {

  /**
   * Mode 0 expects an FCMTokenInfo and returns Unit; any other mode expects a String URL, and a
   * wrong input type throws ClassCastException.
   */
  override suspend fun execute(input: Any?): Any {
    return when (mode) {
      0 -> storeFcmToken(input as FCMTokenInfo)
      else -> execute(input as String)
    }
  }

  suspend fun storeFcmToken(fcmTokenInfo: FCMTokenInfo) {
    repository.registerOnServer(fcmTokenInfo)
  }

  suspend fun execute(stickyUrl: String): Any {
    val list = repository.fetchStickyNotifications(stickyUrl)
    // An empty list throws BottomSheetNotFoundException instead of returning a default, and only
    // the first entry is converted.
    if (list.isEmpty()) throw BottomSheetNotFoundException("Sticky list not found")
    val stickyInfoEntity = list[0]
    return stickyInfoEntity.toStickyNotificationInfo()
  }
}

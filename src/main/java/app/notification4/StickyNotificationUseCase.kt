package app.notification4

import app.core.result.BottomSheetNotFoundException
import app.core.usecase.SuspendUseCase
import app.notification2.NotificationRepository
import app.support.AppUtils
import com.valbeto.notification.model.FCMTokenInfo

// Usecase for:
// 1. Store fcm token
// 2. fetch sticky notification and convert it to sticky info
// mode 0 selects the first, any other mode the second
class StickyNotificationUseCase(
  private val repository: NotificationRepository,
  dispatcher: Li.c,
  private val mode: Int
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
    repository.registerTokenOnServer(fcmTokenInfo)
  }

  suspend fun execute(stickyUrl: String): Any {
    val list = repository.fetchStickyNotifications(stickyUrl)
    // An empty list throws BottomSheetNotFoundException instead of returning a default, and only
    // the first entry is converted.
    if (list.isEmpty()) throw BottomSheetNotFoundException("Sticky list not found")
    val stickyInfoEntity = list[0]
    return AppUtils.toStickyInfo(stickyInfoEntity)
  }
}

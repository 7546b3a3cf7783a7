/*
 * Looks up stored bottom-sheet rows through the DAO of the local store and decodes each row's JSON
 * data string into a GenericBottomSheetCard, using one shared lenient Json instance. A row can be
 * found by name, by timestamp together with the app's version code, or also by elapsed onboarding
 * time taken from the onboarding repository.
 */
package app.bottomsheet

import app.base.AppInfo2
import app.network.OnboardingRepository
import com.valbeto.libraries.bottomsheetdelegate.GenericBottomSheetCard
import kotlinx.serialization.json.Json

class BottomSheetRepository(
    val bottomSheetLocalDataSource: BottomSheetLocalStore,
    val onboardLocalDataSource: OnboardingRepository,
    val appInfo: AppInfo2,
) {
  /** The local store under the name the use cases read it by. */
  val localDataSource: BottomSheetLocalStore get() = bottomSheetLocalDataSource

  val json: Json = Json {
    // Keys in stored JSON that the card class lacks are skipped instead of failing the decode.
    ignoreUnknownKeys = true
  }

  suspend fun loadByName(name: String): GenericBottomSheetCard? {
    // Returns null when no row has this name; otherwise the row's data string is decoded.
    val bottomSheetDetail = bottomSheetLocalDataSource.bottomSheetDao.find(name)
    return bottomSheetDetail?.let {
      val bottomSheet = json.decodeFromString(GenericBottomSheetCard.serializer(), bottomSheetDetail.data!!)
      bottomSheet
    }
  }

  suspend fun loadByTimestamp(timestamp: Long): GenericBottomSheetCard? {
    // The version code is widened to Long to fit the query, and only the first returned row is
    // used, giving null when the query returns none.
    val bottomSheetDetail = bottomSheetLocalDataSource.bottomSheetDao.findPersistentSheetWithTimestamp(
        appInfo.versionCode.toLong(), timestamp
    ).firstOrNull()
    return bottomSheetDetail?.let {
      val bottomSheet = json.decodeFromString(GenericBottomSheetCard.serializer(), bottomSheetDetail.data!!)
      bottomSheet
    }
  }

  suspend fun loadByOnboardingTime(timestamp: Long): GenericBottomSheetCard? {
    // Elapsed onboarding time is read again on each call and is passed before the version code and
    // timestamp.
    val onboardingTime = onboardLocalDataSource.elapsedTime()
    val bottomSheetDetail =
        bottomSheetLocalDataSource.bottomSheetDao.findBottomSheetPersistentForOnboardingTime(
            onboardingTime, appInfo.versionCode.toLong(), timestamp
        ).firstOrNull()
    return bottomSheetDetail?.let {
      val bottomSheet = json.decodeFromString(GenericBottomSheetCard.serializer(), bottomSheetDetail.data!!)
      bottomSheet
    }
  }
}

/*
 * Network-bound resource over the QR info cards. The database flow is what gets emitted, the
 * network reply is turned into entities that overwrite the table, and a fetch happens on every
 * load. The page title goes to preferences while the cards go to the database.
 */
package app.rewards.qr

import app.epaper.flow.NetworkBoundResource
import app.rewards.api.QrScanRepository
import com.valbeto.features.rewardsqr.data.QrInfoDto
import com.valbeto.libraries.appcoredatabase.rewards.RewardsQrInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The QR rewards info sync (the role of the R8-merged app.sync.DataSyncResource's last kind): every
 * load fetches the "how rewards work" cards of channel 1884, stores the page title in the reward
 * preferences, replaces the stored cards, and emits the cards meant for this app version.
 */
internal class QrInfoSyncResource(private val repository: QrScanRepository) :
    NetworkBoundResource<QrInfoDto, List<RewardsQrInfoEntity>>() {

    override fun loadFromDb(): Flow<List<RewardsQrInfoEntity>> {
        val local = repository.qrScanLocalDataSource
        // The version code filters the rows, so cards outside this build's range are stored but
        // never emitted; distinctUntilChanged drops repeated equal lists.
        return local.rewardsQrInfoDao.getRewardsQrInfo(local.appInfo.versionCode.toLong()).distinctUntilChanged()
    }

    /**
     * The fixed id "1884" is sent on every request, and no parameter changes it.
     */
    override suspend fun fetchFromNetwork(): QrInfoDto =
        repository.qrScanRemoteDataSource.qrInfoApiService.fetchQrInfo("1884")

    override suspend fun processResponse(response: QrInfoDto): List<RewardsQrInfoEntity> {
        // The title is written here as a side effect of mapping, not in saveCallResult.
        repository.qrScanLocalDataSource.rewardsSharedPreferences.get().qrInfoTitle = response.title
        // The rows keep the reply's order in the list handed to saveCallResult.
        return response.data.map {
            RewardsQrInfoEntity(
                id = it.id, title = it.title, imgUrl = it.imgUrl, subTitle = it.subTitle,
                minAppVersion = it.minAppVersion, maxAppVersion = it.maxAppVersion,
            )
        }
    }

    override suspend fun saveCallResult(item: List<RewardsQrInfoEntity>) =
        repository.qrScanLocalDataSource.rewardsQrInfoDao.deleteAllAndInsertRewardsQrInfo(item)

    /**
     * Always true, so the cached data never prevents a fetch, and every collection makes a network
     * call.
     */
    override suspend fun shouldFetch(data: List<RewardsQrInfoEntity>?): Boolean = true
}

/*
 * Builds the e-paper feed stream for a parameter string. The e-paper list and city edition flows
 * are first combined through a city filter, and that result is then combined with subscription
 * status through a nudge filter. When the hybSubs config value parses as true, live subscription
 * status is used; otherwise a single Success with empty subscription data is emitted. withNudge is
 * called back from the nudge filter to reshape the list with marker entries.
 */
package app.pipeline

import app.core.usecase.FlowUseCase
import app.features2.FeatureResolver
import app.remoteconfig.MiscConfigKey
import app.repository.DataSources
import app.result.Result
import app.result.Success
import app.subscription7.SubscriptionTelemetry
import com.valbeto.epaper.epapermain.data.model.EpaperInfo
import com.valbeto.epaper.epapermain.data.model.NudgeInfo
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.NudgeEntity
import com.valbeto.libraries.subscriptioncommons.data.repository.SubscriptionData
import epaper.data.FeedLoadResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import subscription.mapper.SubscriptionStatusRepository

class EpaperUsecase(
    private val epaperRepository: DataSources,
    private val subscriptionCommonRepository: SubscriptionStatusRepository,
    coroutineDispatcher: CoroutineDispatcher,
    private val subscriptionTelemetry: SubscriptionTelemetry,
) : FlowUseCase<String, Result<FeedLoadResult>>(coroutineDispatcher) {

    override fun execute(parameters: String): Flow<Result<FeedLoadResult>> {
        // log only when a logger is installed
        if (timber.log.Timber.treeCount > 0) {
            timber.log.Timber.log(3, null as Throwable?, "EPAPER : Logic : usecase called")
        }
        val epaperFlow = EpaperListResource(epaperRepository, parameters).asFlow()
        val initializationFlow = CityEditionResource(epaperRepository).asFlow()
        val epaperData = combine(epaperFlow, initializationFlow, EpaperCityFilter(epaperRepository))
        val subscriptionFlow: Flow<Result<SubscriptionData>> =
            if ((FeatureResolver.resolve(MiscConfigKey.hybSubs) as String).toBoolean()) {
                subscriptionCommonRepository.subscriptionStatusFlow("GetEpaperUsecase")
            } else {
                flow {
                    emit(Success(SubscriptionData(null, null)))
                }
            }
        // combine emits only after both flows have emitted at least once, then again whenever
        // either of them emits.
        return combine(epaperData, subscriptionFlow, EpaperNudgeFilter(this))
    }

    fun withNudge(result: FeedLoadResult, nudgeInfo: NudgeEntity?): FeedLoadResult {
        // log only when a logger is installed
        if (timber.log.Timber.treeCount > 0) {
            timber.log.Timber.log(3, null as Throwable?, "EPAPER : Logic : subscription filter - data: ${result.code}")
        }
        val promoList = ArrayList<EpaperInfo>()
        // An empty list yields an empty copy with no marker entries at all.
        if (result.list.isNotEmpty()) {
            promoList.addAll(result.list)
            if (nudgeInfo != null) {
                // A nudge becomes an entry with id -3, built from the header, the subhead and the
                // first CTA, so the CTA list needs at least one element.
                val nudgeEpaper = EpaperInfo(
                    -3, "", "", "", "", null,
                )
                nudgeEpaper.nudgeInfo = NudgeInfo(
                    nudgeInfo.header,
                    nudgeInfo.subHead,
                    nudgeInfo.cta[0].type,
                    nudgeInfo.cta[0].text,
                )
                promoList.add(0, nudgeEpaper)
                subscriptionTelemetry.trackMeterNudgeShown(nudgeInfo.subHead, null, null)
            }
            // An entry with id -1 is appended after the items; for example, a list [A, B] with a
            // nudge becomes [-3 nudge, A, B, -1].
            promoList.add(
                EpaperInfo(
                    -1, "", "", "", "", null,
                ),
            )
        }
        return result.copy(list = promoList).also {
            // The no-city message is carried over by hand after copying.
            it.noCityMessage = result.noCityMessage
        }
    }
}

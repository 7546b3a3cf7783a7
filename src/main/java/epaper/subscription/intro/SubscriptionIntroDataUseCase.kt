/*
 * Turns each result of the repository's subscription status flow for one request into intro texts
 * while keeping the result's kind: a Success stays a Success and a CitySelectionIdle stays a
 * CitySelectionIdle, each wrapping the texts built from its stored data. Any other result is
 * passed on as the same object, only retyped.
 */
package epaper.subscription.intro

import app.core.usecase.FlowUseCase
import app.result.CitySelectionIdle
import app.result.Result
import app.result.Success
import app.subscription.IntroTextData
import com.valbeto.libraries.subscriptioncommons.data.repository.SubscriptionData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import subscription.mapper.SubscriptionStatusRepository

/**
 * The subscription intro's texts for the request source [execute] is given: the subscription status
 * flow, each stored status and config turned into [IntroTextData] (the role of the merged state
 * mapping, kind 20: the intro config's detail header and its TRIAL and PREMIUM texts, the last of a
 * type winning; active only for the status "ACTIVE"). Loading and failures pass through.
 */
class SubscriptionIntroDataUseCase(
    private val subscriptionCommonRepository: SubscriptionStatusRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<String, Result<IntroTextData>>(coroutineDispatcher) {

    override fun execute(request: String): Flow<Result<IntroTextData>> =
        subscriptionCommonRepository.subscriptionStatusFlow(request).map { result ->
            @Suppress("UNCHECKED_CAST")
            when (result) {
                is Success -> Success(introTextOf(result.value))
                is CitySelectionIdle -> CitySelectionIdle(introTextOf(result.value))
                else -> result as Result<IntroTextData>
            }
        }

    /**
     * Nothing here throws on missing data: with no config the header and both texts are null, and
     * with no status entity active is false.
     */
    private fun introTextOf(data: SubscriptionData): IntroTextData {
        val config = data.subscriptionConfigEntity?.subsIntroConfig
        val active = data.subscriptionStatusEntity?.subscriptionStatus == "ACTIVE"
        var trialText: String? = null
        var premiumText: String? = null
        // Example: CTAs TRIAL "a", PREMIUM "b", TRIAL "c" give trial "c" and premium "b"; a CTA of
        // any other type is ignored.
        config?.cta?.forEach { cta ->
            when (cta.type) {
                "PREMIUM" -> premiumText = cta.text
                "TRIAL" -> trialText = cta.text
            }
        }
        return IntroTextData(config?.detailHeader, trialText, premiumText, active)
    }
}

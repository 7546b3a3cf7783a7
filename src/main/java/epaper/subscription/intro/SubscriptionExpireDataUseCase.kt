/*
 * Turns the subscription repository's status flow for one request source into expiry-screen data.
 * Success and idle results are rebuilt through expireDataOf and keep their kind. Every other
 * result passes through unchanged.
 */
package epaper.subscription.intro

import app.core.usecase.FlowUseCase
import app.result.CitySelectionIdle
import app.result.Result
import app.result.Success
import com.valbeto.libraries.subscriptioncommons.data.repository.SubscriptionData
import epaper.subscription.model.SubscriptionExpireData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import subscription.mapper.SubscriptionStatusRepository

/**
 * The subscription-expiry screen's texts for the request source [execute] is given: the subscription
 * status flow, each stored status and config turned into [SubscriptionExpireData] (the role of the
 * merged state mapping's expiry kind: the expiry config's header and its PREMIUM text, the last one
 * winning; active only for the status "ACTIVE"). Loading and failures pass through.
 */
class SubscriptionExpireDataUseCase(
    private val subscriptionCommonRepository: SubscriptionStatusRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<String, Result<SubscriptionExpireData>>(coroutineDispatcher) {

    /**
     * The unchecked cast is reached only for results that are neither Success nor
     * CitySelectionIdle, which pass through as they are.
     */
    override fun execute(request: String): Flow<Result<SubscriptionExpireData>> =
        subscriptionCommonRepository.subscriptionStatusFlow(request).map { result ->
            @Suppress("UNCHECKED_CAST")
            when (result) {
                is Success -> Success(expireDataOf(result.value))
                is CitySelectionIdle -> CitySelectionIdle(expireDataOf(result.value))
                else -> result as Result<SubscriptionExpireData>
            }
        }

    /**
     * Gives null texts when the entity has no expiry config, and an inactive result when the
     * status entity is missing.
     */
    private fun expireDataOf(data: SubscriptionData): SubscriptionExpireData {
        val config = data.subscriptionConfigEntity?.expiryInfoConfig
        var premiumText: String? = null
        // Every PREMIUM cta overwrites premiumText. With CTAs PREMIUM "A", BASIC "B", PREMIUM "C",
        // the result is "C"; with no PREMIUM cta it stays null.
        config?.cta?.forEach { cta -> if (cta.type == "PREMIUM") premiumText = cta.text }
        // Active needs the exact string ACTIVE; "active" or a null status counts as inactive.
        return SubscriptionExpireData(
            config?.header,
            premiumText,
            data.subscriptionStatusEntity?.subscriptionStatus == "ACTIVE",
        )
    }
}

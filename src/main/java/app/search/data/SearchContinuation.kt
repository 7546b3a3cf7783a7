/*
 * Fetches and converts data for one of two unrelated requests, as a NetworkBoundResource with
 * untyped input and output. The source and param given to the constructor are only cast at fetch
 * time. Kind 0 needs SearchSources and a SearchSectionType, and any other kind needs a
 * SubscriptionStatusRepository and a nullable String; a mismatch throws ClassCastException.
 * processResponse casts its argument to the DTO type that the same kind's fetch returns.
 */
package app.search.data

import app.epaper.flow.NetworkBoundResource
import app.search.model.SearchSectionType
import subscription.mapper.SubscriptionStatusRepository
import app.subscription.toCtaData
import com.valbeto.features.search.data.datasource.remote.SearchResponseDTO
import com.valbeto.libraries.subscriptioncommons.data.OfferPlan
import com.valbeto.libraries.subscriptioncommons.data.PaymentMethodData
import com.valbeto.libraries.subscriptioncommons.data.SubscriptionOfferData
import com.valbeto.libraries.subscriptioncommons.data.remote.SubscriptionOfferDataDTO
import java.util.Locale

// kind 0 loads search results, any other kind loads subscription offers
internal class SearchContinuation(
    private val kind: Int,
    private val query: String,
    private val source: Any,
    private val param: Any?,
) : NetworkBoundResource<Any, Any>() {
    override suspend fun fetchFromNetwork(): Any =
        when (kind) {
            0 -> {
                // Calls the search API directly with the same request as SearchSources.search, but
                // without wrapping the result in Loading or Failure.
                val searchRemoteDataSource = (source as SearchSources).searchRemoteDataSource
                val section = (param as SearchSectionType).value
                searchRemoteDataSource.searchApi.search(
                    query = query,
                    withCta = false,
                    section = section
                )
            }

            else -> {
                val subscriptionHolder = (source as SubscriptionStatusRepository).subscriptionHolder
                val rawValue = param as String?
                // strips blanks and lower-cases before sending
                val normalizedValue = rawValue?.replace(" ", "")?.lowercase(Locale.ROOT)
                subscriptionHolder.api.fetchOfferData(query, normalizedValue)
            }
        }

    override suspend fun processResponse(response: Any): Any =
        when (kind) {
            0 -> (response as SearchResponseDTO).feedItems

            else -> {
                val dto = response as SubscriptionOfferDataDTO
                // Each plan DTO is copied field by field into an OfferPlan; a null payment method
                // list stays null rather than becoming empty, and so do null ctas.
                val plans = dto.plans.map { plan ->
                    val paymentMethods = plan.paymentMethods?.map { method ->
                        PaymentMethodData(method.id, method.name, method.iconUrl, method.type)
                    }
                    OfferPlan(
                        plan.id,
                        plan.name,
                        plan.price,
                        plan.discountedPrice,
                        plan.duration,
                        plan.description,
                        plan.tag,
                        plan.cta,
                        paymentMethods
                    )
                }
                val ctas = dto.ctas?.map { it.toCtaData() }
                SubscriptionOfferData(plans, dto.title, dto.expiry, dto.subtitle, dto.bannerUrl, ctas)
            }
        }
}

package app.offer

import com.valbeto.libraries.subscriptioncommons.data.SubscriptionOfferData

/** Result of loading the subscription offer: [OfferData] or [OfferError]. */
sealed class OfferDataState

/**
 * Represents the state when the offer data has been successfully loaded.
 *
 * @param offerData The successfully loaded [SubscriptionOfferData].
 */
data class OfferData(val offerData: SubscriptionOfferData) : OfferDataState()

/**
 * Represents the state when an error occurred while loading the offer data.
 *
 * @param errorCode The error code, if available.
 * @param message A message describing the error.
 */
data class OfferError(
    val errorCode: Int?,
    val message: String,
) : OfferDataState()

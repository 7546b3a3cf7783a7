package epaper.subscription.intro

/**
 * State of the e-paper subscription-expiry screen: loading, failed, or the expiry texts.
 */
sealed class ExpireUiState

/**
 * The expiry texts are loading.
 */
object SubscriptionExpireLoading : ExpireUiState()

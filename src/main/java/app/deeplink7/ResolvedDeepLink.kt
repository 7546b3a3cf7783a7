package app.deeplink7

import app.registry3.DeepLinkResult

/**
 * A deep link ready to be opened in the main screen, with the extras its intent carries.
 */
data class ResolvedDeepLink(
    val deepLink: DeepLinkResult,
    val fromExternalDeepLink: Boolean,
    val clearNavGraph: Boolean,
    val extras: Map<String, Any?>? = null,
)

/*
 * Declares the common shape of parsed deep links, which DeepLinkSerializer serializes by their
 * baseUri.
 */
package app.deeplink6

import deeplink.DeepLinkSerializer
import kotlinx.serialization.Serializable

/**
 * An external deep link parsed into its route model; baseUri names the route (for example the
 * app's scheme's news/detail/) and picks the model's serializer in DeepLinkBaseUriSerializer.
 */
@Serializable(with = DeepLinkSerializer::class)
interface DeepLink {
    val baseUri: String
}

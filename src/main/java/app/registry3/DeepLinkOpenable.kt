/*
 * Wraps a deep-link string. Equality and hash depend only on that string, so two instances with
 * the same link compare equal and serve as the same map key.
 */
package app.registry3

class DeepLinkOpenable(val deepLink: String) : DeepLinkResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DeepLinkOpenable && deepLink == other.deepLink
    }

    override fun hashCode(): Int {
        return deepLink.hashCode() * 31 - 865541208
    }

    override fun toString(): String {
        return "DeepLinkOpenable(deepLink=$deepLink, action=com.valbeto.action.INTERNAL_DEEP_LINK)"
    }
}

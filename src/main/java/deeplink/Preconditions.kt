/*
 * Decides from the uri's scheme whether a processor can take a link. matches always goes through
 * accepts, so a subclass's override of accepts decides the answer.
 */
package deeplink

import android.net.Uri

/**
 * Base of the deep-link processors that take web links: a link qualifies only with an http or
 * https scheme; subclasses narrow that further in accepts.
 */
abstract class Preconditions {

    open fun accepts(deepLinkUri: Uri): Boolean {
        val scheme = deepLinkUri.scheme
        // A uri with no scheme has a null scheme and fails both comparisons.
        return scheme == "http" || scheme == "https"
    }

    /** Whether this processor handles the link, as DeepLinkResolver asks it. */
    fun matches(deepLinkUri: Uri): Boolean = accepts(deepLinkUri)
}

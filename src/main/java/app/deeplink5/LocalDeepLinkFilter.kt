/*
 * Deep-link filter that passes a URI only when the base checks pass and a path segment is exactly
 * "localuri".
 */
package app.deeplink5

import android.net.Uri
import deeplink.Preconditions

class LocalDeepLinkFilter : Preconditions() {

    override fun accepts(deepLinkUri: Uri): Boolean {
        return super.accepts(deepLinkUri) && deepLinkUri.pathSegments.contains("localuri")
    }
}

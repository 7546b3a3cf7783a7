package util

import android.net.Uri

/**
 * A source name as a screen argument: URL-encoded, since the screens read their arguments back
 * through bundle.BundleDecoder, which URL-decodes every string (null becomes "").
 */
val String?.encodeSource: String
    get() = Uri.encode(this.orEmpty())

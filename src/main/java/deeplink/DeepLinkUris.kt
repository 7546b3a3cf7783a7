package deeplink

import android.net.Uri
import androidx.core.net.toUri
import app.registry3.DeepLinkOpenable
import app.registry3.DeepLinkResult

/** The uri of this deep link. */
fun DeepLinkResult.toDeepLinkUri(): Uri = when (this) {
    is DeepLinkOpenable -> deepLink.toUri()
}

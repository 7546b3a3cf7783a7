package app.nav.util

import android.content.Context
import app.registry3.DeepLinkResult

/** Opens this deep link from [context] (NavHelpers.openDeepLink, in the call form the screens use). */
fun DeepLinkResult.openWith(context: Context) = NavHelpers.openDeepLink(this, context)

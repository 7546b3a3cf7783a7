package app.deeplink

/**
 * The short form of a grid link for telemetry: the part after the last '/', so a plain category
 * name (what a grid deep link carries as its url) stays as it is; empty when there is none.
 */
fun String?.shortenGridDeepLink(): String = this?.substringAfterLast('/').orEmpty()

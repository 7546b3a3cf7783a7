/*
 * Result of one e-paper list load. Only message, code and list take part in equals, hashCode and
 * copy, so noCityMessage, which is set after the city filter, is lost on copy and ignored in
 * comparisons.
 */
package epaper.data

import com.valbeto.epaper.epapermain.data.model.EpaperInfo

/**
 * The e-paper list of one date as the e-paper screen reads it: the server's display message and
 * status code (2004: no e-paper, show the message) and the editions. After the city filter,
 * noCityMessage holds the names of the selected cities that have no edition, or null.
 * (Written from its callers: EpaperUsecase, EpaperViewModel; SuspendingRemoteCall kind 7 builds
 * it from EpaperApiResponse as (message, code, editions).)
 */
data class FeedLoadResult(
    val message: String,
    val code: Int,
    val list: List<EpaperInfo>,
) {
    var noCityMessage: String? = null
}

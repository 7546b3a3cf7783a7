/*
 * Lets the news feed get its top news tab icon from the host activity without depending on the
 * host's class; the URL may be null.
 */
package com.valbeto.features.newsfeed.common.provders

/** The host activity gives the news feed the icon of its "top news" category tab. */
interface ICatTopNewsIconUrlProvider {
    fun getCatTopNewsIconUrl(): String?
}

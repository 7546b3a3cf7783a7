/*
 * Wraps each kind of category deep-link payload in one sealed type, so callers can branch over a
 * native news list, a full web view or a partial web view.
 */
package com.valbeto.features.newsfeed.categoires.domain

import com.valbeto.libraries.actions.data.NewsCategoryDeepLinkData
import com.valbeto.libraries.actions.data.WebFullDeepLinkData
import com.valbeto.libraries.actions.data.WebPartialDeepLinkData

sealed class Deeplink {
    class CategoryNewsList(val deeplinkData: NewsCategoryDeepLinkData) : Deeplink()
    class WebComponentFull(val deeplinkData: WebFullDeepLinkData) : Deeplink()
    class WebComponentPartial(val deeplinkData: WebPartialDeepLinkData) : Deeplink()
}

/*
 * Chooses which deep link a tapped feed category should open. A category without meta goes to the
 * native category news list. A category with meta must be a web view, and getWebViewDeepLink
 * splits it into a full or partial web component by view type. Any other action type or view type
 * throws IllegalStateException through error.
 */
package com.valbeto.features.newsfeed.categoires.domain

import kotlinx.coroutines.CoroutineDispatcher
import android.net.Uri
import app.core.usecase.SuspendUseCase
import com.valbeto.libraries.actions.data.NewsCategoryDeepLinkData
import com.valbeto.libraries.actions.data.WebFullDeepLinkData
import com.valbeto.libraries.actions.data.WebPartialDeepLinkData
import com.valbeto.features.explore.data.repository.Meta

class FeedCategoryDeepLinkUseCase(
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<FeedCategoryData, Deeplink>(dispatcher) {

    override suspend fun execute(
        data: FeedCategoryData,
    ): Deeplink {
        val meta = data.feedCategory.meta

        // No meta means the native list. The position is sent as a string, and subSource is always
        // left null.
        return if (meta == null) {
            Deeplink.CategoryNewsList(
                NewsCategoryDeepLinkData(
                    catId = data.feedCategory.id.toString(),
                    catDisplayName = data.feedCategory.displayName,
                    catEngName = data.feedCategory.nameEn,
                    position = data.position.toString(),
                    source = data.source,
                    subSource = null,
                ),
            )
        } else {
            // Only the exact string "webView" is accepted, so matching is case-sensitive and a
            // value such as "WebView" also throws.
            when (meta.actionType) {
                "webView" -> getWebViewDeepLink(data.feedCategory.displayName, meta, data.source)
                else -> error("Cannot handle ${meta.actionType}")
            }
        }
    }

    private fun getWebViewDeepLink(
        displayName: String,
        meta: Meta,
        source: String,
    ): Deeplink {
        // Uri.encode percent-escapes reserved characters such as ':' and '/', so both web branches
        // receive the escaped URL, not the raw one.
        val encodedWebUrl = Uri.encode(meta.androidUrl)
        return when (meta.viewType) {
            "fullView" ->
                Deeplink.WebComponentFull(
                    WebFullDeepLinkData(
                        url = encodedWebUrl,
                        source = source,
                    ),
                )
            "partView" ->
                Deeplink.WebComponentPartial(
                    WebPartialDeepLinkData(
                        url = encodedWebUrl,
                        source = source,
                        displayName = displayName,
                    ),
                )
            else -> error("Cannot handle webView for ${meta.viewType}")
        }
    }
}

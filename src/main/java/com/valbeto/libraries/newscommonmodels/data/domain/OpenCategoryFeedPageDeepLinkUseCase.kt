/*
 * Maps a feed category to the deep link that opens it. A category without meta opens a news
 * category page, or the local news feed for one id. Otherwise meta.actionType picks a web view, a
 * Ralmeto native screen, a category grid or the epaper home. Any other value opens the news
 * category page. Every link is tagged with the source "Feed Section".
 */
package com.valbeto.libraries.newscommonmodels.data.domain

import kotlinx.coroutines.CoroutineDispatcher
import android.net.Uri
import app.core.usecase.SuspendUseCase
import app.registry3.DeepLinkResult
import app.registry3.toDeepLink
import com.valbeto.libraries.actions.data.EpaperHomeDeepLinkData
import com.valbeto.libraries.actions.data.LocalNewsCategoryDeepLinkData
import com.valbeto.libraries.actions.data.NewsCategoryDeepLinkData
import com.valbeto.libraries.actions.data.NewsCategoryGridDeepLinkData
import com.valbeto.libraries.actions.data.RalmetoNativeDeepLinkData
import com.valbeto.libraries.actions.data.WebFullDeepLinkData
import com.valbeto.libraries.actions.data.WebPartialDeepLinkData
import com.valbeto.features.explore.data.repository.Meta
import com.valbeto.libraries.newscommonmodels.models.FeedCategory

class OpenCategoryFeedPageDeepLinkUseCase(dispatcher: CoroutineDispatcher) :
    SuspendUseCase<FeedCategory, DeepLinkResult>(dispatcher) {
    override suspend fun execute(category: FeedCategory): DeepLinkResult {
        // The elvis return makes meta non-null for the rest of the method, so the when below runs
        // only for categories that carry meta.
        val meta = category.meta
            // Category 16342 opens the local news feed
            ?: return if (category.id.toString() == "16342") {
                LocalNewsCategoryDeepLinkData(
                        category.id.toString(),
                        category.displayName,
                        category.nameEn,
                        "-2",
                        "Feed Section",
                    ).toDeepLink()
            } else {
                // category.nameEn fills both the name slot and the sixth argument, the one
                // CategoryDeepLinkUseCase fills with its subSource. The else branch below builds
                // the same link.
                NewsCategoryDeepLinkData(
                        category.id.toString(),
                        category.displayName,
                        category.nameEn,
                        "-2",
                        "Feed Section",
                        category.nameEn,
                    ).toDeepLink()
            }

        // actionType is matched as exact, case-sensitive strings. An unknown or null value falls
        // through to the plain category page.
        return when (meta.actionType) {
            "webView" -> getWebViewDeepLink(category.displayName, meta)
            "ralmetoNative" -> {
                // Ralmeto cannot open without an Android URL, so a missing one throws
                // IllegalStateException with the meta and category in the message.
                val androidUrl = meta.androidUrl ?: error(
                    "androidUrl should not be null in " + "$meta , feed Category -> $category",
                )
                RalmetoNativeDeepLinkData(
                        category.displayName,
                        androidUrl,
                        category.nameEn,
                        "Feed Section",
                    ).toDeepLink()
            }

            "categoryGridViewNative" -> {
                // The grid link, unlike the category link, carries no position string and no
                // sub-source.
                NewsCategoryGridDeepLinkData(
                        category.id.toString(),
                        category.displayName,
                        category.nameEn,
                        "Feed Section",
                    ).toDeepLink()
            }

            "local" -> {
                // The epaper home link takes only the source; the category's id and names are not
                // passed.
                EpaperHomeDeepLinkData(
                        "Feed Section",
                    ).toDeepLink()
            }

            else -> {
                NewsCategoryDeepLinkData(
                        category.id.toString(),
                        category.displayName,
                        category.nameEn,
                        "-2",
                        "Feed Section",
                        category.nameEn,
                    ).toDeepLink()
            }
        }
    }

    /**
     * Chooses between full-screen and partial web views from meta.viewType. Any other value,
     * including null, throws IllegalStateException via error. The Android URL is percent-encoded
     * with Uri.encode before it goes into either link.
     */
    private fun getWebViewDeepLink(displayName: String?, meta: Meta): DeepLinkResult {
        val androidUrl = Uri.encode(meta.androidUrl)
        return if (meta.viewType == "fullView") {
            WebFullDeepLinkData(
                    androidUrl!!,
                    "Feed Section",
                ).toDeepLink()
        } else if (meta.viewType == "partView") {
            WebPartialDeepLinkData(
                    androidUrl,
                    "Feed Section",
                    displayName,
                    null,
                    true,
                ).toDeepLink()
        } else {
            error("Cannot handle webView for ${meta.viewType}")
        }
    }
}

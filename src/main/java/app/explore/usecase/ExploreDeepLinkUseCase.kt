/*
 * Chooses a deep link for a tapped explore entry. With no meta, the category id alone picks a
 * local-news link or a plain news-category link. With meta, the actionType string selects an
 * e-paper home, web, category-grid or Ralmeto link, and an unknown action falls back to the plain
 * news-category link. Each link carries the source label "Discover Section" and is built with
 * toDeepLink, so the result is typed only as Any.
 */
package app.explore.usecase

import app.registry3.toDeepLink
import android.net.Uri
import app.core.usecase.SuspendUseCase
import com.valbeto.features.explore.data.repository.ExploreData
import com.valbeto.libraries.actions.data.EpaperHomeDeepLinkData
import com.valbeto.libraries.actions.data.LocalNewsCategoryDeepLinkData
import com.valbeto.libraries.actions.data.NewsCategoryDeepLinkData
import com.valbeto.libraries.actions.data.NewsCategoryGridDeepLinkData
import com.valbeto.libraries.actions.data.RalmetoNativeDeepLinkData
import com.valbeto.libraries.actions.data.WebFullDeepLinkData
import com.valbeto.libraries.actions.data.WebPartialDeepLinkData
import kotlinx.coroutines.CoroutineDispatcher

class ExploreDeepLinkUseCase(dispatcher: CoroutineDispatcher) :
    SuspendUseCase<ExploreData, Any>(dispatcher) {
    /**
     * Callers must be ready for exceptions: an unsupported webView viewType throws
     * IllegalStateException, and a ralmetoNative entry without androidUrl throws through error().
     */
    override suspend fun execute(parameter: ExploreData): Any {
        val meta = parameter.meta
        val catId = parameter.id
        val displayName = parameter.displayName
        val nameEn = parameter.nameEn
        return when {
            // Example: an entry with id 16342 and no meta gets LocalNewsCategoryDeepLinkData with
            // the id string "16342", while an entry with id 100 and no meta gets
            // NewsCategoryDeepLinkData.
            meta == null -> when (catId) {
                // This category opens as local news
                16342L ->
                        LocalNewsCategoryDeepLinkData(
                            catId.toString(),
                            displayName,
                            nameEn,
                            "-2",
                            "Discover Section"
                        ).toDeepLink()

                else ->
                        NewsCategoryDeepLinkData(
                            catId.toString(),
                            displayName,
                            nameEn,
                            "-2",
                            "Discover Section",
                            null
                        ).toDeepLink()
            }

            else -> {
                val action = meta.actionType
                val androidUrl = meta.androidUrl
                when (action) {
                    "local" -> EpaperHomeDeepLinkData("Discover Section").toDeepLink()
                    "webView" -> {
                        // Uri.encode percent-encodes the URL and returns null when androidUrl is
                        // null. The fullView branch then throws on the !!, while partView passes
                        // the null value on.
                        val encodedUrl = Uri.encode(androidUrl)
                        val viewMode = meta.viewType
                        // Only fullView and partView are handled; any other viewType, including
                        // null, ends in the IllegalStateException below.
                        when (viewMode) {
                            "fullView" ->
                                WebFullDeepLinkData(encodedUrl!!, "Discover Section").toDeepLink()

                            "partView" ->
                                    WebPartialDeepLinkData(
                                        encodedUrl,
                                        "Discover Section",
                                        displayName,
                                        null,
                                        true
                                    ).toDeepLink()

                            else -> throw IllegalStateException("Cannot handle webView for $viewMode")
                        }
                    }

                    "categoryGridViewNative" ->
                            NewsCategoryGridDeepLinkData(
                                catId.toString(),
                                displayName,
                                nameEn,
                                "Discover Section"
                            ).toDeepLink()

                    "ralmetoNative" ->
                        if (androidUrl == null) {
                            // Ralmeto needs its target URL, so a missing androidUrl is an error
                            // rather than a fallback link.
                            error("androidUrl should not be null in $meta , feed Category -> $parameter")
                        } else {
                                // Here androidUrl is smart-cast to non-null and passed without
                                // encoding, unlike the URLs in the webView branch.
                                RalmetoNativeDeepLinkData(
                                    displayName,
                                    androidUrl,
                                    nameEn,
                                    "Discover Section"
                                ).toDeepLink()
                        }

                    else ->
                        NewsCategoryDeepLinkData(
                            catId.toString(),
                            displayName, nameEn, "-2",
                            "Discover Section", null
                        ).toDeepLink()
                }
            }
        }
    }
}

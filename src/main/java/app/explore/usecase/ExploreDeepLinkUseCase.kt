package app.explore.usecase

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

/**
 * Maps an explore entry to a deep link payload wrapped by com.bumptech.glide.c.n; every branch
 * tags its payload with the "Discover Section" source.
 */
class ExploreDeepLinkUseCase(dispatcher: CoroutineDispatcher) :
    SuspendUseCase<ExploreData, Any>(dispatcher) {
    override suspend fun execute(parameter: ExploreData): Any {
        val meta = parameter.meta
        val catId = parameter.catId
        val displayName = parameter.displayName
        val nameEn = parameter.nameEn
        return when {
            // With no meta the choice rests on catId alone, and "-2" is passed as the same fixed
            // argument in both branches.
            meta == null -> when (catId) {
                // This category opens as local news
                16342L ->
                    com.bumptech.glide.c.n(
                        LocalNewsCategoryDeepLinkData(
                            catId.toString(),
                            displayName,
                            nameEn,
                            "-2",
                            "Discover Section"
                        )
                    )

                else ->
                    com.bumptech.glide.c.n(
                        NewsCategoryDeepLinkData(
                            catId.toString(),
                            displayName,
                            nameEn,
                            "-2",
                            "Discover Section",
                            null
                        )
                    )
            }

            else -> {
                // An unrecognised or null type falls through to the plain news category link, so
                // new types never fail here.
                val action = meta.type
                val androidUrl = meta.androidUrl
                when (action) {
                    "local" -> com.bumptech.glide.c.n(EpaperHomeDeepLinkData("Discover Section"))
                    "webView" -> {
                        // Uri.encode escapes reserved characters such as "/" and ":", so a plain
                        // URL reaches the payload percent-encoded.
                        val encodedUrl = Uri.encode(androidUrl)
                        val viewMode = meta.viewMode
                        // Only "fullView" and "partView" are handled; any other viewMode,
                        // including null, throws and fails the use case.
                        when (viewMode) {
                            "fullView" ->
                                com.bumptech.glide.c.n(WebFullDeepLinkData(encodedUrl!!, "Discover Section"))

                            "partView" ->
                                com.bumptech.glide.c.n(
                                    WebPartialDeepLinkData(
                                        encodedUrl,
                                        "Discover Section",
                                        displayName,
                                        null,
                                        true
                                    )
                                )

                            else -> throw IllegalStateException("Cannot handle webView for $viewMode")
                        }
                    }

                    "categoryGridViewNative" ->
                        com.bumptech.glide.c.n(
                            NewsCategoryGridDeepLinkData(
                                catId.toString(),
                                displayName,
                                nameEn,
                                "Discover Section"
                            )
                        )

                    "ralmetoNative" ->
                        if (androidUrl == null) {
                            // Ralmeto needs its target URL, so a missing androidUrl is an error
                            // rather than a fallback link.
                            error("androidUrl should not be null in $meta , feed Category -> $parameter")
                        } else {
                            com.bumptech.glide.c.n(
                                RalmetoNativeDeepLinkData(
                                    displayName,
                                    androidUrl,
                                    nameEn,
                                    "Discover Section"
                                )
                            )
                        }

                    else -> com.bumptech.glide.c.n(
                        NewsCategoryDeepLinkData(
                            catId.toString(),
                            displayName, nameEn, "-2",
                            "Discover Section", null
                        )
                    )
                }
            }
        }
    }
}

/*
 * Provides the horoscope page's two navigation actions as NavController extensions. Both open deep
 * links through NavHelpers with a context and do not navigate within the controller's own graph.
 * Both tag the deep link with the same source.
 */
package com.valbeto.features.ralmeto.ui

import android.view.View
import androidx.navigation.NavController
import app.nav.util.NavHelpers
import app.registry3.toDeepLink
import com.valbeto.libraries.actions.data.FeedbackDeepLinkData
import com.valbeto.libraries.actions.data.NewsCategoryDeepLinkData

/**
 * The source recorded by both deep links below.
 */
private const val SOURCE_RALMETO = "Ralmeto"

/**
 * Opens the news of one zodiac sign: the category feed page (dbapp://newsfeed/category/...) of
 * [categoryId]; [zodiacId] is the sign the row shows.
 */
fun NavController.showRalmeto(
    categoryId: String,
    zodiacId: Int,
    categoryName: String,
    displayName: String,
    view: View,
) {
    // categoryName becomes the category's English name and displayName its shown title.
    val deepLink = NewsCategoryDeepLinkData(
        catId = categoryId,
        catDisplayName = displayName,
        catEngName = categoryName,
        source = SOURCE_RALMETO,
    ).toDeepLink()
    // The view's context is used to open the link.
    NavHelpers.openDeepLink(deepLink, view.context)
}

/** Opens the feedback screen (dbapp://profile/feedbacks/). */
fun NavController.sendFeedback() {
    // Uses the NavController's own context, since this function takes no view.
    NavHelpers.openDeepLink(FeedbackDeepLinkData(SOURCE_RALMETO).toDeepLink(), context)
}

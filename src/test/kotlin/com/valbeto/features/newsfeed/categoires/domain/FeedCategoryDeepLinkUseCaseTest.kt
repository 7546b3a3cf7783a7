/*
 * Checks FeedCategoryDeepLinkUseCase, which turns a FeedCategoryData (tab position, category,
 * source) into a Result of Deeplink. A category without meta gives CategoryNewsList, whose data
 * builds a newsfeed/category link. Meta with action webView gives WebComponentFull or
 * WebComponentPartial, chosen by its view type. Any other action or view type gives a Failure.
 * Unconfined runs the use case inline inside runBlocking.
 */
package com.valbeto.features.newsfeed.categoires.domain

import android.app.Application
import app.registry3.DeepLinks
import app.result.Failure
import app.result.Success
import com.valbeto.features.explore.data.repository.Meta
import com.valbeto.libraries.newscommonmodels.models.FeedCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Home feed tabs: a category tab opens its own news list, or, when the category carries
 * a web action, the full or partial web screen; other actions are refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedCategoryDeepLinkUseCaseTest {

    private val useCase = FeedCategoryDeepLinkUseCase(Dispatchers.Unconfined)

    /**
     * Every call uses tab position 3 and source Home. Only the meta, and optionally the id, vary.
     */
    private fun deeplinkOf(meta: Meta?, id: Long = 1463L) = runBlocking {
        useCase(FeedCategoryData(3, FeedCategory(id, "Business", "Vyapar", null, meta), "Home"))
    }

    @Test
    fun aPlainCategoryOpensItsNewsList() {
        val result = deeplinkOf(null)
        assertTrue("$result", result is Success<*>)
        val list = (result as Success<Deeplink>).data as Deeplink.CategoryNewsList
        val link = DeepLinks.buildDeepLink(list.deeplinkData)
        // The built link carries the category id right after the category path.
        assertTrue(link, link.startsWith("dbapp://newsfeed/category/1463/"))
        assertEquals("1463", list.deeplinkData.catId)
        assertEquals("Vyapar", list.deeplinkData.catDisplayName)
        assertEquals("Business", list.deeplinkData.catEngName)
        // The tab position is passed on as a string.
        assertEquals("3", list.deeplinkData.position)
    }

    @Test
    fun webCategoriesOpenTheWebScreenTheirViewTypeNames() {
        // The first URL contains a space, to show how it is encoded.
        val full = deeplinkOf(Meta("https://site.example/a b", "webView", "fullView"))
        val partial = deeplinkOf(Meta("https://site.example/p", "webView", "partView"))

        val fullData = ((full as Success<Deeplink>).data as Deeplink.WebComponentFull).deeplinkData
        // The web URL is percent-encoded whole: slashes and colon are escaped and the space
        // becomes %20, not a plus sign.
        assertEquals("https%3A%2F%2Fsite.example%2Fa%20b", fullData.url)
        val partialData = ((partial as Success<Deeplink>).data as Deeplink.WebComponentPartial).deeplinkData
        assertEquals("Vyapar", partialData.displayName)
    }

    @Test
    fun unknownActionsAndWebViewTypesAreRefused() {
        // Any action other than webView is refused.
        assertTrue(deeplinkOf(Meta(null, "epaperNative", "fullView")) is Failure<*>)
        // webView with a view type other than fullView or partView is refused.
        assertTrue(deeplinkOf(Meta("https://site.example", "webView", "popup")) is Failure<*>)
    }
}

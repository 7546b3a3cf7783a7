/*
 * Drives the two deep-link use cases with an unconfined dispatcher, so each call finishes inside
 * runBlocking, and checks the links they return. A category tap goes through
 * OpenCategoryFeedPageDeepLinkUseCase, where the Meta's action and view value choose the screen. A
 * story tap goes through OpenNewsDetailUseCase, which also leaves a preview in a
 * NewsPreviewRepository that the test reads back. Both helpers expect a Success holding a
 * DeepLinkOpenable, so an unexpected Failure shows up as an assertion message that names the
 * result.
 */
package com.valbeto.libraries.newscommonmodels.data.domain

import android.app.Application
import android.net.Uri
import app.color.HexColor
import app.registry3.DeepLinkOpenable
import app.result.Failure
import app.result.Success
import com.valbeto.features.explore.data.repository.Meta
import com.valbeto.libraries.actions.data.WebStoryAction
import com.valbeto.libraries.newscommonmodels.detail.data.Header
import com.valbeto.libraries.newscommonmodels.detail.data.datasource.local.NewsPreviewLocalDataSource
import com.valbeto.libraries.newscommonmodels.detail.data.repository.NewsPreviewRepository
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.newscommonmodels.models.FeedCategory
import com.valbeto.libraries.uicomponents.models.ImageUiComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

/**
 * A tap on a feed category or on a story opens the screen its data names; the rules
 * of the category's meta, of the local-news category, of web stories and of the story preview kept
 * for the detail screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OpenFeedDeepLinkUseCasesTest {

    /**
     * Dispatchers.Unconfined runs the use case's work on the calling thread, so runBlocking needs
     * no extra threads and the results are ready when the call returns.
     */
    private val openCategory = OpenCategoryFeedPageDeepLinkUseCase(Dispatchers.Unconfined)

    /**
     * Casting to DeepLinkOpenable means every category result in these tests is a link; a
     * different payload type would throw ClassCastException rather than fail the assertion.
     */
    private fun categoryLink(category: FeedCategory): String = runBlocking {
        val result = openCategory(category)
        assertTrue("expected a link, got $result", result is Success<*>)
        ((result as Success<*>).data as DeepLinkOpenable).deepLink
    }

    /**
     * The name and display name are fixed, so a test changes only the id and the Meta; "Khel" is
     * the value that reappears as the displayName parameter of a partial web view.
     */
    private fun category(id: Long, meta: Meta? = null) = FeedCategory(id, "sports", "Khel", null, meta)

    @Test
    fun aCategoryTapOpensItsCategoryFeed() {
        val link = categoryLink(category(521L))

        // The id sits right after the category segment and is followed by further path parts, so
        // only the prefix is checked; the encoded section name is matched anywhere in the link.
        assertTrue(link, link.startsWith("dbapp://newsfeed/category/521/"))
        assertTrue(link, link.contains("Feed%20Section"))
    }

    @Test
    fun theLocalNewsCategoryOpensLocalNews() {
        // With no Meta, this id alone switches the route from the category feed to the local-news
        // screen, and the id still follows the screen segment.
        assertTrue(categoryLink(category(16342L)).startsWith("dbapp://newsfeed/localnews/16342/"))
    }

    @Test
    fun theCategoryMetaPicksTheScreen() {
        // The Meta's action field chooses the screen; for the ralmeto action the first field, the
        // Android URL, must also be present.
        assertTrue(categoryLink(category(5L, Meta(null, "categoryGridViewNative", "x"))).startsWith("dbapp://newsfeed/categorygrid/"))
        assertTrue(categoryLink(category(5L, Meta(null, "local", "x"))).startsWith("dbapp://epaper/home/"))
        assertTrue(categoryLink(category(5L, Meta("https://r.example", "ralmetoNative", "x"))).startsWith("dbapp://ralmeto/native/"))
        // Any other action opens the plain category feed.
        assertTrue(categoryLink(category(5L, Meta(null, "somethingNew", "x"))).startsWith("dbapp://newsfeed/category/5/"))
    }

    @Test
    fun aWebCategoryOpensItsPageFullOrPartial() {
        // The third Meta field chooses between full and partial web view; the page URL is passed
        // as a query parameter, with its own query string kept.
        val full = Uri.parse(categoryLink(category(5L, Meta("https://w.example/p?a=1", "webView", "fullView"))))
        assertEquals("/full/", full.path)
        assertEquals("https://w.example/p?a=1", Uri.decode(full.getQueryParameter("url")))

        // The partial view also turns on the action bar and passes the category's display name,
        // not its English name.
        val partial = Uri.parse(categoryLink(category(5L, Meta("https://w.example/p", "webView", "partView"))))
        assertEquals("/partial/", partial.path)
        assertEquals("true", partial.getQueryParameter("showActionBar"))
        assertEquals("Khel", partial.getQueryParameter("displayName"))
    }

    @Test
    fun aCategoryThatCannotOpenFails() = runBlocking {
        // "popup" is neither fullView nor partView, so the webView action yields a Failure instead
        // of a link.
        assertTrue(openCategory(category(5L, Meta(null, "webView", "popup"))) is Failure<*>)
        // A ralmeto category needs its Android URL.
        assertTrue(openCategory(category(5L, Meta(null, "ralmetoNative", "x"))) is Failure<*>)
    }

    /**
     * JUnit makes a new test-class instance for each test, so every test starts with an empty
     * preview store and previews cannot leak between tests.
     */
    private val previews = NewsPreviewRepository(NewsPreviewLocalDataSource())
    private val openStory = OpenNewsDetailUseCase(previews, Dispatchers.Unconfined)

    /**
     * Every field is fixed except the web-story action, which decides whether a tap opens the
     * story's detail screen or its web page.
     */
    private fun story(webStory: WebStoryAction? = null) = NewsFeedParsedDataModel(
        storyId = 4521L,
        priority = 1,
        templateType = "t",
        categoryId = "12",
        categoryName = "sports",
        categoryDisplayName = "Khel",
        categoryImg = "https://img.example/c.png",
        categoryColor = HexColor("#00ff00"),
        shareUri = "https://news.example/4521",
        publishTime = Date(1714538730000L),
        modifiedTime = Date(1714540000000L),
        videoPublishedTime = null,
        header = Header(media = listOf(ImageUiComponent("https://img.example/s.jpg")), title = "Match won"),
        isShowLocalCatLink = false,
        articleLockType = null,
        webStoryAction = webStory,
    )

    private fun storyLink(model: NewsFeedParsedDataModel): Uri = runBlocking {
        // The position is passed unchanged as the index parameter (3 stays 3), unlike the 1-based
        // positions used in the feed's telemetry.
        val result = openStory(OpenNewsDetailUseCase.Param(position = 3, newsFeedParsedDataModel = model, source = "Home", subSource = null))
        assertTrue("expected a link, got $result", result is Success<*>)
        Uri.parse(((result as Success<*>).data as DeepLinkOpenable).deepLink)
    }

    @Test
    fun aStoryTapOpensItsDetailAndKeepsAPreview() {
        val link = storyLink(story())

        // The story id forms the last path segment, and the first image of the header's media list
        // becomes the imageURL parameter.
        assertEquals("/detail/4521", link.path)
        assertEquals("12", link.getQueryParameter("catId"))
        assertEquals("Khel", link.getQueryParameter("catDisplayName"))
        assertEquals("https://img.example/s.jpg", link.getQueryParameter("imageURL"))
        assertEquals("3", link.getQueryParameter("index"))

        // Opening the detail stored a preview under the story id; the string categoryId "12" has
        // become the Long id 12 of the preview's category.
        val preview = previews.getNewsPreview(4521L)
        assertNotNull(preview)
        assertEquals(12L, preview!!.category!!.id)
        assertEquals("#00ff00", preview.category!!.color?.colorString)
        assertEquals("Match won", preview.header.title)
        // The preview is handed out once.
        assertNull(previews.getNewsPreview(4521L))
    }

    @Test
    fun aWebStoryOpensItsPageAndKeepsNoPreview() {
        // With a WebStoryAction set, the tap opens a full web view of the action's URL instead of
        // the detail screen.
        val link = storyLink(story(WebStoryAction("https://stories.example/s1")))

        assertEquals("/full/", link.path)
        assertEquals("https://stories.example/s1", link.getQueryParameter("url"))
        // The metadata parameter is a JSON object with the story id and the modified time in epoch
        // milliseconds; the publish time is not included.
        assertEquals("""{"storyId":4521,"modifiedTime":1714540000000}""", link.getQueryParameter("metadata"))
        // The web-story path stores no preview, so the lookup finds nothing even on its first
        // call.
        assertNull(previews.getNewsPreview(4521L))
    }
}

/*
 * Invokes ExploreDeepLinkUseCase on ExploreData values built in place. It inspects either the deep
 * link string of a Success, whose data is a DeepLinkOpenable, or the Failure itself.
 * Dispatchers.Unconfined lets the use case run on the runBlocking thread. The cases cover the
 * fallback without meta, the local-news id, each meta action, an unknown action and the two inputs
 * that yield no link.
 */
package app.explore.usecase

import android.app.Application
import app.registry3.DeepLinkOpenable
import app.result.Failure
import app.result.Success
import com.valbeto.features.explore.data.repository.ExploreData
import com.valbeto.features.explore.data.repository.Meta
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A tap on an explore entry opens the deep link its meta names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExploreDeepLinkUseCaseTest {

    private val useCase = ExploreDeepLinkUseCase(Dispatchers.Unconfined)

    /**
     * Fails the calling test, with the result in the message, whenever the use case does not
     * return Success.
     */
    private fun linkOf(data: ExploreData): String = runBlocking {
        val result = useCase(data)
        assertTrue("expected a link, got $result", result is Success<*>)
        ((result as Success<*>).data as DeepLinkOpenable).deepLink
    }

    /**
     * Returns the raw result, so callers can assert a Failure where linkOf would fail the test.
     */
    private fun failureOf(data: ExploreData) = runBlocking { useCase(data) }

    @Test
    fun aCategoryWithoutMetaOpensItsNewsCategory() {
        // With null meta, the entry's id goes into a newsfeed category link.
        val link = linkOf(ExploreData(521L, "Sports", "Khel", null))

        assertTrue(link, link.startsWith("dbapp://newsfeed/category/521/"))
        // The section name may appear with its space encoded or not, so both forms are accepted.
        assertTrue(link, link.contains("Discover Section") || link.contains("Discover%20Section"))
    }

    @Test
    fun theLocalNewsCategoryOpensLocalNews() {
        // Same shape as the case above, but this id yields a localnews link instead of a category
        // one.
        val link = linkOf(ExploreData(16342L, "Local", "Sthaniya", null))

        assertTrue(link, link.startsWith("dbapp://newsfeed/localnews/16342/"))
    }

    @Test
    fun metaActionsPickTheirScreens() {
        assertTrue(linkOf(ExploreData(1L, "E", "E", Meta(null, "local", "x"))).startsWith("dbapp://epaper/home/"))
        assertTrue(
            linkOf(ExploreData(2L, "Grid", "Grid", Meta(null, "categoryGridViewNative", "x")))
                .startsWith("dbapp://newsfeed/categorygrid/"),
        )
        // The URL contains a space; only the link prefix is checked, so how the URL is encoded is
        // not pinned here.
        assertTrue(
            linkOf(ExploreData(3L, "Web", "Web", Meta("https://site.example/a b", "webView", "fullView")))
                .startsWith("dbapp://web/full/"),
        )
        assertTrue(
            linkOf(ExploreData(4L, "Web", "Web", Meta("https://site.example/p", "webView", "partView")))
                .startsWith("dbapp://web/partial/"),
        )
        // An action the app does not know falls back to the news category.
        assertTrue(linkOf(ExploreData(5L, "New", "New", Meta(null, "comingSoon", "x"))).startsWith("dbapp://newsfeed/category/5/"))
    }

    @Test
    fun aWebEntryWithAnUnknownViewAndARalmetoEntryWithoutUrlFail() {
        // A webView action whose view is neither fullView nor partView has no screen and gives
        // Failure.
        assertTrue(failureOf(ExploreData(6L, "Web", "Web", Meta("https://site.example", "webView", "popup"))) is Failure<*>)
        // A ralmetoNative action with a null URL also gives Failure instead of falling back to a
        // category link.
        assertTrue(failureOf(ExploreData(7L, "Rashi", "Rashi", Meta(null, "ralmetoNative", "x"))) is Failure<*>)
    }
}

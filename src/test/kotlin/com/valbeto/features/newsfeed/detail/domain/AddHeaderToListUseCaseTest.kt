/*
 * Checks AddHeaderToListUseCase, which turns a NewsDetailInfo into NewsDetailUiData. Its dataItems
 * list starts with MyHeader, then one MyUiComponent per template component, then the blog
 * sections, and ends with a paywall row when a blocker prompt is still unexecuted. story builds
 * one fixed NewsDetail, varying only the prompt, the executed mark and the blog. build runs the
 * use case and casts its result to Success, so any other result fails with a cast error.
 */
package com.valbeto.features.newsfeed.detail.domain

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.result.Success
import app.time.TimeFormatter
import com.valbeto.features.newsfeed.detail.ui.DataItem
import com.valbeto.features.newsfeed.detail.ui.NewsDetailUiData
import com.valbeto.libraries.newscommonmodels.detail.data.Blog
import com.valbeto.libraries.newscommonmodels.detail.data.BlogHighlights
import com.valbeto.libraries.newscommonmodels.detail.data.BlogItem
import com.valbeto.libraries.newscommonmodels.detail.data.BlogUpdates
import com.valbeto.libraries.newscommonmodels.detail.data.Category
import com.valbeto.libraries.newscommonmodels.detail.data.CtaData
import com.valbeto.libraries.newscommonmodels.detail.data.Header
import com.valbeto.libraries.newscommonmodels.detail.data.Prompt
import com.valbeto.libraries.uicomponents.models.ParagraphUiComponent
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * News detail: the list the detail screen shows is built from the story: its header first,
 * then the story's components, the live blog sections, and at the end either the paywall prompt of a
 * locked story or nothing (no related articles here).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddHeaderToListUseCaseTest {

    /**
     * TimeFormatter takes the Robolectric application, and Unconfined runs the use case inline.
     */
    private val useCase = AddHeaderToListUseCase(
        TimeFormatter(RuntimeEnvironment.getApplication()),
        Dispatchers.Unconfined,
    )

    /**
     * modifiedTime is 1000 and publishTime is 0, so the tests can tell which of the two becomes
     * lastModifiedTime.
     */
    private fun story(prompt: Prompt? = null, promptExecuted: Boolean = false, blog: Blog? = null) =
        NewsDetail(
            storyId = 131L,
            templateType = "default",
            shareUri = null,
            publishTime = Date(0),
            modifiedTime = Date(1000),
            videoPublishedTime = null,
            category = Category(id = 1463L, nameEn = "Business", displayName = "Vyapar"),
            author = null,
            location = null,
            header = Header(title = "Markets open higher"),
            templateContent = listOf(ParagraphUiComponent("First lines"), ParagraphUiComponent("More")),
            videoSummary = null,
            prompt = prompt,
            articleLockType = "METERED",
            promptExecuted = promptExecuted,
            paywallStats = null,
            podcast = null,
            blog = blog,
            storyRefreshToken = null,
        )

    /**
     * Related articles are empty, so nothing follows the prompt or blog rows.
     */
    private fun build(detail: NewsDetail): NewsDetailUiData = runBlocking {
        (useCase(NewsDetailInfo(newsDetail = detail, relatedArticles = emptyList())) as Success).data
    }

    /**
     * A BLOCKER prompt is the kind that adds the paywall row.
     */
    private val blocker = Prompt(
        viewType = "BLOCKER",
        subViewType = "PAYWALL",
        header = "Subscribe to read",
        subHead = "This story is for members",
        cta = listOf(CtaData("Subscribe", "PLANS")),
    )

    @Test
    fun aStoryOpensWithItsHeaderFollowedByItsComponents() {
        val ui = build(story())

        val header = ui.dataItems.first() as DataItem.MyHeader
        assertEquals("Markets open higher", header.header.title)
        // The components follow the header in their template order.
        assertEquals(
            listOf("First lines", "More"),
            ui.dataItems.drop(1).map { ((it as DataItem.MyUiComponent).uiComponent as ParagraphUiComponent).text },
        )
        assertEquals(131L, ui.storyId)
        // lastModifiedTime comes from modifiedTime, not publishTime.
        assertEquals(Date(1000), ui.lastModifiedTime)
        // A story without a blog is not a live blog.
        assertFalse(ui.isLiveBlog)
    }

    @Test
    fun anUnexecutedBlockerPromptEndsTheListWithThePaywall_anExecutedOneDoesNot() {
        val locked = build(story(prompt = blocker)).dataItems.last()
        assertTrue(locked is DataItem.PaywallPromptComponent)
        locked as DataItem.PaywallPromptComponent
        // The paywall row carries the prompt's subViewType and the story's article lock type.
        assertEquals("PAYWALL", locked.subViewType)
        assertEquals("METERED", locked.articleLockType)

        // Once the prompt is marked executed, the paywall row is gone.
        val unlocked = build(story(prompt = blocker, promptExecuted = true)).dataItems
        assertTrue(unlocked.none { it is DataItem.PaywallPromptComponent })
        // A nudge is no blocker: it never adds the paywall row.
        val nudged = build(story(prompt = blocker.copy(viewType = "NUDGE"))).dataItems
        assertTrue(nudged.none { it is DataItem.PaywallPromptComponent })
    }

    @Test
    fun aLiveBlogAddsHighlightsThenUpdates_theFirstUpdateMarked() {
        // Two updates, listed with id 2 first. The second has no creation time and no components.
        val blog = Blog(
            isLive = true,
            highlights = BlogHighlights("Highlights", listOf(ParagraphUiComponent("Key point"))),
            updates = BlogUpdates(
                "Updates",
                listOf(
                    BlogItem(2L, Date(5000), "Second", false, "u2", listOf(ParagraphUiComponent("b"))),
                    BlogItem(1L, null, "First", false, "u1", emptyList()),
                ),
            ),
        )
        // The first three items are the header and the two paragraph components, so the blog part
        // starts at index 0 of items.
        val items = build(story(blog = blog)).dataItems.drop(3)

        // Each blog section starts with a divider and a heading holding the section title. The
        // highlights follow as a single HighlightsComponent.
        assertEquals(DataItem.DividerComponent, items[0])
        assertEquals(DataItem.HeadingTitleComponent("Highlights"), items[1])
        assertTrue(items[2] is DataItem.HighlightsComponent)
        assertEquals(DataItem.DividerComponent, items[3])
        assertEquals(DataItem.HeadingTitleComponent("Updates"), items[4])
        // The updates follow as one BlogComponent each, in the order given.
        val first = (items[5] as DataItem.BlogComponent).blogUiData
        val second = (items[6] as DataItem.BlogComponent).blogUiData
        // Only the first update in the list is marked first. The live flag is copied from the
        // blog.
        assertTrue(first.isFirstBlogUpdate && first.isLive)
        assertFalse(second.isFirstBlogUpdate)
        // The first update has creation time 5000, so it gets a relative formatted time.
        assertNotNull(first.relativeFormattedTime)
        // An update with no creation time has no formatted time.
        assertEquals(null, second.relativeFormattedTime)
        // The blog part ends with a section divider.
        assertEquals(DataItem.SectionDividerComponent, items.last())
    }
}

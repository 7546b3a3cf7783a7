/*
 * Builds real story cards through NewsFeedItemViewHolderFactory in a themed Robolectric context
 * and checks what the bound views show for a plain story, a tagged and slugged headline, and
 * live-blog updates. Fakes record what the card does: the image loader notes each cancel and
 * throws on any load or fetch, and the message callback adds every AdapterMessage to sent. The
 * global ImageSizes provider is filled before each test and reset to null after it, so no test
 * sees state left by another.
 */
package app.clicks

import android.app.Application
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.adapter.AdapterMessage
import app.color.HexColor
import app.feed.components.NoOpClickHandler
import android.widget.ImageView
import app.image2.ImageLoader
import app.image2.ImageOptions
import app.result.Result
import java.io.File
import app.image2.ImageSizes
import app.time.RelativeTimeFormatter
import app.time.TimeFormatter
import com.valbeto.libraries.newscommonmodels.detail.data.Header
import com.valbeto.libraries.newscommonmodels.detail.data.Tag
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedBlog
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedBlogItem
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedBlogUpdates
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import imageconfig.ImageSizeValueProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Home feed: the story card that the feed builds for a plain story (NewsFeedItemViewHolder
 * factory, FeedItemViewHolder2 on list_item_img_h1) shows the headline and category, hides the
 * thumbnail without media, and reports taps to its list; then the headline, live blog and tap
 * rules of FeedItemViewHolder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedItemViewHolderTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Wrapping the application in AppTheme gives the inflated card layout the theme attributes it
     * resolves against.
     */
    private val context = ContextThemeWrapper(app, com.valbeto.R.style.AppTheme)
    /**
     * Holds every message the card reports, in order; the tests compare the whole list, so an
     * extra or missing message fails.
     */
    private val sent = mutableListOf<AdapterMessage>()
    /**
     * Holds the views the card asked the loader to cancel; for a story without media the thumbnail
     * is expected here exactly once.
     */
    private val cancelled = mutableListOf<ImageView>()

    /** The card's image loader; the stories here have no media, so it is only asked to cancel. */
    private val images = object : ImageLoader {
        override fun cancel(imageView: ImageView) {
            cancelled += imageView
        }

        override fun load(imageView: ImageView, url: String?, imageOptions: ImageOptions?, redirectUrl: String?, onResourceReady: ((Result<Unit>) -> Unit)?) =
            throw AssertionError("no media to load")

        override suspend fun fetchFile(url: String): Result<File> = throw AssertionError("no file to fetch")
    }

    @Before
    fun imageSizes() {
        // set at start by DBApplication, which these tests do not run
        if (ImageSizes.provider == null) ImageSizes.provider = ImageSizeValueProvider()
    }

    @After
    fun clearImageSizes() {
        // Resetting to null lets the next test's null check install a fresh provider instead of
        // reusing this one.
        ImageSizes.provider = null
    }

    /**
     * Builds the holder with the fake loader, two formatters on the themed context, a no-op click
     * handler and a callback that records the message and returns null, then binds the model at
     * once so each test starts from bound views.
     */
    private fun card(model: NewsFeedParsedDataModel): FeedItemViewHolder2 =
        NewsFeedItemViewHolderFactory.create(
            FrameLayout(context),
            images,
            TimeFormatter(context),
            NoOpClickHandler.instance,
            { _, message -> sent += message; null },
            false,
            RelativeTimeFormatter(context),
        ).also { it.bind(model) }

    /**
     * Every story shares the same id, category, template and publish time of zero; only the
     * header's slug and tag and the blog vary, so each test changes just the part it checks.
     */
    private fun story(slug: String? = null, tag: Tag? = null, blog: FeedBlog? = null) = NewsFeedParsedDataModel(
        storyId = 5001, priority = null, templateType = "t1", categoryId = "101", categoryName = "national",
        categoryDisplayName = "National", categoryImg = null, categoryColor = null, shareUri = null,
        publishTime = Date(0), modifiedTime = null, videoPublishedTime = null,
        header = Header(title = TITLE, slug = slug, tag = tag), isShowLocalCatLink = false,
        articleLockType = null, blog = blog,
    )

    @Test
    fun aStoryCardShowsItsHeadlineAndCategoryAndReportsATap() {
        val holder = card(story())
        val binding = holder.binding

        assertEquals(TITLE, binding.titleText.text.toString())
        val category = holder.itemView.findViewById<TextView>(com.valbeto.R.id.category)
        assertEquals("National", category.text.toString())
        assertEquals(View.GONE, binding.thumbnail.visibility)
        // The thumbnail is hidden and its pending load cancelled, and nothing was loaded, because
        // the fake loader throws on load.
        assertEquals(listOf(binding.thumbnail), cancelled)
        assertEquals(View.GONE, binding.liveBlog.root.visibility)

        holder.itemView.performClick()
        category.performClick()
        // A tap on the card arrives as ItemClicked(false) and a tap on the category as
        // DismissClicked, in that order.
        assertEquals(listOf(ItemClicked(false), DismissClicked.INSTANCE), sent)
    }

    @Test
    fun aTagAndASlugLeadTheHeadlineWithTheirOwnStyles() {
        val red = HexColor.fromColorInt(0xFFFF0000.toInt())
        val title = card(story(slug = "Delhi", tag = Tag("LIVE", red))).binding.titleText

        // The tag, two spaces, the slug with ": ", then the title: "LIVE" spans indices 0 to 4,
        // and the spaces fill 4 and 5.
        assertEquals("LIVE  Delhi: $TITLE", title.text.toString())
        val text = title.text as Spanned
        // the slug with its ": " is coloured, from after the tag and its two spaces
        val slugColour = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        assertEquals(6, text.getSpanStart(slugColour))
        // The span starts at 6 (four tag letters plus two spaces) and ends, exclusive, at 13: six
        // plus the five letters of the slug plus the two characters of ": ".
        assertEquals(13, text.getSpanEnd(slugColour))
        // the tag alone gets the 14sp size
        val size = text.getSpans(0, text.length, AbsoluteSizeSpan::class.java).single()
        assertEquals(0 to 4, text.getSpanStart(size) to text.getSpanEnd(size))
        // AbsoluteSizeSpan holds pixels here, so the expected size is 14 times the scaled density,
        // truncated to Int.
        assertEquals((14 * context.resources.displayMetrics.scaledDensity).toInt(), size.size)
    }

    @Test
    fun theLiveBlogCardShowsThePublishedAndUpcomingUpdateAndOpensTheLiveUpdate() {
        val first = Date(1_700_000_000_000)
        // The second update is 600,000 ms, ten minutes, after the first, so the two lines show
        // different times.
        val second = Date(1_700_000_600_000)
        val blog = FeedBlog(
            isLive = true,
            updates = FeedBlogUpdates("Live updates", listOf(FeedBlogItem(first, "Polls open"), FeedBlogItem(second, "Turnout at 40%"))),
        )
        val holder = card(story(blog = blog))
        val live = holder.binding.liveBlog
        // The expected lines are formatted with the same 12-hour hh:mm a pattern and an English
        // (India) locale; SimpleDateFormat applies the default time zone.
        val time = SimpleDateFormat("hh:mm a", Locale("en", "IN"))

        assertEquals(View.VISIBLE, live.root.visibility)
        assertEquals(View.VISIBLE, holder.binding.ivLiveBlink.visibility)
        assertEquals("Live updates", live.textOne.text.toString())
        // Each update line is its time, a colon and a space, then its text; the first update fills
        // textTwo and the second fills textThree.
        assertEquals("${time.format(first)}: Polls open", live.textTwo.text.toString())
        assertEquals("${time.format(second)}: Turnout at 40%", live.textThree.text.toString())

        live.root.performClick()
        live.textFour.performClick()
        // Tapping the whole block or its fourth line both report ItemClicked(true), unlike the
        // plain card tap's ItemClicked(false).
        assertEquals(listOf(ItemClicked(true), ItemClicked(true)), sent)
    }

    @Test
    fun aBlogWithOneUpdateHidesTheUpcomingLineAndABlogWithoutUpdatesHidesTheCard() {
        // With one update and isLive false, the block still shows, but the second update line and
        // its image are hidden and the blink icon is off.
        val one = FeedBlog(isLive = false, updates = FeedBlogUpdates("Live", listOf(FeedBlogItem(Date(0), "Only"))))
        val live = card(story(blog = one)).binding
        assertEquals(View.VISIBLE, live.liveBlog.root.visibility)
        assertEquals(View.GONE, live.liveBlog.textThree.visibility)
        assertEquals(View.GONE, live.liveBlog.imageTwo.visibility)
        assertEquals(View.GONE, live.ivLiveBlink.visibility)

        // When updates is null the whole block is hidden, even though isLive is true.
        val none = card(story(blog = FeedBlog(isLive = true, updates = null))).binding
        assertEquals(View.GONE, none.liveBlog.root.visibility)
    }

    private companion object {
        const val TITLE = "River town opens new public library"
    }
}

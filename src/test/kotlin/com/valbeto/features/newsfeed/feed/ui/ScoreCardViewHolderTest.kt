/*
 * Inflates ScoreCardViewHolder into a themed FrameLayout, binds one ScoreFeedItem whose
 * matchDetail is set after construction, and reads the texts of three of its views. The image
 * loader draws nothing and only its fetchFile fails, so binding goes ahead without flag images,
 * and a file fetch would fail the test.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.image2.ImageLoader
import app.image2.ImageOptions
import app.result.Result
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.MatchDetail
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.ScoreFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.ScoreTeam
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.ScoreWidgetMeta
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Home feed widgets: the live score card that the feed builds for a "score" item
 * (ScoreCardViewHolder) shows its match once the widget's match detail is stored, also when that
 * detail holds no teams yet (a stored match such as {"refreshId":7,"refreshTime":20}).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScoreCardViewHolderTest {

    /**
     * Wraps the application in AppTheme so that the card's layout can resolve theme attributes
     * while it inflates.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.valbeto.R.style.AppTheme)

    /** The flags' loader; the card's pictures are not looked at here. */
    private val images = object : ImageLoader {
        override fun cancel(imageView: ImageView) = Unit

        override fun load(imageView: ImageView, url: String?, imageOptions: ImageOptions?, redirectUrl: String?, onResourceReady: ((Result<Unit>) -> Unit)?) = Unit

        override suspend fun fetchFile(url: String): Result<File> = throw AssertionError("no file to fetch")
    }

    @Test
    fun aMatchWhoseDetailHasNoTeamsYetShowsItsCard() {
        val item = ScoreFeedItem(
            id = 7,
            data = ScoreFeedItem.ScoreData(
                widgetMeta = ScoreWidgetMeta(7, "Live score"),
                refreshKey = "7",
                teams = listOf(ScoreTeam(1, "India"), ScoreTeam(2, "Australia")),
            ),
        )
        // The assigned detail holds only a refresh time of 20 seconds, so the team names checked
        // below can only come from the item's own teams list.
        item.matchDetail = MatchDetail(refreshTimeInSec = 20)

        // The trailing lambda returns null for any pair of arguments.
        val holder = ScoreCardViewHolder.create(FrameLayout(context), images) { _, _ -> null }
        holder.bind(item)

        // Reads a child TextView of the bound view by id; an id the layout lacks ends in a
        // NullPointerException rather than an empty string.
        fun text(id: Int) = holder.itemView.findViewById<TextView>(id).text.toString()
        assertEquals("Live score", text(com.valbeto.R.id.tv_widget_title))
        assertEquals("India", text(com.valbeto.R.id.tv_title_first_team))
        assertEquals("Australia", text(com.valbeto.R.id.tv_title_second_team))
    }
}

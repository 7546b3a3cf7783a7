/*
 * Defines the closed set of row kinds for an article detail screen. Each kind carries only the
 * data its row needs, such as header metadata, UI components, feeds, titles, dividers or a paywall
 * prompt. Because the class is sealed, an exhaustive when expression over DataItem needs no else
 * branch, and it must gain a branch whenever a kind is added.
 */
package com.valbeto.features.newsfeed.detail.ui

import androidx.annotation.StringRes
import app.color.HexColor
import app.feedback2.FeedbackWidget
import app.uicomponents.models.ValueModel
import com.valbeto.libraries.newscommonmodels.detail.data.Author
import com.valbeto.libraries.newscommonmodels.detail.data.CtaData
import com.valbeto.libraries.newscommonmodels.detail.data.Header
import com.valbeto.libraries.newscommonmodels.detail.data.Location
import com.valbeto.libraries.newscommonmodels.detail.data.Podcast
import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.subscriptioncommons.data.OfferPlan
import java.util.Date

sealed class  DataItem{
    /**
     * Only publishTime, header and showSmallThumb are non-null, so every other field needs a null
     * check before use.
     */
    data class MyHeader(val publishTime: Date, val modifiedTime: Date?, val author: Author?, val location: Location?, val header: Header, val slugColor: HexColor?, val showSmallThumb: Boolean, val activityCounts: ActivityCounts?, val podcast: Podcast?, val isLive:Boolean?) : DataItem()
    data class MyUiComponent(val uiComponent: ValueModel) : DataItem()
    data class FeedbackDataComponent(val feedbackWidget: FeedbackWidget) : DataItem()
    data class FeedDataComponent(val feed: NewsFeedParsedDataModel) : DataItem()
    data class NextArticleTitleComponent(val category: String) : DataItem()
    /**
     * As an object, every divider is the same instance and carries no data.
     */
    object DividerComponent : DataItem()
    data class BlogComponent(val blogUiData: BlogUIData) : DataItem()
    data class HighlightsComponent(val highlights: List<DataItem.MyUiComponent>) : DataItem()

    object SectionDividerComponent : DataItem()

    data class HeadingTitleComponent(val title: String) : DataItem()

    /**
     * Data class equality compares formatArgs by array reference, so equal-content arrays in
     * separate instances make the components unequal.
     */
    data class TitleComponent(
        @StringRes val stringResourceId: Int,
        var formatArgs: Array<Any>
    ) :
        DataItem()


    data class PaywallPromptComponent(val storyId: Long, val viewType: String, val subViewType: String?, val header: String, val subHead: String, val cta: List<CtaData>, val articleLockType: String?, val plans: List<OfferPlan>?) : DataItem()
}

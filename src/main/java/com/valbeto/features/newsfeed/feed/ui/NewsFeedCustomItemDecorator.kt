/*
 * Gives each news feed row a divider below it. getItemOffsets reserves the bottom space, and
 * onDraw paints a drawable into that same band, so both must choose matching drawables and scales
 * for each holder type. The choice depends on the row's own holder type and on the view type of
 * the item after it, which is read from the adapter at position plus one. drawSeparator does the
 * painting, reusing one shared Rect for the child's decorated bounds.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.clicks.FeedItemViewHolder
import card.actions.ShortStoriesViewHolder
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.banner.ui.WidgetViewHolder
import com.valbeto.features.newsfeed.feed.ui.electionfaces.ElectionFacesViewHolder
import com.valbeto.features.newsfeed.feed.ui.iconswidget.IconsWidgetViewHolder
import com.valbeto.features.newsfeed.feed.ui.imagestory.ImageStoryGalleryViewHolder
import com.valbeto.features.newsfeed.feed.ui.marketwatch.MarketWatchViewHolder
import com.valbeto.features.newsfeed.feed.ui.videoimagegallery.VideoImageGalleryViewHolder
import kotlin.math.roundToInt

class NewsFeedCustomItemDecorator(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * getDrawable returns null when the resource can't be loaded, and the !! then makes the
     * constructor throw rather than failing later during drawing.
     */
    private val feedItemDivider =
        AppCompatResources.getDrawable(context, R.drawable.news_feed_divider)!!
    private val sectionItemDivider =
        AppCompatResources.getDrawable(context, R.drawable.section_item_divider_gray)!!

    /**
     * Scratch rectangle that every drawSeparator call overwrites, so no Rect is allocated per
     * child per frame.
     */
    private val mBounds = Rect()

    /**
     * These are multipliers of a drawable's intrinsic height, not pixel sizes. If both drawables
     * are 3 px tall, the item divider is 6 px, the section divider is 24 px and the header divider
     * is 1 px after truncation.
     */
    companion object {
        const val NEWS_FEED_ITEM_DIVIDER_HEIGHT = 2
        const val NEWS_FEED_SECTION_DIVIDER_HEIGHT = 8
        const val SECTION_HEADER_ITEM_DIVIDER_HEIGHT = .5f
    }

    private fun drawSeparator(
        drawable: Drawable, child: View, parent: RecyclerView,
        canvas: Canvas, heightScale: Float = 1f
    ): Drawable {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // The decorated bounds include the bottom offset from getItemOffsets, so bottom is the
        // lower edge of that reserved band. Adding translationY keeps the line with a child that
        // is being animated.
        parent.getDecoratedBoundsWithMargins(child, mBounds)
        val bottom = mBounds.bottom + child.translationY.roundToInt()
        // The band height is intrinsic height times scale, truncated, so a scale of 0 gives top
        // equal to bottom.
        val top = bottom - (drawable.intrinsicHeight * heightScale).toInt()
        drawable.setBounds(left, top, right, bottom)
        drawable.draw(canvas)
        return drawable
    }


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        if (parent.adapter == null) return
        var adapterPosition = parent.getChildAdapterPosition(view)
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return
        }
        // From here adapterPosition points at the item below this child. On the last item it
        // equals itemCount, which fails the bounds check and falls back to the item divider.
        adapterPosition++
        outRect.bottom = when (parent.findContainingViewHolder(view)) {
            is FeedItemViewHolder, is WidgetViewHolder, is VideoStoriesViewHolder, is NewsFeedPlaceHolder,
            is ShortStoriesViewHolder, is SeriesWidgetViewHolder, is ImageStoryGalleryViewHolder, is ScoreCardViewHolder,
            is ElectionFacesViewHolder, is MarketWatchViewHolder, is IconsWidgetViewHolder -> {
                // A view type of 3 below this row selects the thicker section divider. The cast
                // requires the adapter to be a NewsFeedAdapter, and holder types not listed here
                // get no offset.
                if (adapterPosition < parent.adapter!!.itemCount
                    && (parent.adapter!! as NewsFeedAdapter).getItemViewType(
                        adapterPosition
                    ) == 3
                ) {
                    sectionItemDivider.intrinsicHeight * NEWS_FEED_SECTION_DIVIDER_HEIGHT
                } else {
                    feedItemDivider.intrinsicHeight * NEWS_FEED_ITEM_DIVIDER_HEIGHT
                }
            }
            is SectionHeaderFeedItemViewHolder -> (SECTION_HEADER_ITEM_DIVIDER_HEIGHT * feedItemDivider.intrinsicHeight).toInt()
            else -> 0
        }
    }

    /**
     * Runs before the item views are drawn, so separators paint into the reserved bands beneath
     * the children.
     */
    override fun onDraw(
        canvas: Canvas, parent: RecyclerView, state: RecyclerView.State
    ) {
        if (parent.layoutManager == null) return
        if (parent.adapter == null) return
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            var adapterPosition = parent.getChildAdapterPosition(child)
            if (adapterPosition == RecyclerView.NO_POSITION) continue
            adapterPosition++
            val childViewHolder = parent.getChildViewHolder(child)
            when (childViewHolder) {
                is AdsViewHolder -> {
                    // For an ad row, the section divider is used if the next item is type 3.
                    // Otherwise the item divider is drawn at scale 2 when the ad is taller than 10
                    // px, or at scale 0, giving zero-height bounds.
                    if (adapterPosition < parent.adapter!!.itemCount &&
                        (parent.adapter!! as NewsFeedAdapter).getItemViewType(adapterPosition) == 3
                    )
                        drawSeparator(
                            sectionItemDivider, child, parent, canvas,
                            NEWS_FEED_SECTION_DIVIDER_HEIGHT.toFloat()
                        )
                    else if (child.height > 10) drawSeparator(
                        feedItemDivider, child, parent, canvas,
                        NEWS_FEED_ITEM_DIVIDER_HEIGHT.toFloat()
                    )
                    else drawSeparator(feedItemDivider, child, parent, canvas, 0f)
                }

                is FeedItemViewHolder, is WidgetViewHolder, is VideoStoriesViewHolder,
                is NewsFeedPlaceHolder, is ShortStoriesViewHolder, is SeriesWidgetViewHolder,
                is VideoImageGalleryViewHolder, is ImageStoryGalleryViewHolder,
                is ScoreCardViewHolder, is ElectionFacesViewHolder, is MarketWatchViewHolder,
                is IconsWidgetViewHolder,
                    -> {
                    // Next item type 3 gives scale 8, type 9 gives 0, and anything else, or no
                    // next item, gives 2.
                    val heightScale = if (adapterPosition < parent.adapter!!.itemCount) {
                        when ((parent.adapter!! as NewsFeedAdapter).getItemViewType(adapterPosition)) {
                            3 -> NEWS_FEED_SECTION_DIVIDER_HEIGHT.toFloat()
                            9 -> 0f
                            else -> NEWS_FEED_ITEM_DIVIDER_HEIGHT.toFloat()
                        }
                    } else {
                        NEWS_FEED_ITEM_DIVIDER_HEIGHT.toFloat()
                    }
                    // Only the section scale switches to the section drawable; scales 0 and 2 both
                    // use the feed drawable.
                    if (heightScale == NEWS_FEED_SECTION_DIVIDER_HEIGHT.toFloat()) {
                        drawSeparator(sectionItemDivider, child, parent, canvas, heightScale)
                    } else {
                        drawSeparator(feedItemDivider, child, parent, canvas, heightScale)
                    }
                }

                is SectionHeaderFeedItemViewHolder -> {
                    // Uses the same 0.5 scale as getItemOffsets, so the line fills exactly the
                    // space reserved below a section header.
                    drawSeparator(
                        feedItemDivider, child, parent, canvas,
                        SECTION_HEADER_ITEM_DIVIDER_HEIGHT
                    )

                }
            }
        }
    }

}

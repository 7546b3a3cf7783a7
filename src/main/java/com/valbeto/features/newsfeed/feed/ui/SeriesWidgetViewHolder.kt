/*
 * Renders a feed row that holds a horizontally scrolling list of series cards, with a title, a
 * themed background, a trailing "view all" footer card and a "view all" button. Construction wires
 * the inner RecyclerView once: the layout manager, the divider, the adapter, the click listener
 * and a scroll listener. Each bind sets the title and colour, then submits the cards and restores
 * that item's saved scroll position from the shared map passed in. User actions and scroll stops
 * leave the holder only as adapter messages, and the holder only reads the shared map.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.collection.LongSparseArray
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valbeto.features.newsfeed.R as AppResource
import com.valbeto.features.newsfeed.databinding.ItemSeriesWidgetBinding
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.SeriesFeedItem
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import app.adapter.AdapterMessage
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.image2.ImageLoader
import logging.Logger
import app.theme.isDarkTheme as isDarkModeEnabled

class SeriesWidgetViewHolder(
    private val binding: ItemSeriesWidgetBinding,
    imageLoader: ImageLoader,
    adapterMessageCallback: AdapterMessageCallback,
    private val previousScrolledStateList: LongSparseArray<Parcelable?>,
) : BaseMessageViewHolder<Any>(binding.root, adapterMessageCallback) {
    /**
     * The footer's click goes to onViewAllCardClicked, so a tap on the card and a tap on the
     * header button send different source strings.
     */
    private var seriesViewAllRecycleViewFooter = SeriesViewAllRecycleViewFooter {
        onViewAllCardClicked()
    }

    /**
     * Fallback background, used when the item has no widget colours or they give null for the
     * current theme.
     */
    private val defaultBgColor =
        ResourcesCompat.getColor(itemView.resources, AppResource.color.primary4, null)
    /**
     * Read once per holder, so every later bind uses the theme that was active when the holder was
     * built.
     */
    private val isDarkMode = itemView.context.isDarkModeEnabled()

    private val adapter = SeriesWidgetAdapter(
        imageLoader = imageLoader,
        recyclerViewFooter = seriesViewAllRecycleViewFooter,
        callback = { position: Int,
            item: NewsFeedParsedDataModel, ->
            onItemCardClicked(position, item)
        },
    )

    /**
     * The same instance is read by the scroll listener and by restoreScrollState, so it must stay
     * the list's layout manager.
     */
    private val layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    private val decoration = DividerItemDecoration(itemView.context, DividerItemDecoration.HORIZONTAL)

    init {
        val logForest = Logger.forest
        // Only logs when at least one tree is planted
        if (Logger.trees.isNotEmpty()) {
            logForest.log(Log.VERBOSE, null, "theme isDarkModeEnabled $isDarkMode")
        }
        // If the drawable can't be resolved, the decoration keeps the divider it took from the
        // theme.
        AppCompatResources.getDrawable(itemView.context, AppResource.drawable.divider_series_widget)
            ?.let { drawable ->
                decoration.setDrawable(drawable)
            }
        binding.rvSeries.layoutManager = layoutManager
        binding.rvSeries.addItemDecoration(decoration)
        binding.rvSeries.adapter = adapter

        binding.tvActionViewAll.setOnClickListener {
            onViewAllButtonClicked()
        }

        binding.rvSeries.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reporting only on IDLE gives one message per drag or fling rather than one per
                // scrolled pixel.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Is RecyclerView.NO_POSITION (-1) when no card is visible.
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    sendMessage(CardScrolled(lastVisibleItem, layoutManager.onSaveInstanceState()))
                }
            }
        })
    }

    /**
     * Sent on every attach, so a row that scrolls out and back in reports CardShown again.
     */
    override fun attachedToWindow() {
        super.attachedToWindow()
        sendMessage(CardShown)
    }

    override fun bind(data: Any) {
        // Callers must pass a SeriesFeedItem; any other type fails the cast.
        this.bind(data as SeriesFeedItem)
    }

    fun bind(data: SeriesFeedItem) {
        binding.tvSeriesTitle.text = data.data.category.displayName
        binding.root.setBackgroundColor(
            data.data.widgetColors?.getWidgetThemeBgColor(isDarkMode) ?: defaultBgColor,
        )
        // Restoring in the commit callback runs after the new list is applied, so the saved state
        // matches the new items rather than the old ones.
        adapter.submitList(data.data.widgetData) {
            restoreScrollState(data)
        }

        seriesViewAllRecycleViewFooter.updateWith(newValue = true)
    }

    private fun restoreScrollState(data: SeriesFeedItem) {
        // Keyed by the item id, not the adapter position. A holder that showed item A scrolled to
        // card 5 and is now bound to item B with no saved entry goes back to position 0, offset 0.
        val preRestoredItem = previousScrolledStateList.get(data.id)
        if (preRestoredItem != null) {
            layoutManager.onRestoreInstanceState(preRestoredItem)
        } else {
            layoutManager.scrollToPositionWithOffset(0, 0)
        }
    }

    object CardShown : AdapterMessage
    data class CardScrolled(val lastVisibleItem: Int, val scrollState: Parcelable?) : AdapterMessage
    data class ItemCardClicked(val position: Int, val item: NewsFeedParsedDataModel) : AdapterMessage
    /**
     * The source is "See All Card" or "See All Button", depending on which control was tapped.
     */
    data class ViewAllClicked(val source: String) : AdapterMessage

    companion object {
        fun create(
            parent: ViewGroup,
            imageLoader: ImageLoader,
            adapterMessageCallback: AdapterMessageCallback,
            previousScrolledStateList: LongSparseArray<Parcelable?>,
        ): SeriesWidgetViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val binding = ItemSeriesWidgetBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return SeriesWidgetViewHolder(
                binding,
                imageLoader,
                adapterMessageCallback,
                previousScrolledStateList,
            )
        }
    }

    private fun onViewAllCardClicked() {
        sendMessage(ViewAllClicked("See All Card"))
    }

    private fun onViewAllButtonClicked() {
        sendMessage(ViewAllClicked("See All Button"))
    }

    private fun onItemCardClicked(position: Int, item: NewsFeedParsedDataModel) {
        sendMessage(ItemCardClicked(position, item))
    }
}

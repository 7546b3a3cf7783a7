/*
 * Renders a market-watch feed card: a title, a last-updated line, a live badge, a table of market
 * rows or a loader while that data is absent, and a row of chips. bind draws the whole card from a
 * MarketWatchFeedItem. bindWith takes a Payload holding the previous item and redraws only the
 * parts whose values differ. Both binds store the item's auto-refresh widget data in
 * lastBindedWidgetData, which the attach and detach callbacks read to send CardShown and CardGone.
 * Taps send CardClicked or MarketChipClicked through sendMessage.
 */
package com.valbeto.features.newsfeed.feed.ui.marketwatch

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.collection.arraySetOf
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import app.adapter.AdapterMessage
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.feed.components.LinkClickListener
import app.feed.components.MovementState
import app.paragraph.createParagraphViewHolder as createTextViewWithClickHandling
import app.image2.ImageLoader
import logging.LoggerHolder
import app.screen3.AdapterPayload
import app.screen3.AdapterViewHolder
import app.screen3.EventType
import app.theme.ThemeUtils.resolveColorAttr as getColorByThemeAttribute
import app.theme.isDarkTheme as isDarkModeOn
import app.util.DimensionUtils.dpToPx
import com.google.android.material.chip.ChipGroup.LayoutParams as FlowLayoutParams
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.databinding.ItemMarketWatchBinding
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.AutoRefreshWidgetData
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.MarketWatchFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.WidgetColor
import com.valbeto.libraries.uicomponents.models.ParagraphUiComponent
import com.google.android.material.chip.Chip

class MarketWatchViewHolder(
    private val itemMarketWatchBinding: ItemMarketWatchBinding,
    private val imageLoader: ImageLoader,
    adapterMessageCallback: AdapterMessageCallback,
    private val linkClickHandler: LinkClickListener,
) : BaseMessageViewHolder<MarketWatchFeedItem>(itemMarketWatchBinding.root, adapterMessageCallback),
    AdapterViewHolder<MarketWatchFeedItem> {
    /**
     * Updated by bind and bindWith, and read by attachedToWindow and detachedFromWindow. It stays
     * null until the first bind, so no shown or gone message is sent before that.
     */
    private var lastBindedWidgetData: AutoRefreshWidgetData? = null

    companion object {
        fun create(
            parent: ViewGroup,
            imageLoader: ImageLoader,
            adapterMessageCallback: AdapterMessageCallback,
            linkClickHandler: LinkClickListener,
        ): MarketWatchViewHolder {
            val itemWidgetBinding =
                ItemMarketWatchBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            return MarketWatchViewHolder(
                itemWidgetBinding,
                imageLoader,
                adapterMessageCallback,
                linkClickHandler,
            )
        }
    }

    /**
     * Read once when the holder is created. Every later bind picks background and text colours
     * with this value.
     */
    private val isDarkMode = itemView.context.isDarkModeOn()

    /**
     * Carries the item as it was before the change. bindWith compares each field with the new
     * item.
     */
    data class Payload(
        val oldFeedItem: MarketWatchFeedItem,
    ) : AdapterPayload {
        override val key: EventType
            get() = EventType.MARKET_WIDGET_ITEM_CHANGED
    }

    /**
     * Declares the one payload key this holder handles, which matches the key returned by Payload.
     */
    override val supportedKeys: Set<EventType> = arraySetOf(EventType.MARKET_WIDGET_ITEM_CHANGED)

    /**
     * Carries the full widget data when the card is attached, whereas CardGone carries only the
     * widget id.
     */
    data class CardShown(
        val widgetData: AutoRefreshWidgetData,
    ) : AdapterMessage

    data class CardGone(
        val widgetId: Long,
    ) : AdapterMessage

    data class MarketChipClicked(
        val actionData: String?,
        val categoryName: String,
    ) : AdapterMessage

    object CardClicked : AdapterMessage

    /**
     * Resolved from theme attributes at construction. Used when the item has no widget colours.
     */
    private val defaultBgColor =
        getColorByThemeAttribute(
            R.attr.widgetBgDefault,
            itemView.context,
        )
    private val defaultTextColor =
        getColorByThemeAttribute(
            R.attr.widgetTextDefault,
            itemView.context,
        )

    /**
     * Four areas of the card send the same CardClicked message. The chips set their own listeners,
     * so a tap on a chip sends MarketChipClicked instead.
     */
    init {
        itemMarketWatchBinding.marketLayout.setOnClickListener {
            sendMessage(CardClicked)
        }
        itemMarketWatchBinding.tableLayout.setOnClickListener {
            sendMessage(CardClicked)
        }
        itemMarketWatchBinding.chipGroup.setOnClickListener {
            sendMessage(CardClicked)
        }
        itemMarketWatchBinding.loaderContainer.setOnClickListener {
            sendMessage(CardClicked)
        }
    }

    private fun bindChipGroup(
        binding: ItemMarketWatchBinding,
        chips: List<MarketWatchFeedItem.MarketWatchChip>?,
    ) {
        // Clearing comes before the empty check, so a null or empty list leaves the group with no
        // chips rather than keeping the old ones.
        binding.chipGroup.removeAllViews()
        val context = binding.root.context
        if (chips.isNullOrEmpty()) return
        val closeIcon = ContextCompat.getDrawable(context, R.drawable.ic_chevron_right)
        // Two layout-param objects are shared across all chips. The first chip gets a 16dp start
        // margin and each later chip gets 8dp.
        val firstLayoutParams =
            FlowLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply { marginStart = 16.dpToPx }
        val layoutParamsRest =
            FlowLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                marginStart = 8.dpToPx
            }
        chips.forEachIndexed { index, chipData ->
            val chip =
                Chip(binding.root.context, null).apply {
                    layoutParams = if (index == 0) firstLayoutParams else layoutParamsRest
                    text = chipData.title
                    gravity = Gravity.CENTER
                    includeFontPadding = false
                    TextViewCompat.setTextAppearance(this, R.style.TextAppearance_App_SmallBold)
                    setEnsureMinTouchTargetSize(false)
                    chipEndPadding = 0.dpToPx.toFloat()
                    chipStartPadding = 8.dpToPx.toFloat()
                    this.closeIcon = closeIcon
                    closeIconSize = 24.dpToPx.toFloat()
                    textEndPadding = -4.dpToPx.toFloat()
                    // The chip fill is resolved from the widgetTextDefault theme attribute, not
                    // from the item's widget colours.
                    chipBackgroundColor =
                        ColorStateList.valueOf(getColorByThemeAttribute(R.attr.widgetTextDefault, context))
                    // actionData may be null. The title is passed as categoryName.
                    setOnClickListener {
                        sendMessage(
                            MarketChipClicked(
                                chipData.actionData,
                                chipData.title,
                            ),
                        )
                    }
                }
            binding.chipGroup.addView(chip)
        }
    }

    /**
     * Reuses existing TableRow views where it can, but each row's cells are removed and rebuilt as
     * new TextViews on every call.
     */
    private fun bindTableData(
        binding: ItemMarketWatchBinding,
        rows: List<MarketWatchFeedItem.Rows>?,
        marketWatchColor: WidgetColor?,
    ) {
        val tableContext = binding.root.context
        val tableLayout = binding.tableLayout
        // Trims rows from the end until the count fits the new list. For example, 5 existing rows
        // and 3 new ones removes the last 2, and null rows removes them all.
        while (tableLayout.childCount > (rows?.size ?: 0)) {
            val lastRow = tableLayout.getChildAt(tableLayout.childCount - 1) as TableRow
            lastRow.removeAllViews()
            tableLayout.removeViewAt(tableLayout.childCount - 1)
        }
        // A row with an index below the current child count is reused and emptied. Otherwise a new
        // row is made, which is the only case that needs layout params and addView. For example, 2
        // existing rows and 4 new ones reuses rows 0 and 1 and creates rows 2 and 3.
        rows?.forEachIndexed { rowIndex, rowData ->
            val (row, needsConfiguration) =
                if (rowIndex < tableLayout.childCount) {
                    (tableLayout.getChildAt(rowIndex) as TableRow).apply { removeAllViews() } to false
                } else {
                    TableRow(tableContext) to true
                }
            if (needsConfiguration) {
                row.layoutParams =
                    TableLayout.LayoutParams(
                        TableLayout.LayoutParams.MATCH_PARENT,
                        TableLayout.LayoutParams.WRAP_CONTENT,
                    ).apply {
                        // Rows after the first get an 8dp top margin. Reused rows keep the margin
                        // they were given when created.
                        if (rowIndex != 0) {
                            topMargin = 8.dpToPx
                        }
                    }
                tableLayout.addView(row)
            }
            rowData.columns.forEachIndexed { columnIndex, columnData ->
                val textView =
                    TextView(tableContext).apply {
                        layoutParams =
                            TableRow.LayoutParams(
                                TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.WRAP_CONTENT,
                            )
                        minLines = 1
                        // Column index 2 gets a minimum width of half of screenWidth, and every
                        // other column gets a quarter. For example, with 984 px available, column
                        // 2 is at least 492 px and the others are at least 246 px.
                        if (columnIndex == 2) {
                            minWidth = (0.5 * screenWidth).toInt()
                        } else {
                            minWidth = (0.25 * screenWidth).toInt()
                        }
                        // Only the last cell in a row is aligned to the end.
                        if (columnIndex == rowData.columns.size - 1) {
                            gravity = Gravity.END
                        }
                        includeFontPadding = false
                        TextViewCompat.setTextAppearance(this, R.style.TextAppearance_App_FeedNormal2)
                        setTextColor(getWidgetTextColor(marketWatchColor))
                        // Text and markups go through the paragraph binder with movement off. Null
                        // text becomes an empty string and null markups become an empty list.
                        createTextViewWithClickHandling(
                            itemView = binding.root,
                            textView = this,
                            linkClickListener = linkClickHandler,
                            movementState = MovementState.OFF,
                        ).bind(
                            ParagraphUiComponent(
                                text = columnData.text ?: "",
                                markups = columnData.markups ?: emptyList(),
                            ),
                        )
                    }
                row.addView(textView)
            }
        }
    }

    /**
     * Uses the item's colour for the current theme mode when the item has colours and that lookup
     * returns a value. Otherwise it uses the theme default.
     */
    private fun getWidgetTextColor(marketWatchColor: WidgetColor?): Int =
        marketWatchColor?.getWidgetThemeTextColor(isDarkMode) ?: defaultTextColor

    /**
     * Reports the card as shown only if an item has been bound.
     */
    override fun attachedToWindow() {
        LoggerHolder.v(tag = null) { " attachedToWindow widgetId -> ${lastBindedWidgetData?.widgetId}" }
        lastBindedWidgetData?.let { sendMessage(CardShown(it)) }
    }

    /**
     * Sends just the widget id of the last bound item.
     */
    override fun detachedFromWindow() {
        LoggerHolder.v(tag = null) { " detachedFromWindow widgetId -> ${lastBindedWidgetData?.widgetId}" }
        lastBindedWidgetData?.let { sendMessage(CardGone(it.widgetId)) }
    }

    /**
     * A full redraw. Every view is set from the new item, unlike bindWith, which skips unchanged
     * parts.
     */
    override fun bind(data: MarketWatchFeedItem) {
        lastBindedWidgetData = data.autoRefreshWidgetData
        // The background falls back to the theme default when the item has no widget colours.
        itemMarketWatchBinding.root.setBackgroundColor(data.data.widgetColors?.getWidgetThemeBgColor(isDarkMode) ?: defaultBgColor)
        itemMarketWatchBinding.tvWidgetTitle.text = data.data.widgetMeta.displayName
        itemMarketWatchBinding.tvWidgetTitle.setTextColor(getWidgetTextColor(data.data.widgetColors))
        // A null marketDetailsData gives an empty date line, and the live badge is shown only when
        // isLive is true.
        itemMarketWatchBinding.tvWidgetDatetime.text = data.marketDetailsData?.lastUpdated ?: ""
        itemMarketWatchBinding.tvLive.isVisible = data.marketDetailsData?.isLive == true
        // Market details decide between the table and the loader. The table is only rebuilt when
        // details exist, so while the loader shows, the table keeps its old rows hidden.
        if (data.marketDetailsData != null) {
            itemMarketWatchBinding.loaderContainer.isVisible = false
            itemMarketWatchBinding.tableLayoutContainer.isVisible = true
            bindTableData(itemMarketWatchBinding, data.marketDetailsData?.rows, data.data.widgetColors)
        } else {
            itemMarketWatchBinding.loaderContainer.isVisible = true
            itemMarketWatchBinding.tableLayoutContainer.isVisible = false
        }
        // Chips come from the widget data, so they are drawn whether or not market details are
        // present.
        bindChipGroup(itemMarketWatchBinding, data.data.chips)
    }

    /**
     * Only the first payload is checked. If it is not a Payload, nothing is updated, including
     * lastBindedWidgetData.
     */
    override fun bindWith(
        data: MarketWatchFeedItem,
        payloads: List<AdapterPayload>,
        position: Int,
    ) {
        (payloads.getOrNull(0) as? Payload)?.let { payload ->
            val oldWidgetTitle = payload.oldFeedItem.data.widgetMeta.displayName
            val newWidgetTitle = data.data.widgetMeta.displayName
            // Stored before any comparison, so the attach and detach messages use the newest
            // widget data even when nothing visible changes.
            lastBindedWidgetData = data.autoRefreshWidgetData
            // do only if something needs to change
            if (oldWidgetTitle != newWidgetTitle) {
                itemMarketWatchBinding.tvWidgetTitle.text = newWidgetTitle
                itemMarketWatchBinding.tvWidgetTitle.setTextColor(getWidgetTextColor(data.data.widgetColors))
            }
            // Null details on either side count as an empty string, so going from null details to
            // an empty lastUpdated causes no update.
            val oldLastUpdated = payload.oldFeedItem.marketDetailsData?.lastUpdated ?: ""
            val newLastUpdated = data.marketDetailsData?.lastUpdated ?: ""
            // do only if something needs to change
            if (oldLastUpdated != newLastUpdated) {
                itemMarketWatchBinding.tvWidgetDatetime.text = newLastUpdated
            }
            // A null isLive counts as false on both sides before comparing.
            val oldIsLive = payload.oldFeedItem.marketDetailsData?.isLive == true
            val newIsLive = data.marketDetailsData?.isLive == true
            if (oldIsLive != newIsLive) {
                itemMarketWatchBinding.tvLive.isVisible = newIsLive
            }
            // Visibility of the loader and table is set on every payload bind, while the table
            // itself is rebuilt only when the rows are not equal.
            if (data.marketDetailsData != null) {
                itemMarketWatchBinding.loaderContainer.isVisible = false
                itemMarketWatchBinding.tableLayoutContainer.isVisible = true
                // Row lists are compared with equals, so a list with the same contents skips the
                // rebuild.
                val oldRows = payload.oldFeedItem.marketDetailsData?.rows
                val newRows = data.marketDetailsData?.rows
                // do only if something needs to change
                if (oldRows != newRows) {
                    bindTableData(itemMarketWatchBinding, newRows, data.data.widgetColors)
                }
            } else {
                itemMarketWatchBinding.loaderContainer.isVisible = true
                itemMarketWatchBinding.tableLayoutContainer.isVisible = false
            }
            // Chips are rebuilt only when the old and new lists are not equal. bindChipGroup
            // clears the group first, so a change to null removes every chip.
            val oldChips = payload.oldFeedItem.data.chips
            val newChips = data.data.chips
            // do only if something needs to change
            if (oldChips != newChips) {
                bindChipGroup(itemMarketWatchBinding, data.data.chips)
            }
        }
    }

    /**
     * The display width minus 32dp. It is set when the holder is constructed, before any bind can
     * call bindTableData.
     */
    private val screenWidth =
        itemMarketWatchBinding.root.context.resources.displayMetrics.widthPixels - 32.dpToPx
}

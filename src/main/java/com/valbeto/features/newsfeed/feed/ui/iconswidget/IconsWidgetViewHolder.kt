/*
 * Renders a feed widget with a title, up to four icon slots, an optional call-to-action button and
 * an optional share button, and reports taps and visibility as adapter messages through
 * sendMessage. bind paints every part of the widget. bindWith takes a Payload holding the previous
 * item and repaints only the title, or the icon, CTA and share section, when that part changed.
 * Both bind paths store the widget meta and item count, which attachedToWindow and
 * detachedFromWindow read. Colors come from the item's WidgetColor for the current night mode and
 * fall back to theme colors resolved once at construction.
 */
package com.valbeto.features.newsfeed.feed.ui.iconswidget

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.arraySetOf
import androidx.core.view.isVisible
import app.adapter.AdapterMessage
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.image2.ImageLoader
import app.image2.ImageOptions
import app.image2.ScaleType.DEFAULT as defaultScaleType
import app.image2.load
import logging.LoggerHolder
import app.screen3.AdapterPayload
import app.screen3.AdapterViewHolder
import app.screen3.EventType
import app.theme.ThemeUtils.resolveColorAttr as getThemeColor
import app.theme.ThemeUtils.isNightMode
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.databinding.ItemIconsWidgetBinding
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.IconsWidgetFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.WidgetColor

class IconsWidgetViewHolder(
    private val itemIconsWidgetBinding: ItemIconsWidgetBinding,
    private val imageLoader: ImageLoader,
    adapterMessageCallback: AdapterMessageCallback,
) : BaseMessageViewHolder<IconsWidgetFeedItem>(itemIconsWidgetBinding.root, adapterMessageCallback),
    AdapterViewHolder<IconsWidgetFeedItem> {

    /**
     * Holds the same key that Payload.key reports, so this holder's partial updates carry a
     * matching key.
     */
    override val supportedKeys: Set<EventType> = arraySetOf(EventType.ICONS_WIDGET_ITEM_CHANGED)

    /**
     * Sent for taps on an icon slot or on the CTA. ctaIconIndex is the one-based slot number for
     * icons (the first slot gives 1) and -1 for the CTA; ctaIconType tells the two apart.
     */
    data class ItemClicked(
        val actionData: String?,
        val ctaIconTitle: String?,
        val ctaIconIndex: Int,
        val ctaIconType: String,
    ) : AdapterMessage

    data class ShareClicked(val shareData: String) : AdapterMessage
    /**
     * iconsCount is the size of the whole items list, so it can exceed the four slots actually
     * shown.
     */
    data class CardShown(
        val widgetId: Long,
        val widgetTitle: String,
        val iconsCount: Int,
    ) : AdapterMessage

    data class CardGone(
        val widgetId: Long,
    ) : AdapterMessage

    /**
     * Carries the previously bound item so bindWith can compare old and new data and redraw only
     * what differs.
     */
    data class Payload(val oldFeedItem: IconsWidgetFeedItem) : AdapterPayload {
        override val key: EventType = EventType.ICONS_WIDGET_ITEM_CHANGED
    }

    companion object {
        fun create(
            parent: ViewGroup,
            imageLoader: ImageLoader,
            adapterMessageCallback: AdapterMessageCallback,
        ): IconsWidgetViewHolder {
            // Passing false leaves attaching the inflated root to the adapter's parent.
            val storyCardBinding = ItemIconsWidgetBinding.inflate(
                LayoutInflater.from(parent.context), parent, false,
            )
            return IconsWidgetViewHolder(storyCardBinding, imageLoader, adapterMessageCallback)
        }
    }

    /**
     * Set by both bind paths and null until the first one runs, so attach and detach send nothing
     * for a holder that was never bound.
     */
    private var lastBindedWidgetData: IconsWidgetFeedItem.IconsWidgetMeta? = null
    /**
     * Six items give 6 here even though only four slots are filled.
     */
    private var iconsCount = 0
    /**
     * Read once per holder, like the three default colors below, so they keep the values from
     * construction time.
     */
    private val isDarkMode: Boolean = isNightMode(itemView.context)
    private val defaultBgColor: Int = getThemeColor(R.attr.mColorSurfaceHigherEmphasis, itemView.context)
    private val defaultTextColor: Int = getThemeColor(R.attr.mColorPrimary, itemView.context)
    private val defaultCtaColor: Int = getThemeColor(R.attr.mColorBrand, itemView.context)

    /**
     * Hides all four slots first so that a slot filled by a longer earlier list does not stay
     * visible; each item then fills the slot matching its index.
     */
    private fun bindItemsLayout(
        data: ItemIconsWidgetBinding,
        list: List<IconsWidgetFeedItem.IconsWidgetItem>,
        widgetColors: WidgetColor?,
    ) {
        data.layoutItem1.isVisible = false
        data.layoutItem2.isVisible = false
        data.layoutItem3.isVisible = false
        data.layoutItem4.isVisible = false

        // With four or more items the placeholder is rounded_small, with three or fewer it is the
        // circle. The copy replaces the field, so later loads keep this placeholder until the next
        // call.
        imageOptions = imageOptions.copy(placeholder = if (list.size > 3) R.drawable.rounded_small else R.drawable.circle)

        // The layout has four fixed slots; items beyond the fourth are not shown.
        list.mapIndexed { index, item ->
            when (index) {
                0 -> {
                    // Passes the zero-based index; the click handler turns it into the one-based
                    // slot number.
                    updateLayoutElement(
                        data.layoutItem1,
                        data.btnText1,
                        data.btnImg1,
                        item,
                        widgetColors,
                        0,
                    )
                }

                1 -> {
                    updateLayoutElement(
                        data.layoutItem2,
                        data.btnText2,
                        data.btnImg2,
                        item,
                        widgetColors,
                        1,
                    )
                }

                2 -> {
                    updateLayoutElement(
                        data.layoutItem3,
                        data.btnText3,
                        data.btnImg3,
                        item,
                        widgetColors,
                        2,
                    )
                }

                3 -> {
                    updateLayoutElement(
                        data.layoutItem4,
                        data.btnText4,
                        data.btnImg4,
                        item,
                        widgetColors,
                        3,
                    )
                }
            }
        }
    }

    /**
     * A non-null cta shows the button and sets its color, text and listener; a null cta falls to
     * the run branch and hides it.
     */
    private fun bindCta(
        data: ItemIconsWidgetBinding,
        cta: IconsWidgetFeedItem.IconsWidgetCta?,
        widgetColors: WidgetColor?,
    ) {
        (
            cta?.let { ctaItem ->
                data.btnCta.isVisible = true
                // Uses the item's CTA color for the current mode, or the brand theme color when no
                // WidgetColor is given.
                data.btnCta.setBackgroundColor(
                    widgetColors?.getWidgetThemeCtaColor(
                        isDarkMode,
                    ) ?: defaultCtaColor,
                )
                data.btnCta.text = ctaItem.title
                // The listener captures ctaItem, so each bind replaces it with one for the current
                // item.
                data.btnCta.setOnClickListener { v ->
                    if (LoggerHolder.loggers.isNotEmpty()) {
                        LoggerHolder.logger.log(3, null, "IconsWidget: iconswidgetviewholder : cta clicked")
                    }
                    // Reports index -1 because the CTA is not one of the icon slots.
                    sendMessage(ItemClicked(ctaItem.actionData, ctaItem.title, -1, "CTA Button"))
                }
            }
            ) ?: run { data.btnCta.isVisible = false }
    }

    /**
     * Shows the share button only for non-null shareData and sends that same string when tapped;
     * null hides it.
     */
    private fun bindShare(binding: ItemIconsWidgetBinding, shareData: String?) {
        shareData?.let { data ->
            binding.btnShare.isVisible = true
            binding.btnShare.setOnClickListener {
                sendMessage(ShareClicked(data))
            }
        } ?: run { binding.btnShare.isVisible = false }
    }

    /**
     * Base image settings for every slot. bindItemsLayout changes only the placeholder, and
     * updateLayoutElement loads with the current value.
     */
    private var imageOptions = ImageOptions(
        imageTarget = defaultScaleType, size = ImageOptions.DEFAULT_SIZE,
    )

    /**
     * Shared by the title and the slot labels, so both get the same color.
     */
    private fun getWidgetTextColor(widgetColors: WidgetColor?): Int {
        return widgetColors?.getWidgetThemeTextColor(
            isDarkMode,
        ) ?: defaultTextColor
    }

    /**
     * Makes the slot visible. The label is shown only for a non-null, non-blank title, so a
     * missing or blank title leaves just the icon.
     */
    private fun updateLayoutElement(
        layout: LinearLayout,
        btnText: TextView,
        btnImg: ImageView,
        item: IconsWidgetFeedItem.IconsWidgetItem,
        widgetColors: WidgetColor?,
        index: Int,
    ) {
        layout.isVisible = true
        item.title?.let {
            if (it.isNotBlank()) {
                btnText.isVisible = true
                btnText.text = item.title
            } else {
                btnText.isVisible = false
            }
        } ?: run { btnText.isVisible = false }

        // Applied even when the label is hidden.
        btnText.setTextColor(getWidgetTextColor(widgetColors))
        imageLoader.load(btnImg, item.iconUrl, imageOptions)
        layout.setOnClickListener { view ->
            if (LoggerHolder.loggers.isNotEmpty()) {
                LoggerHolder.logger.log(3, null, "IconsWidget: iconswidgetviewholder : item clicked, pos: $index")
            }
            // For example, a tap on the third slot (index 2) reports ctaIconIndex 3.
            sendMessage(ItemClicked(item.actionData, item.title, index + 1, "Icon"))
        }
    }

    /**
     * Sends CardShown only when a bind has stored widget meta, using the count saved by the latest
     * bind.
     */
    override fun attachedToWindow() {
        if (LoggerHolder.loggers.isNotEmpty()) {
            LoggerHolder.logger.log(2, null, " attachedToWindow widgetId -> ${lastBindedWidgetData?.id}")
        }
        lastBindedWidgetData?.let { data ->
            sendMessage(CardShown(data.id, data.displayName, iconsCount))
        }
    }

    override fun detachedFromWindow() {
        if (LoggerHolder.loggers.isNotEmpty()) {
            LoggerHolder.logger.log(2, null, " detachedFromWindow widgetId -> ${lastBindedWidgetData?.id}")
        }
        // Sends CardGone with the id saved by the latest bind.
        lastBindedWidgetData?.let { data ->
            sendMessage(CardGone(data.id))
        }
    }

    /**
     * Stores the meta and count first so that attach and detach report this item. Each part is
     * then painted in full.
     */
    override fun bind(data: IconsWidgetFeedItem) {
        lastBindedWidgetData = data.data.widgetMeta
        iconsCount = data.data.items.size

        itemIconsWidgetBinding.root.setBackgroundColor(
            data.data.widgetColors?.getWidgetThemeBgColor(isDarkMode)
                ?: defaultBgColor,
        )

        itemIconsWidgetBinding.tvWidgetTitle.text = data.data.widgetMeta.displayName
        itemIconsWidgetBinding.tvWidgetTitle.setTextColor(getWidgetTextColor(data.data.widgetColors))

        bindItemsLayout(itemIconsWidgetBinding, data.data.items, data.data.widgetColors)
        bindCta(itemIconsWidgetBinding, data.data.cta, data.data.widgetColors)
        bindShare(itemIconsWidgetBinding, data.data.shareData)
    }

    /**
     * Returns without changes unless the first payload is a Payload; any later payloads are
     * ignored.
     */
    override fun bindWith(data: IconsWidgetFeedItem, payloads: List<AdapterPayload>, position: Int) {
        val previousDataPayload = payloads.getOrNull(0) as? Payload ?: return
        val oldFeedItem = previousDataPayload.oldFeedItem ?: return
        val oldData = oldFeedItem.data.widgetMeta.displayName
        val newData = data.data.widgetMeta.displayName

        // Updated before the comparisons, so attach and detach messages use the new item even when
        // nothing is redrawn.
        lastBindedWidgetData = data.data.widgetMeta
        iconsCount = data.data.items.size

        // Only the display name is compared; the title color is reapplied only together with a
        // changed title.
        if (oldData != newData) {
            itemIconsWidgetBinding.tvWidgetTitle.text = newData
            itemIconsWidgetBinding.tvWidgetTitle.setTextColor(getWidgetTextColor(data.data.widgetColors))
        }

        // Compares the item lists by equality; the CTA and share are rebound from the new item
        // only inside this branch.
        if (oldFeedItem.data.items != data.data.items) {
            bindItemsLayout(itemIconsWidgetBinding, data.data.items, data.data.widgetColors)
            bindCta(itemIconsWidgetBinding, data.data.cta, data.data.widgetColors)
            bindShare(itemIconsWidgetBinding, data.data.shareData)
        }
    }
}

/*
 * Wraps a tabular chart widget as a header entry in a message-based recycler adapter and turns the
 * click messages from its view holder into Callback calls. createViewHolder gives WidgetViewHolder
 * the adapterMessageCallback. When that holder sends a message, handleMessage casts the held value
 * to TabularChartWidget, works out the selected tab from the shared props and calls Callback with
 * the resolved action and item details. WidgetViewHolder writes selectedTabId and selectedSubTabId
 * into the same props object when the user picks a tab, so actions resolved here follow the latest
 * selection.
 */
package com.valbeto.features.newsfeed.banner.ui

import app.adapter.AdapterMessage
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.adapter.RecyclerViewFooter
import android.view.ViewGroup
import chart.TabularChartWidgetProps
import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup
import com.valbeto.libraries.widget.Action
import com.valbeto.libraries.widget.widgettypes.TabularChartWidget
import com.valbeto.libraries.widget.widgettypes.WidgetTab
import app.feed.components.LinkClickListener
import app.image2.ImageLoader
import app.type.TypeProvider

class WidgetRecyclerViewHeader(
    widget: TypeProvider,
    private val linkClickHandler: (HyperlinkMarkup) -> Unit,
    private val callback: Callback,
    private val props: TabularChartWidgetProps,
    private val imageLoader: ImageLoader,
) :
    RecyclerViewFooter<TypeProvider>(widget) {

    override val viewType: Int = -4

    /**
     * Every message except ShareClicked ends in onWidgetItemClicked, and banner and CTA messages
     * call their action method before it.
     */
    interface Callback {
        fun onShareClicked(
            shareText: String?,
            widgetId: String?,
            bannerText: String?,
            selectedTab: String?,
        )

        fun onCtaClicked(action: Action?)
        fun onWidgetItemClicked(
            widgetId: String?,
            title: String?,
            category: String?,
            location: String? = null,
        )

        fun onInBannerClicked(action: Action?)
    }

    /**
     * A message of type -1 is ignored and answered with null. Any other type goes to handleMessage
     * together with the widget this header currently holds.
     */
    val adapterMessageCallback: AdapterMessageCallback = object : AdapterMessageCallback {
        override fun invoke(type: Int, message: AdapterMessage): Any? {
            if (type != -1) {
                return handleMessage(type, value, message)
            }
            return null
        }
    }

    /**
     * Adapts the plain lambda to the LinkClickListener interface that the view holder's footer
     * paragraph expects.
     */
    private val markupLinkClickHandler = object : LinkClickListener {
        override fun onLinkClicked(markup: HyperlinkMarkup) {
            linkClickHandler(markup)
        }
    }

    override fun createViewHolder(parent: ViewGroup): BaseMessageViewHolder<*> =
        WidgetViewHolder.create(
            parent,
            markupLinkClickHandler,
            adapterMessageCallback,
            props,
            imageLoader
        )

    /**
     * Uses an identity check, so the header is hidden only while it holds the exact
     * TypeProvider.dummy instance.
     */
    override fun isVisible(): Boolean = value !== TypeProvider.dummy

    @Suppress("UNCHECKED_CAST")
    private fun <T> handleMessage(type: Int, newsFeed: TypeProvider, data: AdapterMessage): T {
        // requireNotNull throws IllegalArgumentException when the header holds anything other than
        // a TabularChartWidget, for example the dummy placeholder.
        val widget = requireNotNull(newsFeed as? TabularChartWidget)
        val widgetId = widget.id
        val tabularChart = widget.data
        when (data) {
            is WidgetViewHolder.TabItemClicked -> {
                // Tab clicks report the titles carried in the message, so this branch does not
                // depend on props being updated yet.
                callback.onWidgetItemClicked(
                    widgetId = widgetId,
                    title = tabularChart.title,
                    category = data.tabOriginalTitle,
                    location = data.tabDisplayTitle
                )
            }

            //on Interactive
            is WidgetViewHolder.BannerClicked ->{
                // The banner action is null when the selected tab has no banner or its banner has
                // no actionData, and onInBannerClicked still receives that null.
                val selectedWidgetTab = getSelectedWidgetTab(widget)
                callback.onInBannerClicked(getSelectedWidgetTabBannerAction(selectedWidgetTab))
                callback.onWidgetItemClicked(
                    widgetId = widgetId,
                    title = tabularChart.title,
                    category = "Interactive Map CTA",
                    location = selectedWidgetTab?.title
                )
            }
            is WidgetViewHolder.CtaClicked -> {
                val selectedWidgetTab = getSelectedWidgetTab(widget)
                // Prefers the selected tab's bottom button action and falls back to the
                // widget-level cta action when the tab has none.
                callback.onCtaClicked(
                    getSelectedWidgetTabCTAAction(
                        selectedWidgetTab
                    ) ?: tabularChart.cta?.action
                )
                callback.onWidgetItemClicked(
                    widgetId = widgetId,
                    title = tabularChart.title,
                    category = selectedWidgetTab?.bottomBtnCta?.text,
                    location = selectedWidgetTab?.title
                )
            }

            is WidgetViewHolder.TallyCtaClicked -> {
                val selectedWidgetTab = getSelectedWidgetTab(widget)
                // Tally actions have no widget-level fallback, so this passes null when the
                // selected tab lacks tallyBlueBtnCta actionData.
                callback.onCtaClicked(
                    getSelectedWidgetTallyCTAAction(
                        selectedWidgetTab
                    )
                )
                callback.onWidgetItemClicked(
                    widgetId = widgetId,
                    title = tabularChart.title,
                    category = selectedWidgetTab?.tallyBlueBtnCta?.text,
                    location = selectedWidgetTab?.title
                )
            }

            is WidgetViewHolder.ShareClicked -> {
                // data.selectedTab is the title of the tab the holder last displayed, not a tab
                // id.
                callback.onShareClicked(
                    tabularChart.share,
                    widgetId,
                    tabularChart.title,
                    data.selectedTab,
                )
            }

            else -> throw NotImplementedError("Widget action not implemented $data")
        }
        // Every branch only performs callbacks, so callers receive Unit whatever T they request.
        return Unit as T
    }

    private fun getSelectedWidgetTabBannerAction(widget: TabularChartWidget): Action? {
        return getSelectedWidgetTabBannerAction(getSelectedWidgetTab(widget))
    }

    private fun getSelectedWidgetTabCTAAction(widget: TabularChartWidget): Action? {
        return getSelectedWidgetTabCTAAction(getSelectedWidgetTab(widget)) ?: widget.data.cta?.action
    }

    //Tally
    private fun getSelectedWidgetTallyCTAAction(tab: WidgetTab?): Action? {
        // Wraps the tab's tallyBlueBtnCta actionData in a new Action. Any null link in the chain
        // gives null.
        return tab?.tallyBlueBtnCta?.actionData?.let { Action(actionData = it) }
    }

    private fun getSelectedWidgetTabCTAAction(tab: WidgetTab?): Action? {
        return tab?.bottomBtnCta?.actionData?.let { Action(actionData = it) }
    }

    private fun getSelectedWidgetTabBannerAction(tab: WidgetTab?): Action? {
        return tab?.let { it.banner?.actionData?.let { Action(actionData = it) } }
    }

    /**
     * In More_Tab mode only the sub tabs are searched and no fallback applies, so an unmatched
     * selectedSubTabId gives null. Otherwise an unknown selectedTabId falls back to the first tab:
     * tabs [A, B] with selectedTabId "C" resolve to A, and an empty tab list gives null.
     */
    private fun getSelectedWidgetTab(widget: TabularChartWidget): WidgetTab? {
        return if (props.selectedTabId == MORE_TABS_STATES_ID) {
            widget.data.moreTab?.tabs?.firstOrNull { it.id == props.selectedSubTabId }
        } else {
            widget.data.tabs.firstOrNull { it.id == props.selectedTabId }
                ?: widget.data.tabs.firstOrNull()
        }
    }

}

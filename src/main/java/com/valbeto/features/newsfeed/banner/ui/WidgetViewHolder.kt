/*
 * Renders a tabular chart widget made of a tab grid, a chart, an expandable table, a footer, a
 * tag, a banner and CTA buttons, and reports clicks as AdapterMessages through sendMessage. bind
 * turns the widget's tabs into TabData, plus an optional More_Tab entry whose sub tabs are picked
 * from a dialog, then diffs them into tabAdapter and shows the selected tab's content. The
 * selected tab, the chosen sub tab, expanded rows and whether the chart has already animated live
 * in the shared props, so they survive rebinding. A Handler delays showing the majority line while
 * the chart animates.
 */
package com.valbeto.features.newsfeed.banner.ui

import app.adapter.AdapterMessage
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.adapter.GridSpacingItemDecoration as SpacingItemDecoration
import app.adapter.SingleChoiceListAdapter as StateListAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.databinding.ItemWidgetBinding
import com.valbeto.libraries.uicomponents.models.Action
import com.valbeto.libraries.uicomponents.models.ButtonFullT1UiComponent
import com.valbeto.libraries.uicomponents.models.DChartUiComponent
import com.valbeto.libraries.uicomponents.models.FullSpanButtonT1Row
import com.valbeto.libraries.uicomponents.models.ParagraphUiComponent
import com.valbeto.libraries.uicomponents.models.TableUiComponent
import com.valbeto.libraries.widget.Cta
import com.valbeto.libraries.widget.widgettypes.Banner
import com.valbeto.libraries.widget.widgettypes.MoreTabs
import com.valbeto.libraries.widget.widgettypes.TabularChartWidget
import com.valbeto.libraries.widget.widgettypes.Tag
import com.valbeto.libraries.widget.widgettypes.WidgetTab
import com.github.mikephil.charting.animation.Easing
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import dimens.dpToPx
import app.ui.corner.RoundedCorner
import app.image2.ImageLoader
import app.image2.ImageOptions
import app.feed.components.MovementState
import app.image2.load
import logging.LoggerHolder
import app.paragraph.createParagraphViewHolder
import chart.TabularChartWidgetProps as WidgetSessionProps
import tabs.TabAdapter
import tabs.TabData
import tabs.TabDiffCallback
import app.feed.components.ActionClickListener as ButtonClickListener
import app.feed.components.PieChartHolder as DChartUiComponentViewHolder
import app.feed.components.PieChartBinding as DChartViews
import app.feed.components.LinkClickListener as LinkClickHandler
import app.feed.components.ParagraphViewHolder as ParagraphUiComponentViewHolder
import app.feed.components.TableViewHolder as TableUiComponentViewHolder
import app.feed.components.ExpandableViewBinding as TableUiComponentViews
import app.type.TypeProvider as Widget

class WidgetViewHolder(
  val binding: ItemWidgetBinding,
  linkClickHandler: LinkClickHandler,
  adapterMessageCallback: AdapterMessageCallback,
  private val props: WidgetSessionProps,
  private val imageLoader: ImageLoader
) : BaseMessageViewHolder<Widget>(binding.root, adapterMessageCallback) {

  companion object {
    fun create(
      parent: ViewGroup,
      linkClickHandler: LinkClickHandler,
      adapterMessageCallback: AdapterMessageCallback,
      props: WidgetSessionProps,
      imageLoader: ImageLoader
    ): WidgetViewHolder {
      val binding = ItemWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      return WidgetViewHolder(binding, linkClickHandler, adapterMessageCallback, props, imageLoader)
    }

    /**
     * Delay in milliseconds before the majority line reappears after a tab change. The first
     * animated bind adds 140, giving 840 ms.
     */
    const val LINE_BREAK_RENDER_DELAY = 700L
    /**
     * Duration in milliseconds passed to the chart's animateY on first bind and on each tab
     * selection.
     */
    const val DGRAPH_ANIMATION_DURATION = 1400
  }

  /**
   * Sent by the share button with currentSelectedTab, which stays null until some tab content has
   * been shown.
   */
  data class ShareClicked(val selectedTab: String?) : AdapterMessage
  object CtaClicked : AdapterMessage
  /**
   * Sent by the table's full-span button. The header resolves the actual action from the tab
   * selected in props.
   */
  object TallyCtaClicked : AdapterMessage
  /**
   * tabDisplayTitle can differ from tabOriginalTitle for More_Tab, where it becomes the chosen sub
   * tab's name.
   */
  data class TabItemClicked(
    val tabId: String,
    val tabDisplayTitle: String?,
    val tabOriginalTitle: String?
  ) : AdapterMessage

  object BannerClicked : AdapterMessage

  private val dChart = binding.dChart
  /**
   * Title of the tab whose content was last shown, set in updateDataOnTabSelection and sent with
   * ShareClicked.
   */
  private var currentSelectedTab: String? = null
  private val dChartUiComponentViewHolder = DChartUiComponentViewHolder(DChartViews(binding.root, dChart))
  /**
   * Created with the constructor that binds it to the current thread's looper, so the runnable
   * touches views on the thread that built this holder.
   */
  private val majorityLineHandler = Handler()
  private val expandableRecyclerView = binding.expandableRecyclerView

  /**
   * The holder gets props.expandedRowIds and the lambda keeps that set in sync with each expand or
   * collapse, so expansion survives rebinding. Its button listener ignores the action passed in
   * and only sends TallyCtaClicked.
   */
  private val tableUIComponentViewHolder =
    TableUiComponentViewHolder(
      TableUiComponentViews(binding.root, expandableRecyclerView),
      props.expandedRowIds,
      // remembers which table rows are expanded
      { rowId, isExpanded ->
        if (isExpanded) props.expandedRowIds.add(rowId) else props.expandedRowIds.remove(rowId)
      },
      object : ButtonClickListener {
        override fun onButtonClicked(action: Action) {
          sendMessage(TallyCtaClicked)
        }
      }
    )
  private val footerUIComponentVH: ParagraphUiComponentViewHolder =
    createParagraphViewHolder(
      itemView, binding.footerTextView,
      linkClickHandler, MovementState.ON
    )

  /**
   * Placeholder and rounded corners used for the banner image loaded in bindBanner.
   */
  private val imageOptions =
    ImageOptions(
      placeholderResId = R.drawable.image_placeholder,
      corners = listOf(RoundedCorner(binding.root.resources.getDimensionPixelSize(R.dimen.photo_story_header_corner_radius)))
    )

  private var tabAdapter: TabAdapter
  private val majorityLineRunnable =
    Runnable {
      binding.imageMajorityLine.visibility = View.VISIBLE
    }

  init {
    binding.btnShare.setOnClickListener {
      sendMessage(ShareClicked(currentSelectedTab))
    }

    binding.btnCta.setOnClickListener {
      sendMessage(CtaClicked)
    }

    binding.imageViewBanner.setOnClickListener {
      sendMessage(BannerClicked)
    }

    // Tabs are laid out three per row with 8 dp spacing between cells.
    binding.recyclerView.apply {
      layoutManager = GridLayoutManager(itemView.context, 3)

      addItemDecoration(SpacingItemDecoration(8.dpToPx()))
    }
    // onTabSelect receives each tap. Its return value is false when the choice is deferred to the
    // state selection dialog.
    tabAdapter =
      TabAdapter(
        itemView.context,
        ::onTabSelect
      )
    binding.recyclerView.adapter = tabAdapter
  }

  /**
   * Returns a new list with a synthetic More_Tab entry appended, leaving the input untouched, or
   * the input itself when there is no moreTab. The entry restores the chosen sub tab from
   * props.selectedSubTabId, is marked interactive and carries all sub tabs as its data, with an
   * empty list when moreTab.tabs is null.
   */
  private fun addMoreStatesDataInTabDataList(
    moreTabs: MoreTabs?,
    tabDataList: List<TabData>,
    selectedTab: String?
  ): List<TabData> {
    if (moreTabs == null) return tabDataList
    val isSelected = selectedTab == "More_Tab"
    val selectedId = props.selectedSubTabId
    val tabData =
      TabData(
        "More_Tab",
        moreTabs.title,
        moreTabs.title,
        isSelected,
        selectedId,
        true,
        moreTabs.tabs ?: emptyList()
      )
    return tabDataList + tabData
  }

  /**
   * Anything other than a TabularChartWidget is skipped. When the widget has no tabs, only the
   * title and CTA are refreshed and the previous tab content stays on screen.
   */
  override fun bind(widget: Widget) {
    if (widget !is TabularChartWidget) return
    binding.titleTextView.text = widget.data.title
    val cta = widget.data.cta
    bindCta(cta)
    // Sets the button text even when it is null. A tab's bottomBtnCta text, if present, replaces
    // it later in updateDataOnTabSelection.
    binding.btnCta.text = cta?.text
    val tabs = widget.data.tabs

    if (tabs.isNotEmpty()) {
      val selectedTab = getSelectedWidgetTabIdFromSessionPropWithFallback(widget)
      val list =
        tabs.map {
          it.toTabData(selectedTab)
        }
      val finalListItems = addMoreStatesDataInTabDataList(widget.data.moreTab, list, selectedTab)
      // The diff is calculated before the items are cleared because TabDiffCallback is given the
      // adapter's current item list as the old side.
      val diff =
        DiffUtil.calculateDiff(
          TabDiffCallback(
            tabAdapter.items,
            finalListItems
          )
        )
      tabAdapter.items.clear()
      tabAdapter.items.addAll(finalListItems)
      diff.dispatchUpdatesTo(tabAdapter)
      bindTag(widget.data.tag)
      // Runs after the adapter items are replaced, so the display title it sets on a More_Tab
      // entry lands on the items the adapter now holds.
      updateSelectedTabDataState(finalListItems)
      // props.isChartAnimated makes the chart animate only on the first bind for these props.
      // Later binds show the majority line at once instead of after 840 ms.
      if (!props.isChartAnimated) {
        updateMajorityLineVisibility(LINE_BREAK_RENDER_DELAY + 140)
        dChart.animateY(DGRAPH_ANIMATION_DURATION, Easing.EaseInOutQuad)
        props.isChartAnimated = true
      } else {
        binding.imageMajorityLine.visibility = View.VISIBLE
      }
    }
  }

  /**
   * Drops any pending majority-line post so the runnable does not touch this view after it leaves
   * the window.
   */
  override fun detachedFromWindow() {
    majorityLineHandler.removeCallbacksAndMessages(null)
    super.detachedFromWindow()
  }

  private fun bindTag(tag: Tag?) {
    if (tag != null) {
      binding.textViewTag.visibility = View.VISIBLE
      binding.textViewTag.text = tag.text
      setTextViewDrawableColor(binding.textViewTag, tag.background)
    } else {
      binding.textViewTag.visibility = View.GONE
    }
  }

  /**
   * The button is shown only when the CTA text is non-blank. For example, a text of "  " hides it.
   */
  private fun bindCta(cta: Cta?) {
    val isVisible = cta?.text.isNullOrBlank().not()
    if (isVisible) {
      binding.btnCta.text = cta?.text
    }
    with(binding.btnCta) { visibility = if (isVisible) View.VISIBLE else View.GONE }
  }

  /**
   * The info icon is shown and hidden together with the footer text, and both hide when the text
   * is null or empty.
   */
  private fun bindFooter(footer: ParagraphUiComponent?) {
    if (footer != null) {
      footerUIComponentVH.bind(footer)
      val isFooterTextVisible = footer.text.isNullOrEmpty().not()
      binding.footerTextView.visibility = if (isFooterTextVisible) View.VISIBLE else View.GONE
      binding.imageFooterInfo.visibility = if (isFooterTextVisible) View.VISIBLE else View.GONE
    } else {
      binding.footerTextView.visibility = View.GONE
      binding.imageFooterInfo.visibility = View.GONE
    }
  }

  /**
   * The view tag caches the last color string applied, so an unchanged color is not parsed again.
   * Only a GradientDrawable background is recolored. Color.parseColor throws
   * IllegalArgumentException for a string it cannot parse.
   */
  private fun setTextViewDrawableColor(textView: TextView, colorHex: String?) {
    LoggerHolder.logger.v("setTextViewDrawableColor $colorHex ViewTag $textView.tag")
    colorHex?.let { color ->
      if (textView.tag != color) {
        val drawable = textView.background as? GradientDrawable
        drawable?.let {
          val solidColor = Color.parseColor(color)
          it.setColor(solidColor)
          textView.background = it
          textView.tag = color
        }
      }
    }
  }

  /**
   * Each chart label is shown only when its text is non-empty. A tab whose chart is not a
   * DChartUiComponent hides all three labels.
   */
  private fun bindChartTextData(it: WidgetTab) {
    val dChartInfo = it.chart as? DChartUiComponent

    dChartInfo?.let { data ->
      binding.textTitle.text = data.title
      binding.textCaption.text = data.caption
      binding.textSubtitle.text = data.subtitle
      binding.textTitle.visibility = if (data.title.isNullOrEmpty()) View.GONE else View.VISIBLE
      binding.textCaption.visibility = if (data.caption.isNullOrEmpty()) View.GONE else View.VISIBLE
      binding.textSubtitle.visibility = if (data.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    } ?: run {
      binding.textTitle.visibility = View.GONE
      binding.textCaption.visibility = View.GONE
      binding.textSubtitle.visibility = View.GONE
    }
  }

  /**
   * The banner card appears only when the tab's banner exists and showInTally is true.
   */
  private fun bindBanner(banner: Banner?) {
    if (banner != null && banner.showInTally) {
      with(binding.cardBanner) { visibility = View.VISIBLE }
      imageLoader.load(binding.imageViewBanner, banner.imageUrl, imageOptions)
    } else {
      binding.cardBanner.visibility = View.GONE
    }
  }

  /**
   * A tab with exactly one data item is applied immediately and reported, and its sub tab state is
   * reset. A tab with any other count, including an empty More_Tab entry, opens the selection
   * dialog instead.
   */
  private fun onTabSelect(position: Int, tabData: TabData): Boolean {
    if (tabData.data.size == 1) {
      performTabSelection(tabData)
      resetRajyaChuneDropDownState()
      sendMessage(TabItemClicked(tabData.id, tabData.displayTitle, tabData.originalTitle))
      return true
    } else {
      LoggerHolder.logger.d(" tabData.data ${tabData.displayTitle} size ${tabData.data.size}")
      showStateSelectionListPopup(position, binding.root.context, tabData)
      return false
    }
  }

  /**
   * Returns early when no sub item is chosen, for example a More_Tab entry before its dialog
   * selection, leaving props unchanged. Otherwise it stores the selection in props, shows the
   * matching data item, then restarts the majority-line delay and the chart animation.
   */
  private fun performTabSelection(tabData: TabData) {
    if (tabData.selectedDataItemId == null) {
      LoggerHolder.logger.d("performTabSelection : selectedDataItemIndex == null So return")
      return
    }
    LoggerHolder.logger.d(" tabData.data ${tabData.displayTitle}")
    props.selectedTabId = tabData.id
    props.selectedSubTabId = tabData.selectedDataItemId
    if (tabData.data.size != 1) {
      LoggerHolder.logger.d(
        "onTabSelect:size is ${tabData.data.size} where selectedSubDataItemId ${tabData.selectedDataItemId}"
      )

      tabData.data.find { it.id == tabData.selectedDataItemId }?.let {
        LoggerHolder.logger.v("Sun ITem in More Tab Seleceted")
        updateDataOnTabSelection(it)
      }
    } else {
      updateDataOnTabSelection(tabData.data[0])
    }
    updateMajorityLineVisibility(LINE_BREAK_RENDER_DELAY)
    dChart.animateY(DGRAPH_ANIMATION_DURATION, Easing.EaseInOutQuad)
  }

  /**
   * Clears the More_Tab entry's chosen sub item and display title, and nulls
   * props.selectedSubTabId after performTabSelection has stored the single tab's id there.
   */
  private fun resetRajyaChuneDropDownState() {
    val tab = getTabItemFromDataById("More_Tab")
    tab?.selectedDataItemId = null

    props.selectedTabId = props.selectedTabId
    props.selectedSubTabId = null
    tab?.displayTitle = tab?.originalTitle
  }

  private fun getTabItemFromDataById(id: String): TabData? {
    return tabAdapter.items.firstOrNull { it.id == id }
  }

  /**
   * Lists the tab's data items by title, or by id when the title is null, with the current sub
   * item preselected. Picking one dismisses the dialog, records the choice on tabData, refreshes
   * and selects its grid cell, sends TabItemClicked and then applies the selection.
   */
  private fun showStateSelectionListPopup(
    position: Int,
    context: Context,
    tabData: TabData
  ) {
    val mappedItems =
      tabData.data.map {
        StateListItemDisplayable(it.title ?: it.id, it.id)
      }
    val view = LayoutInflater.from(context).inflate(R.layout.state_selection_layout, null)
    view.findViewById<TextView>(R.id.widgetName).text = tabData.originalTitle
    val selectedItemId = tabData.selectedDataItemId
    view.findViewById<View>(R.id.imageViewCross).apply {
      // The dialog is shown first so the item callback below can capture alertDialog and dismiss
      // it.
      val alertDialog =
        DialogBuilder(context, R.style.FillScreenDialog)
          .setView(view)
          .show()
      view.findViewById<RecyclerView>(R.id.rvStateNameList).apply {
          layoutManager = LinearLayoutManager(context)
          adapter =
            StateListAdapter(
              mappedItems.toTypedArray(),
              selectedItemId,
              { selectedPosition, selectedStateListItem ->
                LoggerHolder.logger.d(
                  "Selected position :$selectedPosition: selectedStateListItem: ${selectedStateListItem.stateName}"
                )
                alertDialog.dismiss()
                tabData.selectedDataItemId = selectedStateListItem.stateId
                tabData.displayTitle = selectedStateListItem.stateName
                tabAdapter.notifyItemChanged(position)
                tabAdapter.selectItem(position)
                sendMessage(TabItemClicked(tabData.id, tabData.displayTitle, tabData.originalTitle))
                // Runs after selectedDataItemId is set above, so performTabSelection does not
                // return early.
                performTabSelection(tabData)
              }
            )
        }
        // This is the listener on the cross icon, which only dismisses the dialog without changing
        // the selection.
        setOnClickListener {
          alertDialog.dismiss()
        }
    }
  }

  /**
   * Hides the line at once and replaces any pending post, so repeated tab changes show the line
   * only once, after the latest delay.
   */
  private fun updateMajorityLineVisibility(delayTimeMills: Long) {
    binding.imageMajorityLine.visibility = View.GONE
    majorityLineHandler.removeCallbacks(majorityLineRunnable)
    majorityLineHandler.postDelayed(
      majorityLineRunnable,
      delayTimeMills
    )
  }

  /**
   * Expects a non-empty tab list, since first() throws on an empty one. bind only calls this after
   * checking. More_Tab is kept only when it has sub tabs, and an unknown or null stored id falls
   * back to the first tab's id.
   */
  private fun getSelectedWidgetTabIdFromSessionPropWithFallback(
    widget: TabularChartWidget
  ): String {
    return if (props.selectedTabId == "More_Tab") {
      val hasStatesData = widget.data.moreTab?.tabs.isNullOrEmpty().not()
      if (hasStatesData) "More_Tab" else widget.data.tabs.first().id
    } else {
      widget.data.tabs.find { it.id == props.selectedTabId }?.id ?: widget.data.tabs.first().id
    }
  }

  /**
   * A selected More_Tab entry shows the sub item stored in selectedDataItemId and updates its
   * display title to match. When nothing matches, it falls back to the first sub item.
   */
  private fun updateSelectedTabDataState(finalListItems: List<TabData>) {
    finalListItems.find { it.isSelected }?.let { selectedTabData ->
      if (selectedTabData.data.size == 1) {
        updateDataOnTabSelection(selectedTabData.data[0])
      } else {
        LoggerHolder.logger.v("updateSelectedTabDataState:Selected Tab Data is More Tab")
        selectedTabData.data.find { it.id == selectedTabData.selectedDataItemId }?.let {
          LoggerHolder.logger.v("updateSelectedTabDataState:ITem in More Tab Seleceted")
          selectedTabData.displayTitle = it.title
          updateDataOnTabSelection(it)
        } ?: run {
          LoggerHolder.logger.v("updateSelectedTabDataState:More tabs fallback....")
          selectedTabData.displayTitle = selectedTabData.data[0].title
          updateDataOnTabSelection(selectedTabData.data[0])
        }
      }
    }
  }

  /**
   * Shows one WidgetTab's content: the table from its first view, the chart, the footer, the
   * bottom button text, the chart labels and the banner.
   */
  private fun updateDataOnTabSelection(it: WidgetTab) {
    currentSelectedTab = it.title
    val table = it.views?.firstOrNull() as? TableUiComponent
    val btn = it.tallyBlueBtnCta
    if (table != null) {
      if (btn != null) {
        // The tally button is appended as a last full-span row on a copy of the rows, so
        // table.rows is not modified. Null rows give a table with null rows.
        val finalList =
          table.rows?.toMutableList()
            ?.apply {
              add(FullSpanButtonT1Row(btn.text ?: "", buttonUIComponent = ButtonFullT1UiComponent(btn.text, action = Action(actionData = btn.actionData))))
            }
        tableUIComponentViewHolder.bindTable(TableUiComponent(table.col, finalList))
      } else {
        tableUIComponentViewHolder.bindTable(table)
      }
    }
    val dChart = it.chart as? DChartUiComponent
    dChart?.let {
      dChartUiComponentViewHolder.setChartData(dChart)
    }
    val paragraph = it.footer as? ParagraphUiComponent
    bindFooter(paragraph)
    it.bottomBtnCta?.text?.let { text -> binding.btnCta.text = text } // cta binding in tab item
    bindChartTextData(it)
    bindBanner(it.banner)
  }
}

/**
 * selectedDataItemId is set to the tab's own id so that performTabSelection does not return early
 * for ordinary tabs.
 */
fun WidgetTab.toTabData(selectedID: String): TabData {
    return TabData(
        id = id,
        displayTitle = title,
        originalTitle = title,
        isSelected = id == selectedID,
        selectedDataItemId = id,
        isInterActive = false,
        data = listOf(this)
    )
}

//used to match incoming tab ID
const val MORE_TABS_STATES_ID = "More_Tab"

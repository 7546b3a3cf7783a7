/*
 * Makes the trending topic row loop without end once the topics don't all fit fully on screen. In
 * that mode the item count becomes Int.MAX_VALUE and each position maps back onto the list by
 * modulo. Scrollability is checked again, through the attached RecyclerView, whenever the list
 * changes or isInfinite is read. A change of mode rebinds every row and tells the registered
 * ItemCountChangedListener objects. Row holders get no click listener here, so clicks arrive
 * through the single-argument onItemClicked, which reports both the looped and the real position.
 */
package com.valbeto.features.newsfeed.trendingtopics.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valbeto.features.newsfeed.feed.ui.utils.InfiniteAdapter
import com.valbeto.features.newsfeed.feed.ui.utils.ItemCountChangedListener
import com.valbeto.libraries.newscommonmodels.models.TrendingTopicData
import logging.Logger
import kotlin.properties.Delegates

class InfiniteTrendingTopicAdapter(
    val onInfiniteListItemClickListener: (
        position: Int,
        realDataPosition: Int,
        trendingTopic: TrendingTopicData,
    ) -> Unit,
    retryCallback: () -> Unit,
) : BaseTrendingTopicAdapter(retryCallback), InfiniteAdapter {

    override val onVHItemClickListener: ((Int) -> Unit)?
        get() = null

    private val itemCountChangedListenerList = mutableListOf<ItemCountChangedListener>()

    private var recyclerViewTrending: RecyclerView? = null

    /**
     * Fires only on an actual change, so repeated checks that give the same result don't rebind
     * the list.
     */
    private var isInfiniteList by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            notifyDataSetChanged()
            for (listener in itemCountChangedListenerList) {
                listener.onItemCountChanged(newValue)
            }
        }
    }

    private fun isRecycleViewScrollable(): Boolean {
        // Assumes a LinearLayoutManager, and any other layout manager makes the cast throw. With
        // no RecyclerView attached, the result is false.
        recyclerViewTrending?.let { recyclerView ->
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            val lastVisiblePosition =
                linearLayoutManager.findLastCompletelyVisibleItemPosition()
            val firstVisiblePosition =
                linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            // Having no fully visible item while topics exist counts as overflow, for example a
            // single chip wider than the row.
            if (lastVisiblePosition == -1 && realItemCount > 0) {
                return true
            }
            val visibleItemCount = lastVisiblePosition - firstVisiblePosition + 1
            // For example, first 0 and last 3 give 4 visible; with 6 topics, 4 < 6, so the list
            // becomes infinite.
            if (visibleItemCount < realItemCount) {
                return true
            }
        }
        return false
    }

    private fun updateIsInfiniteList() {
        isInfiniteList = isRecycleViewScrollable()
    }

    /**
     * @return item count considering infinite pagination
     */
    override fun getItemCount(): Int {
        return if (isInfiniteList) {
            Int.MAX_VALUE
        } else {
            super.getItemCount()
        }
    }

    override val realItemCount: Int
        get() = super.getItemCount()

    /**
     * @return real position for infinite pagination
     */
    override fun getRealDataPosition(position: Int): Int {
        // Avoids a modulo by zero when the list is empty.
        if (super.getItemCount() == 0) {
            return -1
        }
        // For example, with 5 topics, position 12 maps to 2.
        return position % super.getItemCount()
    }

    override val isInfinite: Boolean
        get() {
            // Reading this can switch the mode, which calls notifyDataSetChanged and the
            // listeners.
            updateIsInfiniteList()
            return isInfiniteList
        }

    override fun addOnItemCountChangedListener(itemCountChangedListener: ItemCountChangedListener): Boolean {
        return itemCountChangedListenerList.add(itemCountChangedListener)
    }

    override fun removeOnItemCountChangedListener(itemCountChangedListener: ItemCountChangedListener): Boolean {
        return itemCountChangedListenerList.remove(itemCountChangedListener)
    }

    override fun getItem(position: Int): TrendingTopicData? {
        Logger.d(" getItem $position count :: ${super.getItemCount()}")
        if (position < 0) {
            return null
        }
        val item = super.getItem(getRealDataPosition(position))
        return item
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerViewTrending = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Cleared before super so no view is held after detaching; later scroll checks then return
        // false.
        recyclerViewTrending = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onCurrentListChanged(
        previousList: MutableList<TrendingTopicData>,
        currentList: MutableList<TrendingTopicData>
    ) {
        super.onCurrentListChanged(previousList, currentList)
        updateIsInfiniteList()
    }

    override fun onItemClicked(position: Int) {
        getItem(position)?.let {
            onItemClicked(position, it)
        }
    }

    override fun onItemClicked(position: Int, trendingTopic: TrendingTopicData) {
        onInfiniteListItemClickListener.invoke(
            position,
            getRealDataPosition(position),
            trendingTopic
        )
    }
}

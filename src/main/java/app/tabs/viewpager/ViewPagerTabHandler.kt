/*
 * Drives a ViewPager2 and its TabLayout from a list of data items, while subclasses map each item
 * to a fragment, a stable ID, a tab label and equality checks. The first submitList stores the
 * list, builds a StateFragmentAdapter, sets it on the pager and attaches a TabLayoutMediator.
 * Later calls diff the new list against the current one and dispatch the changes to that adapter.
 * The adapter reads counts, items and IDs back from this handler.
 */
package app.tabs.viewpager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.Tab as h_2
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy as m_2
import timber.log.Timber
import tracking.TrackingUtils
import java.lang.ref.WeakReference

abstract class ViewPagerTabHandler<T : Any> constructor(
    private var viewPager2: ViewPager2?,
    private val tabLayout: TabLayout,
    private val fragmentManager: FragmentManager,
    private val lifecycle: Lifecycle
) : m_2, PageItemSource {

    internal var dataList: List<T> = listOf()

    /**
     * Null until the first submitList and again after onDestroy; submitList uses it to choose
     * between building the adapter and diffing.
     */
    @JvmField
    internal var viewPager2Adapter: BaseTabFragmentAdapter? = null

    val currentFragment:WeakReference<Fragment>?
        get() {
            return this.currentFragmentRef
        }

    val currentItem:T?
        get(){
            val currentItem = viewPager2?.currentItem
            // Null when there is no pager or its index lies outside dataList, such as index 3 with
            // three items.
            if (currentItem != null && currentItem >= 0 && currentItem < dataList.size) {
                return getItem(currentItem)
            }
            return null
        }

    abstract fun getFragment(data: T, position: Int): Fragment

    abstract fun getFragmentItemId(item: T, position: Int): Long

    abstract fun isSameFragmentDataItem(item: T, itemId: Long): Boolean

    abstract fun onConfigureTab(tab: h_2, dataItem: T, position: Int)

    abstract fun areDataItemsTheSame(oldItem: T, newItem: T): Boolean

    abstract fun areDataContentsTheSame(oldItem: T, newItem: T): Boolean

    /**
     * Held weakly so the handler does not keep the fragment alive; onDestroy clears it.
     */
    @JvmField
    internal var currentFragmentRef: WeakReference<Fragment>? = null



    /**
     * Get fragment by view pager 2 position tag
     * f<POSITION_ITEM_ID>
     * @param position of pager
     * @return fragment reference
     */
    fun getFragmentByPosition(position: Int): WeakReference<Fragment>? {
        // FragmentStateAdapter tags each fragment "f" plus its item ID, so ID 42 is found under
        // tag f42; null when there is no adapter or no such fragment.
        val fragment =  if (viewPager2Adapter == null) {
            null
        } else {
            viewPager2Adapter!!.fragmentManager.findFragmentByTag(
                "f" + viewPager2Adapter!!.getItemId(
                    position
                )
            )
        }
        return fragment?.let { WeakReference(it) }
    }

    /**
     * this function get item model by position (index used in [viewPager2Adapter])
     * @return value of out type Any
     * @param position
     */
    override fun getItem(position: Int): T = dataList[position]

    override fun getItemCount(): Int = dataList.size

    /**
     * used to retrieve the position in [viewPager2Adapter] based on item id
     * @return position, or null if not found
     * @param itemId
     */
    fun getPositionByContentId(itemId: Long): Int? {
        val index = dataList.indexOfFirst {
            this.isSameFragmentDataItem(it, itemId)
        }
        return if (index != -1) {
            index
        } else {
            null
        }
    }


    override fun onConfigureTab(tab: h_2, position: Int) {
        this.onConfigureTab(tab, dataList[position], position)
    }

    /**
     * Unregister page-change listeners before calling this: once viewPager2 is null,
     * unRegisterOnPageChangeCallback can no longer detach them from the pager.
     */
    fun onDestroy() {
        this.viewPager2 = null
        this.viewPager2Adapter = null
        this.currentFragmentRef?.clear()
        this.currentFragmentRef = null
    }

    fun registerOnPageChangeCallback(onPageChangeCallback: PageSelectionHandler<T>) {
        // The listener is kept on the caller's object so the same instance can later be
        // unregistered; nothing is registered without a pager.
        onPageChangeCallback.pageChangeCallback =  FragmentPageChangeListener(this,onPageChangeCallback)
        onPageChangeCallback.pageChangeCallback?.let {
            this.viewPager2?.registerOnPageChangeCallback(it)
        }
    }

    fun unRegisterOnPageChangeCallback(onPageChangeCallback: PageSelectionHandler<T>) {
        onPageChangeCallback.pageChangeCallback?.let {
            this.viewPager2?.unregisterOnPageChangeCallback(it)
            onPageChangeCallback.pageChangeCallback = null
        }
    }

    fun submitList(dataList: List<T>) {
        val logger = Timber.Forest
        // Priority 2 is Android's verbose level; the tree check skips building unused messages.
        if (Timber.treeCount > 0) {
            logger.log(2, null as Throwable?, "Viewpager2Handler  size :: " + dataList.size)
        }

        if (viewPager2Adapter == null) {
            if (Timber.treeCount > 0) {
                logger.log(2, null as Throwable?, "Viewpager2Handler  viewPager2Adapter == null")
            }
            // Set before the adapter is attached, since the adapter at once asks this handler for
            // the item count and items.
            this.dataList = dataList
            StateFragmentAdapter(
                this,
                fragmentManager,
                lifecycle
            ).let {
                viewPager2Adapter = it
                viewPager2?.let {

                    // If setting the adapter throws IllegalStateException, ViewPager2's pending
                    // adapter state is replaced through reflection with an empty Bundle and the
                    // adapter is set again; if that works, the original error is logged.
                    try {
                        it.adapter = viewPager2Adapter
                    } catch (e: IllegalStateException) {
                        // Clear the pending adapter state so the adapter can be set again
                        try {
                            val f = ViewPager2::class.java.getDeclaredField("mPendingAdapterState")
                            f.isAccessible = true
                            f[it] = Bundle()
                            f.isAccessible = false
                            it.adapter = viewPager2Adapter

                            TrackingUtils.logError(
                                "news_feed_exception",
                                "setup $e.message",
                                e
                            )
                        } catch (ex: Exception) {
                            // A failed retry is only logged; setup still goes on to the mediator.
                            TrackingUtils.logError(
                                "news_feed_exception",
                                "resetPendingStAdap $ex.message",
                                ex
                            )
                        }

                    }

                    // This handler is the tab configuration strategy, so tab labels come from
                    // onConfigureTab.
                    TabLayoutMediator(
                        this.tabLayout,
                        it,
                        this
                    ).attach()
                }
            }
        } else {
            if (Timber.treeCount > 0) {
                logger.log(2, null as Throwable?, "Viewpager2Handler  viewPager2Adapter != null")
            }
            DiffUtil.calculateDiff(
                ListStateFragmentAdapter(
                    dataList,
                    this,
                    this.dataList
                )
            ).let {
                // The list is swapped before dispatching so the adapter's lookups during the
                // updates see the new data; appending one item to three gives one insert at
                // position 3 while getItemCount already returns 4.
                this.dataList = dataList
                viewPager2Adapter?.let { adapter -> it.dispatchUpdatesTo(adapter) }
            }
        }
    }

}

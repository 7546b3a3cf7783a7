package app.tabs.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pager adapter that takes its count from the handler and its fragments, IDs and matching from the
 * StateFragmentAdapter subclass.
 */
abstract class BaseTabFragmentAdapter internal constructor(
    private val handler: ViewPagerTabHandler<*>,
    val fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = handler.getItemCount()

    override fun createFragment(position: Int): Fragment {
        // The cast assumes every concrete subclass is a StateFragmentAdapter; any other subclass
        // throws ClassCastException here.
        @Suppress("UNCHECKED_CAST") val adapter = (this as StateFragmentAdapter).tabHandler as ViewPagerTabHandler<Any>
        val dataObj = handler.getItem(position)
        return adapter.getFragment(dataObj, position)
    }

    override fun containsItem(itemId: Long): Boolean {
        @Suppress("UNCHECKED_CAST") val adapter = (this as StateFragmentAdapter).tabHandler as ViewPagerTabHandler<Any>
        // Return true if there is a data model matching the item ID.
        // The reserved ID handed out by getItemId stands for RecyclerView.NO_ID.
        val itemId = if (itemId == 2147483640L) RecyclerView.NO_ID else itemId
        return adapter.dataList.any {
            adapter.isSameFragmentDataItem(
                it,
                itemId
            )
        }
    }

    override fun getItemId(position: Int): Long {
        @Suppress("UNCHECKED_CAST") val adapter = (this as StateFragmentAdapter).tabHandler as ViewPagerTabHandler<Any>
        // Reads the adapter's own dataList, so position must be within its current size.
        val dataObj = adapter.dataList[position]
        val result = adapter.getFragmentItemId(dataObj, position)
        // RecyclerView.NO_ID cannot serve as a stable ID, so a reserved value is used instead.
        return if (result == RecyclerView.NO_ID) 2147483640L else result
    }
}

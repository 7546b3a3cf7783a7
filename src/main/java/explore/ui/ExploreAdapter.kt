/*
 * Shows explore rows in a footer list adapter. Every position gets the same view type and the same
 * row holder, and a row click reports its position, which is mapped back to its ExploreData for
 * the caller's listener.
 */
package explore.ui

import android.view.ViewGroup
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.adapter.FooterListAdapter
import app.adapter.RetryStateItem
import com.valbeto.features.explore.data.repository.ExploreData

/**
 * The retry footer calls the load-more callback with -1.
 */
class ExploreAdapter(
    clickListener: (ExploreData) -> Unit,
    loadMoreReIndexLister: (Int) -> Unit
) : FooterListAdapter<Any>(ExploreItemDiff.CALLBACK, RetryStateItem { loadMoreReIndexLister(-1) }) {

    // DispatchingFunction kind 22: the clicked row's item goes to the click listener.
    val itemClickListener: (Int) -> Unit = { position -> clickListener(getItem(position) as ExploreData) }

    override fun onCreateVH(
        parent: ViewGroup,
        viewType: Int,
        messageCallback: AdapterMessageCallback
    ): BaseMessageViewHolder<*> {
        return ExploreViewHolder.create(parent, itemClickListener)
    }

    override fun getViewType(position: Int): Int {
        // There is one row type only, so onCreateVH can ignore viewType.
        return 1000
    }
}

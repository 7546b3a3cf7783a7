package explore.ui

import android.view.ViewGroup
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.adapter.FooterListAdapter
import app.adapter.RetryStateItem
import app.dispatch3.DispatchingFunction
import app.imagestory.SwitchedCallback

class ExploreAdapter(
    logger: SwitchedCallback,
    retryCallback: ExploreLazyLambda
) : FooterListAdapter<Any>(ExploreItemDiff.CALLBACK, RetryStateItem { retryCallback() }) {

    val itemClickListener = DispatchingFunction(22, this, logger)

    override fun onCreateVH(
        parent: ViewGroup,
        viewType: Int,
        messageCallback: AdapterMessageCallback
    ): BaseMessageViewHolder<*> {
        // Every row uses the same holder type, so viewType and messageCallback are ignored here.
        return ExploreViewHolder.create(parent, itemClickListener)
    }

    /**
     * A single constant type for all positions; returning another value here would need a matching
     * branch in onCreateVH.
     */
    override fun getViewType(position: Int): Int {
        return 1000
    }
}

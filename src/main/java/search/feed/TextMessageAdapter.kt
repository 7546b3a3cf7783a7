/*
 * Lists trending topics with a footer retry row built from the given retry callback. Every row is
 * inflated as a TrendingTopicViewHolder2, and its clicks go through a CallbackDispatcher that
 * wraps the listener passed to the constructor.
 */
package search.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.adapter.FooterListAdapter
import app.adapter.RetryStateItem
import app.callbacks.CallbackDispatcher
import app.imagestory.SwitchedCallback

class TextMessageAdapter(
    onItemClickListener: SwitchedCallback,
    retryCallback: RetryCallback,
) : FooterListAdapter(SharedInstances.instance, RetryStateItem(retryCallback)) {

    /**
     * Inside this initializer the name refers to the constructor parameter, and the property then
     * shadows it for the rest of the class.
     */
    private val onItemClickListener = CallbackDispatcher(
        17,
        this@TextMessageAdapter,
        onItemClickListener,
    )

    override fun onCreateVH(
        parent: ViewGroup,
        viewType: Int,
        messageCallback: AdapterMessageCallback,
    ): BaseMessageViewHolder {
        return TrendingTopicViewHolder2(
            binding = FeatureSearchTrendingTopicItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onItemClickListener = onItemClickListener,
        )
    }

    /**
     * There is a single view type, so onCreateVH does not branch on viewType.
     */
    override fun getViewType(position: Int): Int = 2001
}

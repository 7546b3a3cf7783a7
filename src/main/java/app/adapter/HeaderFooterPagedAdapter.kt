/*
 * Lays out a PagedListAdapter as header rows, then paged items, then footer rows, with a
 * HeadersManager and a FooterManager supplying the extra rows. Each manager gets an
 * AdapterNotifier during construction so that its row changes become adapter notices, and footer
 * notices are shifted past the items in notifyStateChanged. Every position is split into the three
 * ranges by the two managers' counts. Header and footer rows are created and bound by the manager
 * that owns the view type, while item rows go to the subclass, with positions turned into item
 * indices by subtracting the header count. Observers registered with the adapter are wrapped in
 * HeaderOffsetDataObserver proxies.
 */
package app.adapter

import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.screen3.AdapterPayload as BasePayload
import app.screen3.AdapterViewHolder
import logging.Logger

abstract class HeaderFooterPagedAdapter<T : Any>(
    diffCallback: DiffUtil.ItemCallback<T>,
    val headersManager: HeadersManager,
    private val footerManager: FooterManager,
) : PagedListAdapter<T, BaseMessageViewHolder<Any>>(diffCallback) {

    /**
     * This is evaluated on each call, so a proxy reads the header count at the time of each notice
     * rather than at registration.
     */
    private val getHeaderCount: () -> Int = { countHeaders() }
    /**
     * Maps each registered observer to its proxy, so unregistering can find the proxy that was
     * actually registered with the base adapter.
     */
    private val adapterDataObserverProxyMap =
        ArrayMap<RecyclerView.AdapterDataObserver, HeaderOffsetDataObserver>()

    init {
        headersManager.notifier = AdapterNotifier(this,0)
        footerManager.notifier = AdapterNotifier(this,1)
    }

    internal fun notifyStateChanged(position: Int, state: RowState) {
        // Footer rows begin after all headers and items: with 2 headers and 10 items, footer 0 is
        // at position 12. The observer proxy adds the headers, so only the items are counted here.
        val n = super.getItemCount()
        when (state) {
            RowState.REMOVED -> this.notifyItemRemoved(n + position)
            RowState.INSERTED -> this.notifyItemInserted(n + position)
            RowState.CHANGED -> this.notifyItemChanged(n + position)
        }
    }

    /**
     * Exposed so item holders can report messages. NO_POSITION messages are dropped, and positions
     * in the footer range reach handleMessage with a null item.
     */
    val adapterMessageCallback: AdapterMessageCallback = object : AdapterMessageCallback {
        override fun invoke(position: Int, message: AdapterMessage): Any? {
            if (position == RecyclerView.NO_POSITION) return null
            return this@HeaderFooterPagedAdapter.handleMessage<Any?>(
                position,
                getItemFor(position),
                message
            )
        }
    }

    private fun countHeaders(): Int {
        return headersManager.count()
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + headersManager.count() + footerManager.count()
    }

    /**
     * Converts a row position to an item index by subtracting the header count. With 2 headers and
     * 10 items, position 5 gives item 3, and position 12 gives null because it lies in the footer
     * range.
     */
    fun getItemFor(position: Int): T? {
        val index = position - headersManager.count()
        return if (index < super.getItemCount()) {
            getItem(index)
        } else {
            null
        }
    }

    /**
     * With 2 headers, 10 items and 1 footer, positions 0-1 ask the header manager, position 12
     * asks footer 0, and positions 2-11 ask the subclass for item indices 0-9.
     */
    override fun getItemViewType(position: Int): Int {
        val header = headersManager.count()
        val footer = footerManager.count()
        return when {
            header != 0 && position < header -> headersManager.footerAt(position).viewType
            footer != 0 && position >= header + super.getItemCount() -> footerManager.footerAt(
                position - (header + super.getItemCount())
            ).viewType

            else -> getViewType(position - header)
        }
    }

    abstract fun getViewType(position: Int): Int

    open fun <R> handleMessage(position: Int, dataItem: T?, message: AdapterMessage): R {
        TODO("You are using AdapterEventListener but have not overridden this method")
    }


    abstract fun onCreateVH(
        parent: ViewGroup,
        viewType: Int,
    ): BaseMessageViewHolder<*>

    open fun onBindItemVH(holder: BaseMessageViewHolder<Any>, position: Int) {
        val itemFor = getItemFor(position)
        if (itemFor != null) {
            holder.bind(itemFor)
        }
    }

    open fun onBindItemVHWithPayload(
        holder: AdapterViewHolder<Any>,
        payloads: List<BasePayload>,
        position: Int
    ) {
        holder.bindWith(requireNotNull(getItemFor(position)), payloads, position)
    }

    override fun onBindViewHolder(holder: BaseMessageViewHolder<Any>, position: Int) {
        Logger.v { "onBindViewHolder $holder $position" }

        val viewType = getItemViewType(position)

        when {
            // Header rows start at position 0, so the position indexes the header manager
            // directly. Footer rows subtract the headers and items first.
            headersManager.owns(viewType) -> {
                holder.bind(headersManager.footerAt(position).value)
            }

            footerManager.owns(viewType) -> {
                holder.bind(
                    footerManager.footerAt(position - (headersManager.count() + super.getItemCount()))
                        .value
                )
            }

            else -> {
                onBindItemVH(holder, position)
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseMessageViewHolder<Any>,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        Logger.v { "onBindViewHolder with payload $holder $position $payloads" }

        // Every payload must be a BasePayload or require throws, and only payloads whose keys the
        // holder supports are kept. With none left, super falls back to the full bind above.
        if (payloads.isNotEmpty() && holder is AdapterViewHolder<*>) {
            payloads.forEach {
                require(it is BasePayload) { "payload must be of type BasePayload" }
            }
            val listOfPayloads = (payloads as List<BasePayload>).filter {
                holder.supportedKeys.contains(it.key)
            }

            if (listOfPayloads.isNotEmpty()) {
                onBindItemVHWithPayload(holder as AdapterViewHolder<Any>, listOfPayloads, position)
                return
            }
        }
        super.onBindViewHolder(holder, position, payloads)

    }

    override fun onFailedToRecycleView(holder: BaseMessageViewHolder<Any>): Boolean {
        Logger.v { "onFailedToRecycleView $holder" }
        return holder.failedToRecycle()
    }

    override fun onViewAttachedToWindow(holder: BaseMessageViewHolder<Any>) {
        super.onViewAttachedToWindow(holder)
        Logger.v { "onViewAttachedToWindow $holder" }
        holder.attachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: BaseMessageViewHolder<Any>) {
        Logger.v { "onViewDetachedFromWindow $holder" }
        holder.detachedFromWindow()
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: BaseMessageViewHolder<Any>) {
        Logger.v { "onViewRecycled $holder" }
        holder.unbind()
        super.onViewRecycled(holder)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseMessageViewHolder<Any> {
        Logger.v { "onCreateViewHolder" }
        // Owners are checked headers first, then footers, so a view type claimed by both managers
        // goes to the header manager.
        return when {
            headersManager.owns(viewType) -> {
                headersManager.createHolder(parent, viewType)
            }

            footerManager.owns(viewType) -> {
                footerManager.createHolder(parent, viewType)
            }

            else -> {
                onCreateVH(parent, viewType)
            }
        } as BaseMessageViewHolder<Any>
    }

    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        val proxy = HeaderOffsetDataObserver(observer, getHeaderCount)
        adapterDataObserverProxyMap[observer] = proxy
        super.registerAdapterDataObserver(proxy)
    }

    override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        // requireNotNull throws for an observer that was never registered here or was already
        // removed.
        val proxy = requireNotNull(adapterDataObserverProxyMap.remove(observer))
        super.unregisterAdapterDataObserver(proxy)
    }
}

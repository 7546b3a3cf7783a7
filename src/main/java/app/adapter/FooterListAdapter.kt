/*
 * Runs a ListAdapter whose rows are the submitted items followed by at most one footer row, owned
 * by a RecyclerViewFooter. The footer's onStateChanged is pointed at this adapter during
 * construction, so updateFooterValue leads, through updateWith, to an insert, remove or change
 * notice for the footer position. Footer rows use view type -1 and are created and bound by the
 * footer. All other rows go to the subclass through getViewType, onCreateVH and onBindVH, and
 * payload binds are routed to an AdapterViewHolder when a payload key matches.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.screen3.AdapterPayload as BasePayload
import app.screen3.AdapterViewHolder
import logging.Logger
import app.adapter.RecyclerViewFooter as RecyclerFooter

abstract class FooterListAdapter<T : Any>(
    diffCallback: DiffUtil.ItemCallback<T>,
    private val baseRecyclerViewFooter: RecyclerFooter<out Any>,
) : ListAdapter<T, BaseMessageViewHolder<Any>>(diffCallback) {
    init {
        baseRecyclerViewFooter.onStateChanged = ::notifyStateChanged
    }

    /**
     * The footer sits just after the submitted items, so super.getItemCount() is its position:
     * with 5 items, an insert or removal is notified at 5. A change is reported at itemCount - 1,
     * which is also 5 while the row is present.
     */
    private fun notifyStateChanged(state: RowState) = when (state) {
        RowState.REMOVED -> this.notifyItemRemoved(super.getItemCount())
        RowState.INSERTED -> this.notifyItemInserted(super.getItemCount())
        RowState.CHANGED -> this.notifyItemChanged(itemCount - 1)
    }

    private val adapterMessageCallback = object : AdapterMessageCallback {
        override fun invoke(position: Int, message: AdapterMessage): Any? {
            // A holder passes NO_POSITION when it has no adapter position, so the message is
            // dropped and null is returned.
            if (position == RecyclerView.NO_POSITION) return null
            return this@FooterListAdapter.handleMessage<Any?>(position, getItem(position)!!, message)
        }
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + if (baseRecyclerViewFooter.hasExtraRow()) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // the footer row is the last one and uses view type -1
        return if (baseRecyclerViewFooter.hasExtraRow() && position == itemCount - 1) {
            -1
        } else {
            getViewType(position)
        }
    }

    abstract fun getViewType(position: Int): Int

    open fun <R> handleMessage(position: Int, dataItem: T, message: AdapterMessage): R {
        TODO("You are using AdapterEventListener but have not overridden this method")
    }


    abstract fun onCreateVH(
        parent: ViewGroup,
        viewType: Int,
        callback: AdapterMessageCallback
    ): BaseMessageViewHolder<*>

    open fun onBindVH(holder: BaseMessageViewHolder<Any>, position: Int) {
        holder.bind(requireNotNull(getItem(position)))
    }

    open fun onBindVHWithPayload(
        holder: AdapterViewHolder<Any>,
        filteredPayloads: List<BasePayload>,
        position: Int
    ) {
        holder.bindWith(requireNotNull(getItem(position)), filteredPayloads, position)
    }

    override fun onBindViewHolder(holder: BaseMessageViewHolder<Any>, position: Int) {
        Logger.v { "onBindViewHolder $holder $position" }
        // Footer rows bind the footer's current value rather than a list item.
        if (getItemViewType(position) == -1) {
            holder.bind(baseRecyclerViewFooter.value)
        } else {
            onBindVH(holder, position)
        }
    }

    override fun onBindViewHolder(
        holder: BaseMessageViewHolder<Any>,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        Logger.v { "onBindViewHolder with payload $holder $position $payloads" }

        // Each payload must be a BasePayload or require throws, and only payloads whose key the
        // holder supports are kept. If none remain, the call falls back to super, which does a
        // full bind through the two-argument onBindViewHolder.
        if (payloads.isNotEmpty() && holder is AdapterViewHolder<*>) {
            payloads.forEach {
                require(it is BasePayload) { "payload must be of type BasePayload" }
            }
            val listOfPayloads = (payloads as List<BasePayload>).filter {
                holder.supportedKeys.contains(it.key)
            }

            if (listOfPayloads.isNotEmpty()) {
                onBindVHWithPayload(holder as AdapterViewHolder<Any>, listOfPayloads, position)
                return
            }
        }
        super.onBindViewHolder(holder, position, payloads)

    }

    /**
     * RecyclerView recycles a holder with transient state only if this returns true, so the holder
     * makes that decision.
     */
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMessageViewHolder<Any> {
        Logger.v { "onCreateViewHolder" }
        return (if (viewType == -1) {
            baseRecyclerViewFooter.createViewHolder(parent)
        } else {
            onCreateVH(parent, viewType, adapterMessageCallback)
        }) as BaseMessageViewHolder<Any>
    }

    fun updateFooterValue(newValue: Any) {
        (baseRecyclerViewFooter as RecyclerFooter<Any>).updateWith(newValue)
    }


}

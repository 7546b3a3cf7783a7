package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.screen3.UiComponentBinder

/*
Base ViewHolder that can send messages to its list through an AdapterMessageCallback
 */

abstract class BaseMessageViewHolder<T>(
    itemView: View,
    private val messageCallback: AdapterMessageCallback
) :
    RecyclerView.ViewHolder(itemView), UiComponentBinder {

    /**
     * Without a callback, every message is ignored and sendMessage returns null.
     */
    constructor(itemView: View) : this(itemView, object : AdapterMessageCallback {
        override fun invoke(position: Int, message: AdapterMessage): Any? = null
    })

    abstract fun bind(data: T)

    open fun detachedFromWindow() {}

    open fun attachedToWindow() {}

    open fun unbind() {}

    /**
     * Helper to send a [AdapterMessage] to list.
     * ViewHolder can use this method to send message to list.
     */
    fun sendMessage(message: AdapterMessage): Any? {
        return messageCallback(adapterPosition, message)
    }

    /**
     * The default lets RecyclerView drop a view that could not be recycled.
     */
    open fun failedToRecycle(): Boolean {
        return false
    }


}

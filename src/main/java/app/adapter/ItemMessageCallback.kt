/*
 * Passes a holder's message to the adapter with that position's item; NO_POSITION returns null,
 * and a null item throws at !!.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView

class ItemMessageCallback(private val handler : FooterListAdapter) : AdapterMessageCallback {

    override fun invoke(position: Int, message: AdapterMessage) =
        if(position != RecyclerView.NO_POSITION) {
            handler.handleMessage(position, handler.getItem(position)!!, message)
        } else {
            null
        }
}

/*
 * Binds a BookmarkRepository to a message text and an action button, and a click on the button
 * sends that same object to actionCallback. bind throws ClassCastException for any other item, and
 * each rebind replaces the earlier click listener.
 */
package app.bookmark

import android.widget.TextView
import app.adapter.BaseMessageViewHolder
import com.google.android.material.button.MaterialButton

class BookmarkViewHolder(
    private val binding: BookmarkBtmsheetAddPasswordBinding,
    private val actionCallback: (Any?) -> Unit
) : BaseMessageViewHolder<Any?>(binding.root) {
    override fun bind(item: Any?) {
        val actionData = item as BookmarkRepository
        val tvMessage = binding.tvMessage as TextView
        tvMessage.text = actionData.message

        val buttonText = actionData.actionText
        val actionButton = binding.btnAction as MaterialButton
        actionButton.text = buttonText
        actionButton.setOnClickListener {
            actionCallback(actionData)
        }
    }

    companion object
}

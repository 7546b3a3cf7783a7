package card.actions

import android.view.View
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder

internal abstract class ShortStoriesViewHolder(itemView: View, messageCallback: AdapterMessageCallback) :
    BaseMessageViewHolder<Any>(itemView, messageCallback) {

    // Reports every card that gets attached to the window.
    final override fun attachedToWindow() {
        super.attachedToWindow()
        // Runs on every attach, so a card that scrolls back into view sends it again. Being final,
        // subclasses cannot skip it.
        sendMessage(DefaultInstanceHolder.INSTANCE)
    }
}

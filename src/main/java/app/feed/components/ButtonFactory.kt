package app.feed.components

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import logging.LoggerHolder

/**
 * Factory for full-width button holders whose clicks are not handled.
 */
class ButtonFactory(
    layoutId: Int,
    viewType: Int
) : ViewHolderFactory(layoutId, viewType) {
    override fun createViewProvider(view: View): ViewProvider {
        val button = view.findViewById<Button>(R.id.button)
        return ButtonBinding(view, button)
    }

    /**
     * Creating button full type holder
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        LoggerHolder.d { "FYI :Will not handle url clicks" }
        val buttonClickHandler = NoOpClickHandler.instance
        val viewBinding = createViewProvider(parent.inflate(viewType)) as ButtonBinding
        return ButtonFullHolder(viewBinding, buttonClickHandler)
    }

    /** Creating button full type holder */
    override fun createHolderFor(viewProvider: ViewProvider): BaseViewHolder {
        viewProvider as ButtonBinding
        LoggerHolder.d { "FYI :Will not handle url clicks" }
        val buttonClickHandler = NoOpClickHandler.instance
        return ButtonFullHolder(viewProvider, buttonClickHandler)
    }
}

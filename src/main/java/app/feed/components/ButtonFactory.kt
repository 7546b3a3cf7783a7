/*
 * Builds full-width button holders. createViewBinding looks up the button inside an inflated row
 * and wraps both in a ButtonBinding. Either createViewHolder overload then hands that binding to a
 * ButtonFullHolder. Both overloads give the holder the shared NoOpClickHandler instance, so a
 * click on a button with an action reaches a handler that does nothing.
 */
package app.feed.components

import com.valbeto.R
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
    override fun createViewBinding(itemView: View): ViewProvider {
        // The layout passed to this factory must contain a view with R.id.button that is a Button.
        val button = itemView.findViewById<Button>(R.id.button)
        return ButtonBinding(itemView, button)
    }

    /**
     * Creating button full type holder
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        LoggerHolder.d { "FYI :Will not handle url clicks" }
        // The same shared instance is used for every holder, so no per-holder handler state
        // exists.
        val buttonClickHandler = NoOpClickHandler.instance
        // The cast holds because createViewBinding in this class always returns a ButtonBinding.
        val viewBinding = createViewBinding(parent.inflateTypedBinding(viewType)) as ButtonBinding
        return ButtonFullHolder(viewBinding, buttonClickHandler)
    }

    /** Creating button full type holder */
    override fun createViewHolder(viewBinding: ViewProvider): BaseViewHolder {
        // A binding of any other type throws ClassCastException here.
        val viewProvider = viewBinding as ButtonBinding
        LoggerHolder.d { "FYI :Will not handle url clicks" }
        val buttonClickHandler = NoOpClickHandler.instance
        return ButtonFullHolder(viewProvider, buttonClickHandler)
    }
}

package app.adapter

import android.view.ViewGroup
import app.result.IdleState

/**
 * @param retryCallback The callback to be invoked when the user taps on the retry button.
 */
class RetryStateItem(
    private val retryCallback: () -> Unit
) : RecyclerViewFooter<Any>(IdleState) {

    /**
     * A negative view type keeps this footer apart from non-negative adapter item types.
     */
    override val viewType = -1
    override fun createViewHolder(parent: ViewGroup): BaseMessageViewHolder<*> =
        RetryStateViewHolder.create(parent, retryCallback)
    /**
     * The footer occupies a row only after the state leaves IdleState.
     */
    override fun isVisible(): Boolean = value != IdleState
}

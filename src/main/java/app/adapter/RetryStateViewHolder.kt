/*
 * Shows a footer's network state: a shimmer or progress indicator while loading, a retry button
 * with an optional message on error, and nothing otherwise. bind casts the item to NetworkState
 * and passes it to showState, and create inflates the layout and wires in the retry callback.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.result.ErrorState
import app.result.LoadingState
import app.result.NetworkState
import com.valbeto.R

class RetryStateViewHolder(
    private val binding: PaymentBinding,
    private val retryCallback: () -> Unit,
) : BaseMessageViewHolder<Any>(binding.root) {
    init {
        // The listener is set once, but the button is only visible in the error state.
        binding.button.setOnClickListener {
            retryCallback()
        }
    }

    fun showState(data: NetworkState) {
        // An auto-refresh shows the shimmer and any other load shows the progress bar, so exactly
        // one of them is visible while loading.
        if (data is LoadingState) {
            binding.shimmer.shimmerLayout.isVisible = data.isAutoRefresh
            binding.progress.isVisible = !data.isAutoRefresh
        } else {
            binding.progress.isVisible = false
            binding.shimmer.shimmerLayout.isVisible = false
        }
        binding.button.isVisible = data is ErrorState
        // An error with no message shows only the retry button.
        binding.title.isVisible = data is ErrorState && data.error?.message != null
        // Any state that is not an error clears the text to null.
        binding.title.text = (data as? ErrorState)?.error?.message
    }

    /**
     * Throws ClassCastException if the item is not a NetworkState.
     */
    override fun bind(data: Any) {
        (data as NetworkState).let { showState(it) }
    }

    companion object {
        fun create(parent: ViewGroup, retryCallback: () -> Unit): RetryStateViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // The RecyclerView attaches item views itself, so the view is inflated without
            // attaching it to the parent.
            val binding = PaymentBinding.bind(layoutInflater.inflate(R.layout.payment, parent, false))

            return RetryStateViewHolder(binding, retryCallback)
        }
    }
}

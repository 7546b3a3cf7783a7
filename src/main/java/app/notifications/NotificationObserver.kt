/*
 * Observes two of the fragment's LiveData streams, chosen by type: 0 handles the notification list
 * result, and any other value shows or hides the notification permission prompt. For the list, the
 * observer first updates the adapter footer from the result, then submits any carried data to the
 * adapter, and scrolls back to the top when new notifications are flagged. It reads the fragment's
 * adapter, binding and viewModel, so values must arrive only while the fragment's view exists,
 * because binding!! throws otherwise.
 */
package app.notifications

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.facebook.FacebookSdkUtils
import app.result.CitySelectionIdle
import app.result.ErrorState
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import logging.LoggerHolder
import cyvonia.NotificationNewsFeedItem
import download.CitySelectionErrorMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NotificationObserver(
    private val fragment: NotificationSectionFragment,
   private val type:Int
) : Observer<Any?> {
    override fun onChanged(stateType: Any?) {
        when(type){
            0-> {
                @Suppress("UNCHECKED_CAST")
                val state = stateType as Result<List<NotificationNewsFeedItem>>?
                val adapter = fragment.adapter
                if (adapter != null) {
                    // state!! throws on a null result, but only while an adapter exists.
                    var footerState = FacebookSdkUtils.toStateKind(state!!)
                    // Replace the raw error with a displayable message for the footer
                    if (footerState is ErrorState) {
                        footerState = ErrorState(
                            CitySelectionErrorMessage(fragment.getString(2132017893), footerState.error)
                        )
                    }
                    adapter.updateFooterValue(footerState)
                }

                when (state) {
                    is Success -> {
                        logVerbose("NOTIFICATION NEWS : result success")
                        fragment.adapter?.submitList(state.data)
                        logVerbose("NOTIFICATION NEWS : scroll to top")

                        ///scroll to top
                        if (fragment.viewModel.numNewNotifications.value.getContentIfNotHandled() == true) {
                            logVerbose("NOTIFICATION NEWS : scroll to top not consumed")
                            val binding = fragment.binding!!
                            val rv = binding.recyclerView
                            val lManager = rv.layoutManager as LinearLayoutManager
                            val position = lManager.findFirstCompletelyVisibleItemPosition()
                            logVerbose("NOTIFICATION NEWS : scroll to top not consumed : position- $position")
                            // The position is -1 when no item is fully visible, so that case skips
                            // the scroll.
                            if (position >= 0) {
                                fragment.viewLifecycleOwner.lifecycleScope.launch {
                                    // The short delay gives the list submitted above time to be
                                    // applied before scrolling. binding is read again because the
                                    // coroutine runs later, and the view lifecycle scope cancels
                                    // it if the view is destroyed first.
                                    delay(50)
                                    val bindingS =   fragment.binding!!
                                    bindingS.recyclerView.scrollToPosition(0)
                                }
                            }
                        }
                    }
                    is CitySelectionIdle -> {
                        // An idle result still carries data, so the list is shown, but the view
                        // does not scroll.
                        logVerbose("NOTIFICATION NEWS : result success and loading")
                        fragment.adapter?.submitList(state.data)
                    }
                    is Failure, Loading -> Unit
                    // A null state reaches this branch only when the adapter was null above, and
                    // then it throws.
                    null -> throw NoWhenBranchMatchedException()
                }
            }
            else->{
                // Any non-zero type treats the value as a Boolean, and a null value throws at
                // showPrompt!!.
                val showPrompt = stateType as Boolean?
                val binding =  fragment.binding!!
                val root = binding.notificationPrompt.root
                root.visibility = if (showPrompt!!) View.VISIBLE else View.GONE
            }
        }

    }
}

/**
 * Logs at level 2 only when LoggerHolder.trees is non-empty, so the message is dropped otherwise.
 */
private fun logVerbose(message: String) {
    val logger = LoggerHolder.logger
    if (LoggerHolder.trees.isNotEmpty()) {
        logger.log(2, null, message)
    }
}

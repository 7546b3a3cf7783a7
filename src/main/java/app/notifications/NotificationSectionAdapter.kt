/*
 * Shows notifications as a single row type with a retry footer. A row click marks the item read
 * and opens its landing link inside the app. Rows report clicks through the message callback, and
 * handleMessage acts only on NotificationItemClick.
 */
package app.notifications

import app.adapter.FooterListAdapter
import app.adapter.RetryStateItem
import app.time.RelativeTimeFormatter
import app.registry3.DeepLinks
import cyvonia.NotificationNewsFeedItem
import org.json.JSONObject
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.AdapterMessage
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder

class NotificationSectionAdapter(
    private val relativeTimeFormatter: RelativeTimeFormatter,
    private val fragment: NotificationSectionFragment
) : FooterListAdapter<NotificationNewsFeedItem>(
    diffCallback = NotificationDiffCallback(),
    baseRecyclerViewFooter = RetryStateItem {
        // The footer's retry button loads the list again.
        fragment.viewModel.retry()
    }
) {

    // Every row uses view type 1, the only type onCreateVH accepts.
    override fun getViewType(position: Int): Int = 1
    @Suppress("UNCHECKED_CAST")
    override fun <R> handleMessage(adapterPos: Int, dataItem: NotificationNewsFeedItem, message: AdapterMessage): R {
        if (message is NotificationItemClick) {
            // The item is marked read by ntid before navigation starts.
            fragment.viewModel.storyRead(dataItem.ntid)

            // landingLink must parse as a JSON object. Otherwise JSONObject throws, after
            // storyRead has already run.
            val action =
                JSONObject().apply { put("link", JSONObject(dataItem.landingLink)) }.toString()
            val internalNavIntent =
                DeepLinks.internalNavIntent(action, "Notification Section", popUpId = null)
            fragment.startActivity(internalNavIntent)
        }
        // No message produces a value, so Unit is returned under whatever R the caller asks for.
        return Unit as R
    }

    override fun onCreateVH(
        parent: ViewGroup, viewType: Int, messageCallback: AdapterMessageCallback
    ): BaseMessageViewHolder<*> {
        return when (viewType) {
            1 -> {
                NewsFeedNotificationViewHolder(
                    binding = ListitemNotificationNewsBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ),
                    relativeTimeFormatter = relativeTimeFormatter,
                    messageCallback = messageCallback
                )
            }

            else -> {
                throw IllegalArgumentException("unknown view type")
            }
        }

    }

    companion object
}

package app.notifications

import app.adapter.FooterListAdapter
import app.adapter.RetryStateItem
import app.time.RelativeTimeFormatter
import app.blocker.BlockerLambda
import app.core.FragmentCallback
import app.registry3.DeepLinks
import cyvonia.NotificationNewsFeedItem
import org.json.JSONObject
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.AdapterMessage
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.di7.FragmentVideoFeedBinding

class NotificationSectionAdapter(
    private val relativeTimeFormatter: RelativeTimeFormatter,
    fragmentHolder: FragmentCallback
) : FooterListAdapter<NotificationNewsFeedItem>(
    diffCallback = DaoFactoryHolder.diffCallback,
    footerRetryItem = RetryStateItem(
        BlockerLambda(fragmentHolder, 9)
    )
) {
    private val fragmentHolder: FragmentCallback =
        fragmentHolder

    /**
     * Every row uses view type 1, which is the only type onCreateVH accepts; any other type
     * throws.
     */
    override fun getViewType(position: Int): Int = 1
    override fun handleMessage(adapterPos: Int, dataItem: NotificationNewsFeedItem, message: AdapterMessage): Any {
        // Messages of any other type are ignored and still answered with Unit.
        if (message is NotificationItemClick) {
            // The click path assumes the callback's target is a NotificationSectionFragment; any
            // other target fails the cast.
            val fragment = fragmentHolder.target as NotificationSectionFragment
            fragment.viewModel.onNotificationNewsItemClick(dataItem.ntid)

            // The landing link is wrapped as {"link": {...}}, so landingLink must itself be a JSON
            // object string or JSONObject throws.
            val action =
                JSONObject().apply { put("link", JSONObject(dataItem.landingLink)) }.toString()
            val internalNavIntent =
                DeepLinks.internalNavIntent(action, "Notification Section", popUpId = null)
            fragment.startActivity(internalNavIntent)
        }
        return Unit
    }

    override fun onCreateVH(
        parent: ViewGroup, viewType: Int, messageCallback: AdapterMessageCallback
    ): BaseMessageViewHolder {
        return when (viewType) {
            1 -> {
                NotificationNewsFeedViewHolder(
                    binding = FragmentVideoFeedBinding.inflate(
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

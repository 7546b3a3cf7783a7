/*
 * Binds one notification row: its description, relative time, a 128×128 rounded thumbnail, a video
 * badge and colours that mark the selected item. A click on the row sends NotificationItemClick
 * through the base class's message callback at the holder's current adapter position.
 */
package app.notifications

import android.view.View
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.image2.ImageCacheProvider
import app.image2.ImageOptions
import app.image2.ImageSize
import app.image2.load
import app.time.RelativeTimeFormatter
import app.ui.corner.CornerSizeConstants
import app.ui.corner.RoundedCorner
import app.util.Preconditions
import com.valbeto.R
import cyvonia.NotificationNewsFeedItem
import kotlin.math.roundToInt

/**
 * ViewHolder for a single Notification news feed render
 */
class NewsFeedNotificationViewHolder(
    val binding: ListitemNotificationNewsBinding,
    private val relativeTimeFormatter: RelativeTimeFormatter,
    messageCallback: AdapterMessageCallback
) : BaseMessageViewHolder<Any>(binding.root, messageCallback) {

    companion object

    /**
     * Built once per holder and reused on every bind; the corner radius is the round_radius
     * dimension rounded to whole pixels.
     */
    private val imageOptions = ImageOptions(
        placeholderResId = R.drawable.bg_placeholder_pagenews,
        errorResId = 2131755011,
        transformations = listOf(
            CornerSizeConstants.zero,
            RoundedCorner(itemView.context.resources.getDimension(R.dimen.round_radius).roundToInt())
        ),
        size = ImageSize(128, 128)
    )


    init {
        itemView.setOnClickListener { sendMessage(NotificationItemClick) }
    }

    override fun bind(data: Any) {
        // Data must be a NotificationNewsFeedItem; anything else throws ClassCastException.
        val item = data as NotificationNewsFeedItem
        binding.title.text = item.description

        // The time view is made visible and filled only when the formatter returns a non-null
        // string.
        relativeTimeFormatter.format(item.sentTime, item.notifTag)?.let {
            binding.time.visibility = View.VISIBLE
            binding.time.text = it
        }

        ImageCacheProvider.getInstance(binding.root.context.applicationContext).load(
            target = binding.thumbnail,
            url = item.imageUrl,
            options = imageOptions
        )

        // Set on every bind, since a recycled holder may have shown the badge for an earlier item;
        // only a notifType of exactly "VIDEO" shows it.
        binding.videoIcon.visibility = if(item.notifType == "VIDEO") View.VISIBLE else View.GONE

        // Both branches set the title colour and the row background, so a recycled row never keeps
        // the other state's colours.
        if (item.selected) {
            binding.title.setTextColor(
                Preconditions.getColor(
                    R.attr.primaryDarkGrey,
                    itemView.context
                )
            )
            binding.root.setBackgroundColor(
                Preconditions.getColor(
                    R.attr.storyCard,
                    itemView.context
                )
            )
        } else {
            binding.title.setTextColor(
                Preconditions.getColor(
                    R.attr.primaryBlack,
                    itemView.context
                )
            )
            binding.root.setBackgroundColor(
                Preconditions.getColor(
                    R.attr.backgroundColor,
                    itemView.context
                )
            )
        }

    }
}

/*
 * Builds CardViewHolder instances for the video feed, either around an existing OfferBinding or by
 * first inflating the offer layout into a new binding. createFromParent delegates to create, and
 * create passes every argument to the constructor in the same order. Several parameters share a
 * type, such as the two Long thresholds and the ActionCallback listeners. Swapping neighbours
 * therefore still compiles but changes behaviour, so the order must match the CardViewHolder
 * constructor.
 */
package app.ui.actions

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.OfferBinding
import app.time.RelativeTimeFormatter
import app.video.events.PlaybackEvent
import app.video.events.PlaybackState
import com.valbeto.features.videofeed.R

object VideoViewHolderFactory {
    /**
     * Passes the arguments through unchanged. minPositionForSubCard and minPositionForMarkViewed
     * are both Long and sit apart, so they must keep their constructor positions.
     */
    fun create(
        binding: OfferBinding,
        relativeTimeFormatter: RelativeTimeFormatter,
        playerProvider: Analytics2,
        volumeSettingsProvider: ParcelableItem,
        onReadArticleClickListener: (Int) -> Unit,
        onShareClickListener: ActionCallback,
        onDownloadClickListener: ActionCallback,
        eventListener: (Int, PlaybackEvent) -> Unit,
        onSeekProgressListener: ActionCallback,
        minPositionForSubCard: Long,
        subscriptionCtaClickListener: ActionCallback,
        minPositionForMarkViewed: Long,
        isVideoDownloadEnabled: Boolean,
        onCategoryClickListener: (Int, PlaybackState) -> Unit,
    ): CardViewHolder {
        return CardViewHolder(
            binding,
            relativeTimeFormatter,
            playerProvider,
            volumeSettingsProvider,
            onReadArticleClickListener,
            onShareClickListener,
            onDownloadClickListener,
            eventListener,
            onSeekProgressListener,
            minPositionForSubCard,
            subscriptionCtaClickListener,
            minPositionForMarkViewed,
            isVideoDownloadEnabled,
            onCategoryClickListener,
        )
    }

    fun createFromParent(
        parent: ViewGroup,
        relativeTimeFormatter: RelativeTimeFormatter,
        playerProvider: Analytics2,
        volumeSettingsProvider: ParcelableItem,
        onReadArticleClickListener: (Int) -> Unit,
        onShareClickListener: ActionCallback,
        onDownloadClickListener: ActionCallback,
        eventListener: (Int, PlaybackEvent) -> Unit,
        onSeekProgressListener: ActionCallback,
        minPositionForSubCard: Long,
        subscriptionCtaClickListener: ActionCallback,
        minPositionForMarkViewed: Long,
        isVideoDownloadEnabled: Boolean,
        onCategoryClickListener: (Int, PlaybackState) -> Unit,
    ): CardViewHolder {
        // The inflater takes the parent's context, so the layout's theme attributes resolve from
        // it.
        val inflater = LayoutInflater.from(parent.context)
        // Inflating with attachToRoot false applies the parent's layout params without adding the
        // view, because a RecyclerView attaches holder views itself.
        val binding = OfferBinding.bind(inflater.inflate(R.layout.offer, parent, false))
        return create(
            binding,
            relativeTimeFormatter,
            playerProvider,
            volumeSettingsProvider,
            onReadArticleClickListener,
            onShareClickListener,
            onDownloadClickListener,
            eventListener,
            onSeekProgressListener,
            minPositionForSubCard,
            subscriptionCtaClickListener,
            minPositionForMarkViewed,
            isVideoDownloadEnabled,
            onCategoryClickListener,
        )
    }
}

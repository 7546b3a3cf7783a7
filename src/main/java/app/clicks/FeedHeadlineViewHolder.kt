/*
 * Draws a feed item's header title into an inflated ListItemH1Binding row built on
 * FeedItemViewHolder. create inflates the layout and passes the dependencies to the constructor.
 * The constructor hands most of them to the base class and keeps the link listener for a paragraph
 * holder wrapped around the title view. bind always redraws the title from the current
 * NewsFeedParsedDataModel. bindWith redraws it only when a NewsFeedItemChangedPayload shows that
 * the title, slug or tag text changed, and both paths call the base class's updateHeaderTitle with
 * the same arguments.
 */
package app.clicks

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import ui.binding.ListItemH1Binding
import android.view.LayoutInflater
import android.view.ViewGroup
import app.screen3.AdapterPayload
import app.adapter.AdapterMessageCallback
import app.feed.components.LinkClickListener
import app.feed.components.MovementState
import app.feed.components.ParagraphViewHolder
import app.image2.ImageLoader
import app.paragraph.createParagraphViewHolder
import app.time.RelativeTimeFormatter

class FeedHeadlineViewHolder(
    private val binding: ListItemH1Binding,
    imageLoader: ImageLoader,
    linkClickHandler: LinkClickListener,
    adapterMessageCallback: AdapterMessageCallback,
    liveUpdatesEnabled: Boolean,
    relativeTimeFormatter: RelativeTimeFormatter,
) : FeedItemViewHolder(
        binding,
        adapterMessageCallback,
        imageLoader,
        liveUpdatesEnabled,
        relativeTimeFormatter,
    ) {
    /**
     * Built once per holder with link movement OFF and reused by every bind and bindWith, so the
     * title's paragraph setup happens only at construction.
     */
    private val headerTextFormatter: ParagraphViewHolder =
        (binding.root as ConstraintLayout).createParagraphViewHolder(
            textView = binding.titleText as TextView,
            linkClickListener = linkClickHandler,
            movementState = MovementState.OFF,
        )

    companion object {
        // The parent is used only for layout params; attachToRoot is false because RecyclerView
        // attaches rows itself.
        fun create(
            parent: ViewGroup,
            imageLoader: ImageLoader,
            linkClickHandler: LinkClickListener,
            adapterMessageCallback: AdapterMessageCallback,
            liveUpdatesEnabled: Boolean,
            relativeTimeFormatter: RelativeTimeFormatter,
        ): FeedHeadlineViewHolder = FeedHeadlineViewHolder(
            ListItemH1Binding.inflate(LayoutInflater.from(parent.context), parent, false),
            imageLoader,
            linkClickHandler,
            adapterMessageCallback,
            liveUpdatesEnabled,
            relativeTimeFormatter,
        )
    }

    override fun bind(data: Any) {
        // The cast throws ClassCastException for any other type, so the adapter must route only
        // NewsFeedParsedDataModel items to this holder.
        data as NewsFeedParsedDataModel
        updateHeaderTitle(
            title = data.header.title,
            titleUIComponentVH = headerTextFormatter,
            slugText = data.header.slug,
            tag = data.header.tag,
            slugTextColor = data.categoryColor,
            textview = binding.titleText as TextView,
        )
    }

    override fun bindWith(
        data: Any,
        payloads: List<AdapterPayload>,
        index: Int,
    ) {
        // Only the first payload is read, and nothing is redrawn if it isn't a
        // NewsFeedItemChangedPayload carrying oldData. Tags are compared by text only, so "Live"
        // in both old and new skips the redraw even if other tag fields differ. A categoryColor
        // change alone also leaves the old title colour in place.
        data as NewsFeedParsedDataModel
        (payloads.getOrNull(0) as? NewsFeedItemChangedPayload)?.let { payload ->
            payload.oldData?.let { oldParsedData ->
                if (oldParsedData.header.title != data.header.title ||
                    data.header.slug != oldParsedData.header.slug ||
                    data.header.tag?.text != oldParsedData.header.tag?.text
                ) {
                    updateHeaderTitle(
                        title = data.header.title,
                        titleUIComponentVH = headerTextFormatter,
                        slugText = data.header.slug,
                        tag = data.header.tag,
                        slugTextColor = data.categoryColor,
                        textview = binding.titleText as TextView,
                    )
                }
            }
        }
    }
}

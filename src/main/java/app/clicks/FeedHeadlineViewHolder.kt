package app.clicks

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.google.android.gms.internal.measurement.J1_2
import app.adapter.AdapterMessageCallback
import app.feed.components.LinkClickListener
import app.feed.components.MovementState
import app.feed.components.ParagraphViewHolder
import app.image2.ImageLoader
import app.paragraph.createParagraphViewHolder
import app.time.RelativeTimeFormatter

/**
 * Shows only the header title; the other fields of the feed model are ignored.
 */
class FeedHeadlineViewHolder(
    private val binding: J1_2,
    imageLoader: ImageLoader,
    linkClickHandler: LinkClickListener,
    adapterMessageCallback: AdapterMessageCallback?,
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
     * Links are off, so the title text is not clickable as a link.
     */
    private val headerTextFormatter: ParagraphViewHolder =
        (binding.b as ConstraintLayout).createParagraphViewHolder(
            textView = binding.c as TextView,
            linkClickListener = linkClickHandler,
            movementState = MovementState.OFF,
        )

    companion object

    /**
     * The cast throws a ClassCastException if the adapter passes any model other than
     * NewsFeedParsedDataModel.
     */
    override fun bind(data: Any) {
        data as NewsFeedParsedDataModel
        updateHeaderTitle(
            itemName = data.header.title,
            headerTextFormatter = headerTextFormatter,
            slug = data.header.slug,
            tag = data.header.tag,
            categoryColor = data.categoryColor,
            itemTextView = binding.c as TextView,
        )
    }

    override fun bindWith(
        data: Any,
        payloads: List<Any>,
        index: Int,
    ) {
        // The smart cast after this line lets data be used as the feed model below.
        data as NewsFeedParsedDataModel
        (payloads.getOrNull(0) as? NewsFeedItemChangedPayload)?.let { payload ->
            payload.oldData?.let { oldParsedData ->
                if (oldParsedData.header.title != data.header.title ||
                    data.header.slug != oldParsedData.header.slug ||
                    data.header.tag?.text != oldParsedData.header.tag?.text
                ) {
                    // The header is redrawn only when the title, slug or tag text differs. If the
                    // payload is missing or has no old data, nothing is redrawn, so the caller
                    // must fall back to bind for a full draw.
                    updateHeaderTitle(
                        itemName = data.header.title,
                        headerTextFormatter = headerTextFormatter,
                        slug = data.header.slug,
                        tag = data.header.tag,
                        categoryColor = data.categoryColor,
                        itemTextView = binding.c as TextView,
                    )
                }
            }
        }
    }
}

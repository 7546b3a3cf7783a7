/*
 * Shows one news feed row: a header title with slug and tag, and a live-blink indicator for live
 * blogs. A full bind draws the title and sets the blink state. A payload bind only redraws the
 * title, and only when the header changed. Tag colours are read once from theme attributes, and
 * every tag uses them. Attaching to a window restarts the blink, and unbinding clears it.
 */
package app.clicks

import androidx.collection.arraySetOf
import app.adapter.AdapterMessageCallback
import app.appset.AppSetIdStore
import app.feed.components.LinkClickListener
import app.feed.components.MovementState
import app.header.attachTitleComponentHelper
import app.image2.ImageLoader
import app.screen3.EventType
import app.theme.attrColor
import app.time.RelativeTimeFormatter
import com.valbeto.libraries.markupprocessor.markup.models.HexColor
import com.valbeto.libraries.newscommonmodels.detail.data.Tag
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import java.util.Objects

class NewsFeedItemViewHolder(
    private val binding: AppSetIdStore,
    glideImageLoader: ImageLoader,
    linkClickHandler: LinkClickListener,
    adapterMessageCallback: AdapterMessageCallback?,
    isAutoPlay: Boolean,
    relativeTimeFormatter: RelativeTimeFormatter
): FeedItemViewHolder(binding, adapterMessageCallback, glideImageLoader, isAutoPlay,relativeTimeFormatter) {

    /**
     * The only payload key this holder declares: the item-changed event that
     * NewsFeedItemChangedPayload carries.
     */
    override val supportedKeys = arraySetOf(
        EventType.NEWS_FEED_ITEM_CHANGED
    )

    /**
     * Built once per holder with link movement switched off, then reused by every title update.
     */
    private val headerHelper = binding.root.attachTitleComponentHelper(
        binding.textTitle,
        linkClickHandler = linkClickHandler,
        movementMethod = MovementState.OFF
    )

    /**
     * Resolved from the theme when the holder is built, so each tag gets the same dark background
     * whatever colours the tag carries.
     */
    private val tagBackgroundColor =
        HexColor.toHexColor(attrColor(R.attr.bsBgDark, binding.root.context))
    private val tagTextColor =
        HexColor.toHexColor(attrColor(R.attr.bsTextLight, binding.root.context))

    companion object

    /**
     * A view that leaves the window and comes back gets its blink animation applied again here.
     */
    override fun attachedToWindow() {
        binding.ivLiveBlink.applyLiveBlinkerAnimationOnAttachToWindow()
    }

    override fun bind(data: Any) {
        val data = data as NewsFeedParsedDataModel
        binding.textTitle.updateHeaderTitle(
            title = data.header.title,
            slug = data.header.slug,
            slugColor = data.categoryColor,
            headerHelper = headerHelper,
            tag = data.header.tag
        )
        binding.ivLiveBlink.applyLiveBlinkAnimation(data.blog?.isLive == true)
    }

    override fun bindWith(data: Any, payloads: List<Any>, position: Int) {

        val data = data as NewsFeedParsedDataModel
        // Only the first payload is read. An empty list, or a first payload of another type,
        // leaves the view as it was.
        payloads.getOrNull(0)?.let {payload ->

            if (payload !is NewsFeedItemChangedPayload){
                return@let
            }

            val oldData = payload.oldData ?: return@let

            // The header counts as unchanged when title, slug and tag text all match; two nulls
            // count as equal. If only the tag goes from none to "Live", this is false and the
            // title is redrawn.
            val scope = Objects.equals(
                data.header.title,
                oldData.header.title
            ) && Objects.equals(
                data.header.slug,
                oldData.header.slug
            ) && Objects.equals(
                data.header.tag?.text,
                oldData.header.tag?.text
            )
            if (scope) {
                return@let
            }
            // The live-blink indicator is left untouched on this path, even when the live state
            // differs.
            binding.textTitle.updateHeaderTitle(
                title = data.header.title,
                slug = data.header.slug,
                slugColor = data.categoryColor,
                headerHelper = headerHelper,
                tag = data.header.tag
            )
        }
    }

    /**
     * Clears the blink animation so a recycled view does not keep blinking for its next item.
     */
    override fun unbind() {
        clearAnimation(binding.ivLiveBlink)
    }

    override fun shouldApplySlugColor(): Boolean {
        return false
    }

    /**
     * Start and end both return one colour, so the tag background is flat. The end variant also
     * accepts a null tag.
     */
    override fun getTagBackgroundColorStart(tag: Tag): HexColor = tagBackgroundColor

    override fun getTagBackgroundColorEnd(tag: Tag?): HexColor = tagBackgroundColor

    override fun getTagTextColor(tag: Tag): HexColor = tagTextColor

}

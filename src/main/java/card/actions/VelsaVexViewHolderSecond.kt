/*
 * Binds a VelsaVexType1 card into the single-action card layout and wires up its clicks. bind sets
 * the skip view and sizes the image. It loads the image into iconView, then fills the title,
 * subtitle and action label, hiding any whose text is null or empty. The card body and action
 * button get VelsaVexType1ClickListener instances, which receive the whole card data. The photo
 * view is visible only when skip is true, and it sends the default message that is also sent on
 * attach.
 */
package card.actions

import com.valbeto.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter.AdapterMessageCallback
import app.image2.GlideImageCache
import app.image2.ImageOptions
import app.image2.ImageSize
import app.image2.load as loadImage
import app.layout.CardViewBinding
import com.valbeto.libraries.velsavex.model.cardtype.VelsaVexType1

/**
 * ViewHolder for [VelsaVexType1] cards.
 */
internal class VelsaVexViewHolderSecond(
    private val binding: CardViewBinding,
    messageCallback: AdapterMessageCallback
) : ShortStoriesViewHolder(binding.root, messageCallback) {

    /**
     * Built once per holder and reused on every bind; the same placeholder drawable fills both of
     * the first two option slots.
     */
    private val imageOptions =
        ImageOptions(R.drawable.img_placeholder, R.drawable.img_placeholder, size = ImageSize(256))

    @Suppress("LongMethod")
    override fun bind(data: Any) {
        // Throws ClassCastException for anything other than a VelsaVexType1.
        val velsaVexViewData = data as VelsaVexType1
        val shouldShowSkipButton = velsaVexViewData.skip
        with(binding) {
            // For example, skip = false leaves photoView GONE, so its click handler below cannot
            // be reached.
            photoView.visibility = if (shouldShowSkipButton)View.VISIBLE else View.GONE


            val img = velsaVexViewData.img
            // The cast requires iconView's parent to be a ConstraintLayout, or bind throws
            // ClassCastException.
            iconView.layoutParams.apply {
                (iconView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = img.aspectRatio
            }
            GlideImageCache.getInstance(root.context).loadImage(
                iconView, img.imgUrl, imageOptions
            )

            val cardTitle = velsaVexViewData.title
            // In this layout the title fills subtitleView and the subtitle fills titleView.
            subtitleView.text = cardTitle
            subtitleView.visibility = if (cardTitle.isNullOrEmpty()) View.GONE else View.VISIBLE

            val cardSubTitle = velsaVexViewData.subtitle
            titleView.text = cardSubTitle
            titleView.visibility = if (cardSubTitle.isNullOrEmpty()) View.GONE else View.VISIBLE

            val cardActionText = velsaVexViewData.cta
            actionButton.text = cardActionText
            actionButton.visibility = if (cardActionText.isNullOrEmpty()) View.GONE else View.VISIBLE
            photoView.setOnClickListener {
                sendMessage(DefaultInstanceHolder.INSTANCE)
            }
            val action = velsaVexViewData.action
            // The listeners get index 0 for the card body and 1 for the action button; a null
            // action sets no listener here.
            action?.let {
                root.setOnClickListener(VelsaVexType1ClickListener(this@VelsaVexViewHolderSecond, it, velsaVexViewData, 0))
                actionButton.setOnClickListener(VelsaVexType1ClickListener(this@VelsaVexViewHolderSecond, it, velsaVexViewData, 1))
            }
        }

    }

    companion object {
        /** The card's holder over a new card view (not attached: the list adds it). */
        fun create(parent: ViewGroup, messageCallback: AdapterMessageCallback): VelsaVexViewHolderSecond =
            VelsaVexViewHolderSecond(CardViewBinding.inflate(LayoutInflater.from(parent.context), parent), messageCallback)
    }
}

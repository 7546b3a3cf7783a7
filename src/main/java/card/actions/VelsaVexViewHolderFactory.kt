/*
 * Binds a VelsaVexType2 card into the two-action card layout and wires up its clicks. bind casts
 * the data and sets the skip icon. It sizes the photo and loads it, then fills the title, subtitle
 * and two button labels, hiding each view whose text is null or empty. Last it attaches the click
 * listeners. The card body and primary button get listeners built from action1, and the secondary
 * button gets one built from action2. The skip icon sends the same default message that the base
 * class sends on attach. create inflates the binding and wraps it in a new holder.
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
import app.layout.VelsaVexCardTwoActionsBinding
import com.valbeto.libraries.velsavex.model.cardtype.VelsaVexType2

/**
 * ViewHolder for [VelsaVexType2] cards.
 */
internal class VelsaVexViewHolderFactory(
    private val binding: VelsaVexCardTwoActionsBinding,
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
        // Throws ClassCastException for anything other than a VelsaVexType2.
        val velsaVexViewData = data as VelsaVexType2
        val photoView = binding.photoView
        with(binding) {
            // When skip is true the icon shows, and when it is false the icon is GONE and takes no
            // layout space.
            iconView.visibility = if (velsaVexViewData.skip)View.VISIBLE else View.GONE

            val img = velsaVexViewData.img
            // The cast requires photoView to sit directly inside a ConstraintLayout, or bind
            // throws ClassCastException; the card's aspectRatio string is written into the
            // existing params.
            photoView.layoutParams.apply {
                (photoView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = img.aspectRatio
            }
            GlideImageCache.getInstance(root.context).loadImage(
                photoView, img.imgUrl, imageOptions
            )
            val cardTitle = velsaVexViewData.title
            titleView.text = cardTitle
            // A null title or "" hides the view, but a blank title such as " " stays visible with
            // empty-looking text.
            titleView.visibility = if (cardTitle.isNullOrEmpty()) View.GONE else View.VISIBLE

            val cardSubTitle = velsaVexViewData.subtitle
            subtitleView.text = cardSubTitle
            subtitleView.visibility = if (cardSubTitle.isNullOrEmpty()) View.GONE else View.VISIBLE

            val primaryButtonText = velsaVexViewData.cta1
            val secondaryButtonText = velsaVexViewData.cta2
            primaryButton.text = primaryButtonText
            secondaryButton.text = secondaryButtonText

            primaryButton.visibility = if (primaryButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE
            secondaryButton.visibility = if (secondaryButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE
            iconView.setOnClickListener {
                sendMessage(DefaultInstanceHolder.INSTANCE)
            }

            val action1 = velsaVexViewData.action1
            // Listeners are set only when action1 is non-null; the last argument differs by view:
            // 0 for the card body, 1 for the primary button and 2 for the secondary button.
            action1?.let {
                root.setOnClickListener(
                    VelsaVexType2ClickListener(
                        this@VelsaVexViewHolderFactory, it, velsaVexViewData, 0
                    )
                )
                primaryButton.setOnClickListener(
                    VelsaVexType2ClickListener(
                        this@VelsaVexViewHolderFactory, it, velsaVexViewData, 1
                    )
                )
            }
            val action2 = velsaVexViewData.action2
            action2?.let {
                secondaryButton.setOnClickListener(
                    VelsaVexType2ClickListener(
                        this@VelsaVexViewHolderFactory, it, velsaVexViewData, 2
                    )
                )
            }
        }
    }

    companion object {

        fun create(parent: ViewGroup, messageCallback: AdapterMessageCallback): VelsaVexViewHolderFactory {
            // The view takes the parent's layout params but is not attached to the parent here.
            val binding = VelsaVexCardTwoActionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VelsaVexViewHolderFactory(binding, messageCallback)
        }
    }
}

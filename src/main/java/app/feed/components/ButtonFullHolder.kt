package app.feed.components

import android.content.res.ColorStateList
import app.dimension.DimensionUtils.toPixels
import com.valbeto.libraries.uicomponents.models.ButtonFullT1UiComponent

/**
 * Holder that renders a full-width button.
 */
class ButtonFullHolder(
    private val binding: ButtonBinding,
    private val buttonClickHandler: ActionClickListener
) : BaseViewHolder(binding) {

    private val isRightToLeft = binding.button.context.isRightToLeft()

    fun bindButton(uiComponent: ButtonFullT1UiComponent) {
        binding.button.text = uiComponent.text

        uiComponent.run {

            val buttonFull = if (isRightToLeft) {
                darkColor?.colorInt
            } else {
                lightColor?.colorInt
            }

            buttonFull?.let { binding.button.backgroundTintList = ColorStateList.valueOf(it) }
            height?.toInt()?.let { button ->
                val buttonLayoutParams = binding.button.layoutParams

                buttonLayoutParams.height = button.toPixels()

                binding.button.layoutParams = buttonLayoutParams
            }
            action?.let {
                binding.button.setOnClickListener {
                    uiComponent.action?.let(buttonClickHandler::onButtonClicked)
                }
            }
        }
    }

    companion object {
        val factory = ButtonFactory(R.layout.feed_item_button_full, 3)
    }

    override fun bind(rawUiComponent: Any) {
        bindButton(rawUiComponent as ButtonFullT1UiComponent)
    }
}

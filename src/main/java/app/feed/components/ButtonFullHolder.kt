/*
 * Renders a ButtonFullT1UiComponent into a full-width button. It sets the text, then a background
 * tint chosen by theme, an optional height in dp, and an optional click listener that forwards the
 * component's action to the injected ActionClickListener. bind is the generic entry point and
 * casts the raw model before delegating to bindButton.
 */
package app.feed.components

import com.valbeto.R
import android.content.res.ColorStateList
import app.theme.ThemeUtils
import app.util.DimensionUtils
import com.valbeto.libraries.uicomponents.models.ButtonFullT1UiComponent

/**
 * Holder that renders a full-width button.
 */
class ButtonFullHolder(
    private val binding: ButtonBinding,
    private val buttonClickHandler: ActionClickListener
) : BaseViewHolder(binding) {

    /**
     * Holds ThemeUtils.isNightMode for the button's context, read once when the holder is built.
     */
    private val isRightToLeft = ThemeUtils.isNightMode(binding.button.context)

    fun bindButton(uiComponent: ButtonFullT1UiComponent) {
        binding.button.text = uiComponent.text

        uiComponent.run {

            // When isRightToLeft is true, darkColor is used, otherwise lightColor; a missing
            // colour yields null.
            val buttonFull = if (isRightToLeft) {
                darkColor?.colorInt
            } else {
                lightColor?.colorInt
            }

            // A null colour skips this line, leaving whatever tint the button already had.
            buttonFull?.let { binding.button.backgroundTintList = ColorStateList.valueOf(it) }
            // Fractional heights are truncated before conversion, e.g. 48.7 becomes 48 dp, then
            // dpToPx gives pixels.
            height?.toInt()?.let { button ->
                val buttonLayoutParams = binding.button.layoutParams

                buttonLayoutParams.height = DimensionUtils.dpToPx(button)

                // The params object must be reassigned for the new height to trigger a layout
                // pass.
                binding.button.layoutParams = buttonLayoutParams
            }
            // The listener is attached only when the component has an action, and it re-reads the
            // action when clicked.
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

    /**
     * A model of any other type throws ClassCastException.
     */
    override fun bind(rawUiComponent: Any?) {
        bindButton(rawUiComponent as ButtonFullT1UiComponent)
    }
}

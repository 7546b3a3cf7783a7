/*
 * A serializable button component, written under the type name "buttonFullT1". It carries optional
 * text, dark and light colours, a height and an Action, and every field may be null. It reports a
 * fixed index of 16 and no optional index. equals compares the HexColor objects themselves, while
 * hashCode hashes only their colorString values.
 */
package com.valbeto.libraries.uicomponents.models

import app.color.HexColor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.uicomponents.models.ValueModel

@Serializable
@SerialName("buttonFullT1")
class ButtonFullT1UiComponent(
    val text: String? = null,
    val darkColor: HexColor? = null,
    val lightColor: HexColor? = null,
    val height: Int? = null,
    val action: Action? = null,
) : ValueModel {
    /**
     * Shortcut for a button with only text and an action, leaving both colours and the height
     * null.
     */
    constructor(text: String?, action: Action?) : this(text, null, null, null, action)


    override val index: Int
        get() = 16

    override val optionalIndex: Int?
        get() = null

    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        // A null colour and a null colorString both contribute 0 here.
        result = 31 * result + (darkColor?.colorString?.hashCode() ?: 0)
        result = 31 * result + (lightColor?.colorString?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        // Uses Action.hashCode, which combines the URL, target and data.
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ButtonFullT1UiComponent) return false

        if (text != other.text) return false
        if (darkColor != other.darkColor) return false
        if (lightColor != other.lightColor) return false
        if (height != other.height) return false
        if (action != other.action) return false

        return true
    }

    override fun toString(): String {
        return "ButtonFullT1UiComponent(text=$text, darkColor=$darkColor, lightColor=$lightColor, height=$height, action=$action)"
    }
}

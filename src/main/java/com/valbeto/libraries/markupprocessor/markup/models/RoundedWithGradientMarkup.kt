/*
 * Describes a rounded, padded background behind the range from start to end. The fill runs from
 * backgroundColorStart toward an optional backgroundColorEnd, with an optional text color, a
 * corner radius and extra font spacing. Serialization tags it "roundGradientBgColor" and builds it
 * through the primary constructor, where omitted optional fields take their defaults. The second
 * constructor has no defaults, so every value except start must be passed. equals, hashCode and
 * toString cover all eight fields, so a change to any field changes equality.
 */
package com.valbeto.libraries.markupprocessor.markup.models

import app.color.HexColor
import com.valbeto.libraries.markupprocessor.markup.models.Markup
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("roundGradientBgColor")
public class RoundedWithGradientMarkup(
  override val start: Int,
  override val end: Int,
  public val backgroundColorStart: HexColor,
  public val backgroundColorEnd: HexColor? = null,
  public val textColor: HexColor? = null,
  public val padding: Int = 0,
  public val radius: Float,
  public val fontAdditionalSpacing: Float = 0f,
) : Markup {

  /** A pill that starts the text: from 0 to [end]. */
  public constructor(
    end: Int,
    backgroundColorStart: HexColor,
    backgroundColorEnd: HexColor?,
    textColor: HexColor?,
    padding: Int,
    radius: Float,
    fontAdditionalSpacing: Float,
  ) : this(0, end, backgroundColorStart, backgroundColorEnd, textColor, padding, radius, fontAdditionalSpacing)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RoundedWithGradientMarkup) return false

    if (start != other.start) return false
    if (end != other.end) return false
    if (backgroundColorStart != other.backgroundColorStart) return false
    if (backgroundColorEnd != other.backgroundColorEnd) return false
    if (textColor != other.textColor) return false
    if (padding != other.padding) return false
    // compareTo is used rather than ==, so two NaN radii count as equal and 0f differs from -0f,
    // which matches Float.hashCode below.
    if (radius.compareTo(other.radius) != 0) return false
    if (fontAdditionalSpacing.compareTo(other.fontAdditionalSpacing) != 0) return false

    return true
  }

  override fun hashCode(): Int {
    var result = start
    result = 31 * result + end
    result = 31 * result + backgroundColorStart.hashCode()
    result = 31 * result + (backgroundColorEnd?.hashCode() ?: 0)
    result = 31 * result + (textColor?.hashCode() ?: 0)
    result = 31 * result + padding
    result = 31 * result + radius.hashCode()
    result = 31 * result + fontAdditionalSpacing.hashCode()
    return result
  }

  override fun toString(): String {
    return "RoundedWithGradientMarkup(start=$start, end=$end, backgroundColorStart=$backgroundColorStart, backgroundColorEnd=$backgroundColorEnd, textColor=$textColor, padding=$padding, radius=$radius, fontAdditionalSpacing=$fontAdditionalSpacing)"
  }

}

/*
 * Describes a bullet whose label is an arbitrary string, shown for the range from start to end,
 * with a maxTextLength and a gap width that defaults to 20. Serialization tags it "number_bullet",
 * and equality and hashing use all five fields.
 */
package com.valbeto.libraries.markupprocessor.markup.models

import com.valbeto.libraries.markupprocessor.markup.models.Markup
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("number_bullet")
public class StringBulletMarkup(
  override val start: Int,
  override val end: Int,
  public val text: String,
  public val maxTextLength: Int,
  public val gapWidth: Int = 20,
) : Markup {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StringBulletMarkup) return false

    if (start != other.start) return false
    if (end != other.end) return false
    if (text != other.text) return false
    if (maxTextLength != other.maxTextLength) return false
    if (gapWidth != other.gapWidth) return false

    return true
  }

  override fun hashCode(): Int {
    var result = start
    result = 31 * result + end
    // text contributes by content, so two bullets whose labels are equal but held in distinct
    // String objects still hash alike.
    result = 31 * result + text.hashCode()
    result = 31 * result + maxTextLength
    result = 31 * result + gapWidth
    return result
  }

  override fun toString(): String {
    return "StringBulletMarkup(start=$start, end=$end, text=$text, maxTextLength=$maxTextLength, gapWidth=$gapWidth)"
  }

}

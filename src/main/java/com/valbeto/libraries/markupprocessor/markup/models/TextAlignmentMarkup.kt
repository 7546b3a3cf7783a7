/*
 * Attaches an alignment value, kept as free text, to the range from start to end. Serialization
 * tags it "alignment", and equality and hashing compare both bounds and the value.
 */
package com.valbeto.libraries.markupprocessor.markup.models

import com.valbeto.libraries.markupprocessor.markup.models.Markup
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("alignment")
public class TextAlignmentMarkup(
    override val start: Int,
    override val end: Int,
    public val value: String
) : Markup {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TextAlignmentMarkup) return false

    if (start != other.start) return false
    if (end != other.end) return false
    // The value is compared as a case-sensitive String, so "center" and "CENTER" count as
    // different alignments.
    if (value != other.value) return false

    return true
  }

  override fun hashCode(): Int {
    var result = start
    result = 31 * result + end
    result = 31 * result + value.hashCode()
    return result
  }

  override fun toString(): String {
    return "TextAlignmentMarkup(start=$start, end=$end, value=$value)"
  }

}

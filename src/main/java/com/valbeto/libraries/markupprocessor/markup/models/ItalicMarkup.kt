/*
 * Marks the range from start to end as italic. Two instances are equal and hash alike exactly when
 * both bounds match, and serialization tags the type as "italic".
 */
package com.valbeto.libraries.markupprocessor.markup.models

import com.valbeto.libraries.markupprocessor.markup.models.Markup
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("italic")
public class ItalicMarkup(
  override val start: Int,
  override val end: Int,
) : Markup {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ItalicMarkup) return false

    if (start != other.start) return false
    if (end != other.end) return false

    return true
  }

  override fun hashCode(): Int {
    // Folds the bounds as 31 * start + end, so start 2 and end 5 give 67.
    var result = start
    result = 31 * result + end
    return result
  }

  override fun toString(): String {
    return "ItalicMarkup(start=$start, end=$end)"
  }
}

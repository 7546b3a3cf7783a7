/*
 * Aligns a paragraph by a name looked up in alignments.
 */
package app.text

import android.text.Layout
import android.text.style.AlignmentSpan

internal class TextAlignmentSpan(private val value: String) : AlignmentSpan {
  /**
   * Unknown names, including other letter cases, fall back to ALIGN_NORMAL, the same as "left".
   */
  override fun getAlignment() = alignments[value] ?: Layout.Alignment.ALIGN_NORMAL

  companion object {
    @JvmField
    val alignments = mapOf(
      "center" to Layout.Alignment.ALIGN_CENTER,
      "left" to Layout.Alignment.ALIGN_NORMAL,
      "right" to Layout.Alignment.ALIGN_OPPOSITE
    )
  }
}

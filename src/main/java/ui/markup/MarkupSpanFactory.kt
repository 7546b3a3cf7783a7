/*
 * Converts markup ranges into Android spans on a text. buildSpannedText runs createSpan once per
 * markup, in list order, each time on the previous result, so the spans pile up on one
 * SpannableString. For each markup, createSpan clamps the markup's range to the text and attaches
 * a single span chosen by the markup's type.
 */
package ui.markup

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import com.valbeto.libraries.markupprocessor.markup.models.Markup
import app.color.RelativeSizeMarkup
import app.text.BulletSpan
import app.text.GradientPillSpan
import app.text.IndentedMonospaceSpan
import app.text.LinkClickSpan
import app.text.TextAlignmentSpan
import app.text.TextSizeSpan
import com.valbeto.libraries.markupprocessor.markup.models.AbsoluteSizeMarkup
import com.valbeto.libraries.markupprocessor.markup.models.BackgroundColorMarkup
import com.valbeto.libraries.markupprocessor.markup.models.BoldMarkup
import com.valbeto.libraries.markupprocessor.markup.models.BulletMarkup
import com.valbeto.libraries.markupprocessor.markup.models.FontSizeMarkup
import com.valbeto.libraries.markupprocessor.markup.models.ForegroundColorMarkup
import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup
import com.valbeto.libraries.markupprocessor.markup.models.ItalicMarkup
import com.valbeto.libraries.markupprocessor.markup.models.RoundedWithGradientMarkup
import com.valbeto.libraries.markupprocessor.markup.models.StringBulletMarkup
import com.valbeto.libraries.markupprocessor.markup.models.TextAlignmentMarkup
import com.valbeto.libraries.markupprocessor.markup.models.UnknownMarkup

internal class MarkupSpanFactory {
    /**
     * Adds exactly one span for the markup and returns the result. textProperties is read only by
     * the bullet, hyperlink and string-bullet branches.
     */
    fun createSpan(
        text: Spannable,
        markup: Markup,
        textProperties: TextProperties,
    ): SpannableString {
        // valueOf returns the argument itself when it is already a SpannableString, so the span
        // lands on the caller's object. Otherwise the text is copied.
        val spannableString = SpannableString.valueOf(text)
        val start = markup.start
        // End is clamped to 0..length and start to 0..end, so the range always fits. For example,
        // on 20 chars, 5..50 becomes 5..20, 30..50 becomes 20..20, and 10..4 becomes 4..4.
        val end = markup.end.coerceIn(0, spannableString.length)
        val adjustedStart = start.coerceIn(0, end)
        // UnknownMarkup gets a normal StyleSpan, so its text stays plain. RelativeSizeMarkup
        // always uses a fixed 0.1 factor. A FontSizeMarkup value missing from TextSizeSpan.sizes
        // falls back to 1f. A gradient markup without textColor draws white text. The hyperlink
        // callback ignores its string argument and passes the whole markup. Any other Markup
        // subtype throws IllegalStateException, which aborts buildSpannedText.
        val span: Any = when (markup) {
            is BoldMarkup -> StyleSpan(Typeface.BOLD)
            is ItalicMarkup -> StyleSpan(Typeface.ITALIC)
            is ForegroundColorMarkup -> ForegroundColorSpan(markup.color.colorInt)
            is BackgroundColorMarkup -> BackgroundColorSpan(markup.color.colorInt)
            is AbsoluteSizeMarkup -> AbsoluteSizeSpan(markup.textSize)
            is RoundedWithGradientMarkup -> GradientPillSpan(
                startColor = markup.backgroundColorStart.colorInt,
                endColor = markup.backgroundColorEnd?.colorInt,
                textColor = markup.textColor?.colorInt ?: Color.WHITE,
                padding = markup.padding,
                cornerRadius = markup.radius,
                verticalPadding = markup.fontAdditionalSpacing,
            )

            is HyperlinkMarkup -> LinkClickSpan(
                markup.url,
                // click handler bound to the text properties and this markup
                { _: String -> textProperties.onHyperlinkClicked(markup) },
            )
            is BulletMarkup -> BulletSpan(
                gapWidth = markup.gapWidth,
                color = markup.color.colorInt,
                bulletRadius = markup.bulletRadius,
                textProperties = textProperties,
            )

            is StringBulletMarkup -> {
                // The width of one character, truncated to Int. It sizes the columns and is also
                // the fallback indent.
                val charWidth = textProperties.charWidth().toInt()
                // A negative gapWidth falls back to one character width. For example, gapWidth -1
                // with charWidth 12 gives an indent of 12, while gapWidth 0 keeps 0.
                IndentedMonospaceSpan(
                    text = markup.text,
                    charCount = markup.maxTextLength,
                    charWidth = charWidth,
                    indent = markup.gapWidth.takeIf { it >= 0 } ?: charWidth,
                )
            }

            is RelativeSizeMarkup -> RelativeSizeSpan(0.1f)
            is FontSizeMarkup -> TextSizeSpan(
                TextSizeSpan.sizes[markup.value] ?: 1f,
            )

            is TextAlignmentMarkup -> TextAlignmentSpan(markup.value)
            is UnknownMarkup -> StyleSpan(Typeface.NORMAL)
            else -> throw IllegalStateException("markup of type  not defined")
        }
        // With exclusive-exclusive flags, text later inserted at either edge of the range is not
        // covered by the span.
        spannableString.setSpan(span, adjustedStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Starts from text wrapped as a SpannableString and threads it through createSpan once per
     * markup. An empty list returns the string unstyled, and an unsupported markup type throws
     * partway through.
     */
    fun buildSpannedText(
        text: String,
        markups: List<Markup>,
        textProperties: TextProperties,
    ): SpannableString {
        var spannableString: SpannableString = SpannableString.valueOf(text)
        markups.forEach each@{
            spannableString = createSpan(
                spannableString,
                it,
                textProperties,
            )
        }
        return spannableString
    }
}

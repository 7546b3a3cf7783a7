/*
 * Checks MarkupSpanFactory.buildSpannedText under Robolectric. A BoldMarkup must become a bold
 * StyleSpan over its own range, and a HyperlinkMarkup must become a ClickableSpan whose click
 * reaches the TextProperties' onHyperlinkClick with the same markup. A range that runs past the
 * text must be cut at the text's length, and an anonymous Markup must make the factory throw
 * IllegalStateException. Every test shares the one properties object, which records clicks in the
 * clicked list.
 */
package ui.markup

import android.graphics.Typeface
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import com.valbeto.libraries.markupprocessor.markup.models.BoldMarkup
import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup
import com.valbeto.libraries.markupprocessor.markup.models.Markup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A story paragraph is shown with its markups as spans; a tapped link goes to the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MarkupSpanFactoryTest {

    /**
     * JUnit builds a new instance for each test, so this list starts empty in every test and holds
     * only that test's clicks.
     */
    private val clicked = mutableListOf<HyperlinkMarkup>()
    /**
     * Only the click callback is observed; no test checks the spacing or size these return.
     */
    private val properties = object : TextProperties {
        override fun lineSpacingExtra() = 0f
        override fun textSize() = 12f
        override fun onHyperlinkClick(markup: HyperlinkMarkup) { clicked += markup }
    }

    @Test
    fun paragraphMarkupsBecomeSpansAndLinksReachTheScreen() {
        val link = HyperlinkMarkup(6, 10, "https://example.com/story")
        // The bold span from 0 to 4 covers "Read", since Android span ends are exclusive.
        val text = MarkupSpanFactory().buildSpannedText("Read this story", listOf(BoldMarkup(0, 4), link), properties)

        // single() also fails the test if the link markup added a second StyleSpan, so links must
        // produce no StyleSpan.
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)
        assertEquals(0, text.getSpanStart(bold))
        assertEquals(4, text.getSpanEnd(bold))

        // A bare view is enough here, because the assert that follows needs only that the span
        // hands its markup on.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(android.view.View(org.robolectric.RuntimeEnvironment.getApplication()))
        // assertSame checks identity, so the span must pass the very markup object it was built
        // from, not an equal copy.
        assertSame(link, clicked.single())
    }

    @Test
    fun markupRunningPastTheTextIsCutAtItsEnd() {
        // BoldMarkup(2, 40) on the five-character "Short" must end at 5, the text's length, not at
        // 40.
        val text = MarkupSpanFactory().buildSpannedText("Short", listOf(BoldMarkup(2, 40)), properties)
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).single()
        assertEquals(2, text.getSpanStart(bold))
        assertEquals(5, text.getSpanEnd(bold))
    }

    /**
     * The test passes only if the call throws this exception.
     */
    @Test(expected = IllegalStateException::class)
    fun markupOfAnUnknownKindIsRefused() {
        MarkupSpanFactory().buildSpannedText("Text", listOf(object : Markup {
            override val start = 0
            override val end = 1
        }), properties)
    }
}

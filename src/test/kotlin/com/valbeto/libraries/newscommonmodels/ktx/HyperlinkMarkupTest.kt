/*
 * Decodes HyperlinkMarkup from a story-text payload and converts it with toHyperLink, checking
 * that the target string becomes a HyperlinkTarget and the URL is kept. The helper adds the target
 * field only when one is given, so the no-target case tests the fallback.
 */
package com.valbeto.libraries.newscommonmodels.ktx

import android.app.Application
import app.registry3.HyperlinkTarget
import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A link inside a story's text opens where its target says; the payload's target names map
 * one to one onto the app's link targets, and a link without target opens in the browser.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HyperlinkMarkupTest {

    private fun link(target: String?): HyperlinkMarkup {
        // For "pdf" this adds a target field with that value after the url; for null the field is
        // left out entirely rather than sent as null.
        val targetField = target?.let { ""","target":"$it"""" } ?: ""
        return Json.decodeFromString(HyperlinkMarkup.serializer(), """{"start":0,"end":4,"url":"https://x.example"$targetField}""")
    }

    @Test
    fun aStoryLinkOpensAtItsTarget() {
        val hyperlink = link("app_web").toHyperLink()

        assertEquals(HyperlinkTarget.APP_WEB, hyperlink.target)
        assertEquals("https://x.example", hyperlink.url)
    }

    @Test
    fun everyPayloadTargetHasItsAppTarget() {
        // The last entry, null, checks the fallback, which maps to EXTERNAL_WEB, the same target
        // as "external_web".
        val targets = listOf("app_native", "app_web", "pdf", "external_web", "app_internal_web_view", null)
            .map { link(it).toHyperLink().target }

        assertEquals(
            listOf(
                HyperlinkTarget.APP_NATIVE,
                HyperlinkTarget.APP_WEB,
                HyperlinkTarget.PDF,
                HyperlinkTarget.EXTERNAL_WEB,
                HyperlinkTarget.APP_INTERNAL_WEB_VIEW,
                HyperlinkTarget.EXTERNAL_WEB,
            ),
            targets,
        )
    }
}

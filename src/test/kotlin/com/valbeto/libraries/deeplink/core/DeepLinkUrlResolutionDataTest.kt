/*
 * Decodes DeepLinkUrlResolutionData payloads. The link object's "uri" picks the route model, and
 * that model's baseUri equals its serializer's serial name. A uri the models do not know gives
 * baseUri "unknown". A link without "uri", or a link that is not an object, fails to decode.
 * Encoding writes the route's data back without the uri. The Robolectric runner uses a plain
 * Application.
 */
package com.valbeto.libraries.deeplink.core

import android.app.Application
import com.valbeto.libraries.deeplink.core.resolver.parser.models.CitySelectionUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.NewsFeedDetailsUri
import com.valbeto.libraries.deeplink.core.resolver.parser.models.WebFullScreenUri
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An external link, resolved to {"link": {"uri": ..., "data": {...}}} (a newsapp:// link, read
 * under the models' scheme), becomes the route model its base URI names; the rules of the base-URI table, of unknown routes and of writing a
 * route back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkUrlResolutionDataTest {

    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Every test decodes through this one Json, which ignores unknown keys.
     */
    private fun resolve(payload: String) = json.decodeFromString(DeepLinkUrlResolutionData.serializer(), payload)

    @Test
    fun aNewsDetailLinkBecomesTheNewsDetailRoute() {
        val data = resolve(
            """{"link": {"uri": "newsapp://news/detail/", "data": {"storyId": "4521", "catId": "12", "title": "Match won"}}}""",
        )

        val link = data.link as NewsFeedDetailsUri
        assertEquals("4521", link.data.storyId)
        assertEquals("12", link.data.catId)
        assertEquals("Match won", link.data.title)
        // scrollToLiveUpdate is absent from the payload, so its default false applies.
        assertFalse(link.data.scrollToLiveUpdate)
        // baseUri equals the model serializer's serial name, which ties the uri in the payload to
        // the class that was picked.
        assertEquals(NewsFeedDetailsUri.serializer().descriptor.serialName, link.baseUri)
    }

    @Test
    fun routesWithoutDataTakeTheirDefaults() {
        val link = resolve("""{"link": {"uri": "newsapp://location/cityselection/"}}""").link as CitySelectionUri

        // With no "data" key in the payload, data is null.
        assertEquals(null, link.data)
        assertEquals(CitySelectionUri.serializer().descriptor.serialName, link.baseUri)
    }

    @Test
    fun aPayloadKeyNamedByTheModelIsReadUnderItsSerialName() {
        val link = resolve(
            """{"link": {"uri": "newsapp://web/full/", "data": {"url": "https://x.example", "andUrl": "https://m.x.example"}}}""",
        ).link as WebFullScreenUri

        assertEquals("https://x.example", link.data.url)
        // The payload key "andUrl" fills the androidUrl property.
        assertEquals("https://m.x.example", link.data.androidUrl)
        // showActionBar is absent and defaults to the string "false", not to a boolean.
        assertEquals("false", link.data.showActionBar)
    }

    @Test
    fun aRouteTheAppDoesNotKnowIsKeptAsUnknown() {
        val link = resolve("""{"link": {"uri": "newsapp://teleport/"}}""").link

        // A uri no model matches does not throw. The route is kept with baseUri "unknown".
        assertEquals("unknown", link.baseUri)
    }

    @Test
    fun aLinkWithoutUriIsRejected() {
        // runCatching catches any exception type, so this test needs some failure but not a
        // particular one. The message shows what was thrown.
        val failed = runCatching { resolve("""{"link": {"data": {"storyId": "1"}}}""") }.exceptionOrNull()

        assertTrue("$failed", failed != null)
    }

    /**
     * Here the exception type must be exactly SerializationException.
     */
    @Test(expected = SerializationException::class)
    fun aLinkThatIsNoObjectIsRejected() {
        resolve("""{"link": "newsapp://news/detail/"}""")
    }

    @Test
    fun aRouteIsWrittenWithTheSerializerItsBaseUriNames() {
        val data = resolve("""{"link": {"uri": "newsapp://news/detail/", "data": {"storyId": "9"}}}""")

        val written = json.encodeToString(DeepLinkUrlResolutionData.serializer(), data)

        // Only the fields present in the payload are written, and the uri is left out. Defaults
        // such as scrollToLiveUpdate are not written, because Json does not encode default values
        // unless encodeDefaults is on.
        assertEquals("""{"link":{"data":{"storyId":"9"}}}""", written)
    }
}

/*
 * Builds AnalyticsConnectionFactory from a device-id source, an API host and a token lambda, then
 * checks each kind of connection it opens. These are the settings connection that answers locally,
 * a NullHttpConnection for foreign hosts, the header set for the known host, the upload URL, and
 * the refusal when no token is present.
 */
package analytics.http

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The analytics client's connections: settings served locally, only known hosts opened, with the auth token. */
class AnalyticsConnectionFactoryTest {

    /**
     * The token lambda returns the given token on every call, and this host carries a scheme.
     */
    private fun factory(token: String?) =
        AnalyticsConnectionFactory(HeaderInfo { "device-42" }, "https://events.example", { token })

    @Test
    fun settingsAreBuiltLocallyFromTheWriteKeyAndHost() {
        val connection = factory("t").settings("cdn.example", "key-1")

        val settings = Json.parseToJsonElement(connection.inputStream.bufferedReader().readText()).jsonObject
        val segment = settings["integrations"]!!.jsonObject["Segment.io"]!!.jsonObject
        assertEquals("key-1", segment["apiKey"]!!.jsonPrimitive.content)
        assertEquals("https://events.example", segment["apiHost"]!!.jsonPrimitive.content)
        // The URL keeps the settings path built from the CDN host and write key, even though the
        // body is produced locally.
        assertEquals("https://cdn.example/projects/key-1/settings", connection.url.toString())
    }

    @Test
    fun anUnknownHostGetsAConnectionThatSendsNothing() {
        val connection = factory("t").openConnection("https://tracker.other.example/batch")

        assertTrue(connection is NullHttpConnection)
        assertNull(connection.inputStream)
    }

    @Test
    fun aKnownHostIsOpenedWithTheTokenAndDeviceHeaders() {
        val connection = factory("token-7").openConnection("https://events.example/batch")

        assertEquals("token-7", connection.getRequestProperty("at"))
        assertEquals("device-42", connection.getRequestProperty("deviceid"))
        assertEquals("android", connection.getRequestProperty("dtyp"))
    }

    @Test
    fun anUploadToTheHostOfTheSettingsIsOpened() {
        // The client uploads to "https://" + the settings' apiHost, which carries no scheme.
        val factory = AnalyticsConnectionFactory(HeaderInfo { "device-42" }, "events.example", { "token-7" })

        val connection = factory.upload(factory.apiHost)

        assertEquals("https://events.example/batch", connection.url.toString())
        assertEquals("token-7", connection.getRequestProperty("at"))
    }

    @Test(expected = IllegalStateException::class)
    fun aKnownHostWithoutTokenIsRefused() {
        // An empty token counts as missing, so opening the connection throws
        // IllegalStateException.
        factory("").openConnection("https://events.example/batch")
    }
}

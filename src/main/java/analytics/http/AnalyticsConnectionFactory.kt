/*
 * Builds HTTP connections for batch uploads and for settings. Each URL goes through
 * openConnection. A URL outside apiHost or the settings CDN prefix gets a logged no-op connection.
 * Any other URL gets the auth token and device headers. Settings requests open no socket and
 * return a locally built response.
 */
package analytics.http

import com.segment.analytics.kotlin.core.RequestFactory as ConnectionFactory
import java.net.HttpURLConnection

class AnalyticsConnectionFactory(
    private val deviceInfo: HeaderInfo,
    val apiHost: String,
    private val tokenProvider: () -> String?
) : ConnectionFactory() {

    override fun upload(apiHost: String): HttpURLConnection {
        val uploadUrl = "https://$apiHost/batch"
        val connection = openConnection(uploadUrl)
        connection.setRequestProperty("Content-Type", "application/json")
        connection.doOutput = true
        // A chunk length of 0 selects the default chunk size, so the body streams without a known
        // length.
        connection.setChunkedStreamingMode(0)
        return connection
    }

    override fun openConnection(url: String): HttpURLConnection {
        if (!matchesValidBaseUrl(url)) {
            logger(tag = AnalyticsConnectionFactory::class.simpleName).e(
                throwable = IllegalArgumentException("Invalid URL: $url"),
                message = {}
            )
            // Returns a no-op connection instead of throwing, so callers still receive a
            // connection object.
            return NullHttpConnection(url)
        }

        val authToken = tokenProvider()
        // Throws IllegalStateException when the provider yields null or an empty string.
        check(!authToken.isNullOrEmpty()) { "No authentication token found" }

        return (super.openConnection(url) as HttpURLConnection).apply {
            setRequestProperty("at", authToken)
            setRequestProperty("a-ver-name", "1.14.0")
            setRequestProperty("a-ver-code", 39.toString())
            setRequestProperty("x-aut-t", "YOUR_API_TOKEN")
            setRequestProperty("cid", "1884")
            setRequestProperty("dtyp", "android")
            setRequestProperty("deviceid",deviceInfo.deviceId())
        }
    }

    override fun settings(cdnHost: String, writeKey: String): HttpURLConnection {
        val settingsUrl =
            "https://$cdnHost/projects/$writeKey/settings"
        return SettingsConnection(
            factory = this,
            writeKey = writeKey,
            url = settingsUrl
        )
    }

    private fun matchesValidBaseUrl(url: String): Boolean =
        url.removePrefix("https://").let { it.startsWith(apiHost.removePrefix("https://")) || it.startsWith("cdn-settings.analytics.example/v1") }
}

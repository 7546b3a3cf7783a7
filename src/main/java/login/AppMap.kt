/*
 * Collects query parameters and appends them to the parsed url when build is called; appmap runs
 * the configuring block on a fresh builder and returns what it builds.
 */
package login

import android.net.Uri
import app.registry3.DeepLinkOpenable

/**
 * Builds a link of the login flow: [url] with its tracking url, section name, context values and
 * event as query parameters (null values are left out).
 */
class AppMapBuilder {
    private var url = ""
    /**
     * LinkedHashMap keeps the order in which the setters were called; setting a key again
     * overwrites its value but keeps its first position.
     */
    private val params = LinkedHashMap<String, String>()

    fun url(url: String) { this.url = url }

    fun trackingUrl(trackingUrl: String) { params["trackingUrl"] = trackingUrl }

    fun sectionName(sectionName: String) { params["sectionName"] = sectionName }

    fun contextUrl(values: List<Pair<String, Any?>>) {
        values.forEach { (key, value) -> if (value != null) params[key] = value.toString() }
    }

    fun event(event: String?) { if (event != null) params["event"] = event }

    fun build(): DeepLinkOpenable {
        val builder = Uri.parse(url).buildUpon()
        params.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return DeepLinkOpenable(builder.build().toString())
    }
}

fun appmap(block: AppMapBuilder.() -> Unit): DeepLinkOpenable = AppMapBuilder().apply(block).build()

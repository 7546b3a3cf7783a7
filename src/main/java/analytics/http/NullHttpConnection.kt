/*
 * An HttpURLConnection that never touches the network, because connect and disconnect do nothing
 * and all stream getters return null. Constructing it still throws on a malformed URL string.
 */
package analytics.http

import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * No-op HTTP connection for error cases
 */
open class NullHttpConnection(url: String) : HttpURLConnection(URL(url)) {
    override fun connect() {}
    override fun disconnect() {}
    override fun usingProxy(): Boolean = false
    override fun getOutputStream(): OutputStream? = null
    override fun getInputStream(): InputStream? = null
    override fun getErrorStream(): InputStream? = null
}

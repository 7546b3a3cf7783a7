/*
 * Exercises the access-token handling of the Retrofit client built by DaggerCoreComponent against
 * an in-process HttpServer. The list endpoint records each "at" header in sent and answers 200
 * only for the accepted token, 401 otherwise. The authenticate endpoint records its header and
 * body in refreshes and always returns the tokens "new" and "r2". call() points app.baseUrl at the
 * server, seeds the stored tokens "old" and "r1", builds the graph and sends one request. tearDown
 * stops the server and restores the property.
 */
package component

import android.provider.Settings
import app.prefs.listeners.AuthTokenPrefs
import com.sun.net.httpserver.HttpServer
import com.valbeto.libraries.core.basecomponent.BaseApplication
import java.net.InetSocketAddress
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Empty subclass that Config names as the Robolectric application, so getApplication can be cast
 * to it.
 */
class AccessTokenTestApp : BaseApplication()

/**
 * What a signed-in request rests on: the core graph's API calls carry the stored access token
 * ("at"); a rejected token is refreshed (the refresh goes out without one) and the call retried with the
 * new token, which is stored; a token the server keeps rejecting is given up after two retries.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AccessTokenTestApp::class)
class AccessTokenRulesTest {
    private val app = RuntimeEnvironment.getApplication() as AccessTokenTestApp
    /**
     * Read before any test changes it, so tearDown can put back the earlier value or clear a
     * property that was unset.
     */
    private val baseUrl: String? = System.getProperty("app.baseUrl")
    private val sent = mutableListOf<String?>()
    private val refreshes = mutableListOf<String>()
    private var accepted = "new"
    /**
     * Port 0 lets the system pick a free port, read later from server.address.port; the server
     * starts at construction, so every test instance has its own.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/api/2.0/lists/cats") { exchange ->
            val token = exchange.requestHeaders.getFirst("at")
            sent += token
            // A length of -1 sends the status with no body.
            exchange.sendResponseHeaders(if (token == accepted) 200 else 401, -1)
            exchange.close()
        }
        createContext("/api/1.0/user/authenticate") { exchange ->
            refreshes += "at=${exchange.requestHeaders.getFirst("at")} " + exchange.requestBody.readBytes().decodeToString()
            val body = """{"authToken":"new","refreshToken":"r2","userId":"u1","userProfileId":"u1"}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        if (baseUrl == null) System.clearProperty("app.baseUrl") else System.setProperty("app.baseUrl", baseUrl)
    }

    /** Sends one call through the graph's Retrofit client, as the app's API calls go. */
    private fun call(): Int {
        // Set before the graph is built so its Retrofit client resolves against this server.
        System.setProperty("app.baseUrl", "http://127.0.0.1:${server.address.port}/")
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // "old" never equals accepted, so the first request is always rejected and the refresh
        // path runs.
        AuthTokenPrefs(app).apply { authToken = "old"; refreshToken = "r1"; uid = "u1" }
        val retrofit = DaggerCoreComponent(app).retrofit()
        val request = Request.Builder().url(retrofit.baseUrl().resolve("api/2.0/lists/cats")!!).build()
        // use closes the response; only its status code is returned.
        return retrofit.callFactory().newCall(request).execute().use { it.code }
    }

    @Test
    fun `a rejected token is refreshed and the call retried with the new one`() {
        assertEquals(200, call())

        // Trace: "old" gets 401, the refresh stores "new", and the retry with "new" gets 200, so
        // exactly two list requests.
        assertEquals(listOf("old", "new"), sent)
        assertEquals(1, refreshes.size)
        assertTrue(refreshes[0], refreshes[0].startsWith("at=null "))
        assertTrue(refreshes[0], "\"refreshToken\":\"r1\"" in refreshes[0] && "\"userId\":\"u1\"" in refreshes[0])
        assertEquals("new", AuthTokenPrefs(app).authToken)
        assertEquals("r2", AuthTokenPrefs(app).refreshToken)
    }

    @Test
    fun `a token that stays rejected is given up after two retries`() {
        // Nothing matches "none": "old" gets 401, a refresh follows, then "new" gets 401 twice
        // before the client returns the 401, giving three requests.
        accepted = "none"

        assertEquals(401, call())
        assertEquals(listOf("old", "new", "new"), sent)
    }
}

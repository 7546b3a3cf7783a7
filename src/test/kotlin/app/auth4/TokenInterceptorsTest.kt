/*
 * Tests AccessTokenInterceptor and TokenAuthenticator against Tokens, a fake token source, and
 * Chain, a fake chain that records the request it proceeds with and answers 200. The interceptor
 * puts the stored token in the "at" header, fetches one when the stored token is blank, and leaves
 * requests tagged REFRESH_TOKEN untouched. The authenticator answers a 401 with a retry, either
 * reusing a newer stored token or fetching one with the rejected token. It returns null when it
 * cannot retry.
 */
package app.auth4

import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Connection
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** The access token ("at" header) that every API request carries, and its refresh on 401. */
class TokenInterceptorsTest {

    /**
     * getAccessToken returns stored. fetchAuthToken logs the token it was asked with, then stores
     * fresh and returns it, so a null fresh makes the fetch fail.
     */
    private class Tokens(var stored: String?, private val fresh: String?) : DaoFactoryHolder {
        val fetchedFor = mutableListOf<String?>()
        override fun getAccessToken(): String? = stored
        override suspend fun fetchAuthToken(requestToken: String?): String? {
            fetchedFor += requestToken
            stored = fresh
            return fresh
        }
    }

    /** The chain of one call: records the request that goes on, answers 200. */
    private class Chain(private val request: Request) : Interceptor.Chain {
        var proceeded: Request? = null
        override fun request(): Request = request
        override fun proceed(request: Request): Response {
            proceeded = request
            return response(request, 200)
        }
        override fun connection(): Connection? = null
        /**
         * Throws, so a test fails if an interceptor asks for the call; the other members return
         * fixed values.
         */
        override fun call(): Call = throw UnsupportedOperationException()
        override fun connectTimeoutMillis(): Int = 0
        override fun withConnectTimeout(timeout: Int, unit: TimeUnit): Interceptor.Chain = this
        override fun readTimeoutMillis(): Int = 0
        override fun withReadTimeout(timeout: Int, unit: TimeUnit): Interceptor.Chain = this
        override fun writeTimeoutMillis(): Int = 0
        override fun withWriteTimeout(timeout: Int, unit: TimeUnit): Interceptor.Chain = this
    }

    companion object {
        private val api = Request.Builder().url("https://api.example/api/1.0/user/prefs/config").build()

        /**
         * prior links responses into a retry history, and nesting these calls builds chains of
         * several attempts.
         */
        fun response(request: Request, code: Int, prior: Response? = null): Response =
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("m")
                .priorResponse(prior).build()
    }

    @Test
    fun aRequestGoesOutWithTheStoredAccessToken() {
        val chain = Chain(api)
        AccessTokenInterceptor(Tokens("tok-1", "unused")).intercept(chain)

        assertEquals("tok-1", chain.proceeded!!.header("at"))
    }

    @Test
    fun withoutAStoredTokenOneIsFetchedAndAFailedFetchSendsAnEmptyHeader() {
        val tokens = Tokens(null, "tok-2")
        val chain = Chain(api)
        AccessTokenInterceptor(tokens).intercept(chain)
        assertEquals("tok-2", chain.proceeded!!.header("at"))
        // Nothing was stored, so the fetch was asked with null.
        assertEquals(listOf<String?>(null), tokens.fetchedFor)

        val failing = Chain(api)
        // A stored "" counts as missing. The fetch returns null, and the request still goes out
        // with an empty header.
        AccessTokenInterceptor(Tokens("", null)).intercept(failing)
        assertEquals("", failing.proceeded!!.header("at"))
    }

    @Test
    fun aRequestTaggedRefreshTokenIsSentUnchanged() {
        // The tag is keyed by the AuthTokenType class.
        val tagged = api.newBuilder().tag(AuthTokenType::class.java, AuthTokenType.REFRESH_TOKEN).build()
        val chain = Chain(tagged)
        AccessTokenInterceptor(Tokens("tok", "x")).intercept(chain)

        // The very same request goes on, with no header added.
        assertSame(tagged, chain.proceeded)
        assertNull(chain.proceeded!!.header("at"))
    }

    @Test
    fun aRejectedTokenIsRefreshedAndTheRequestRetriedWithIt() {
        val tokens = Tokens("old", "new")
        val sent = api.newBuilder().header("at", "old").build()

        val retry = TokenAuthenticator(tokens).authenticate(null, response(sent, 401))

        assertEquals("new", retry!!.header("at"))
        // The header is replaced, not appended.
        assertEquals(1, retry.headers("at").size)
        // The fetch is asked with the rejected token "old".
        assertEquals(listOf<String?>("old"), tokens.fetchedFor)
    }

    @Test
    fun aTokenStoredMeanwhileIsReusedWithoutFetching() {
        // The stored "newer" differs from the rejected "old", so the authenticator uses it
        // directly without fetching.
        val tokens = Tokens("newer", "unused")
        val sent = api.newBuilder().header("at", "old").build()

        val retry = TokenAuthenticator(tokens).authenticate(null, response(sent, 401))

        assertEquals("newer", retry!!.header("at"))
        assertEquals(emptyList<String?>(), tokens.fetchedFor)
    }

    @Test
    fun noRetryWithoutATokenHeaderAFailedFetchOrAfterThreeAttempts() {
        val authenticator = TokenAuthenticator(Tokens("old", null))
        // The request carried no at header, so there is nothing to refresh.
        assertNull(authenticator.authenticate(null, response(api, 401)))

        val sent = api.newBuilder().header("at", "old").build()
        // fresh is null, so the fetch fails and no retry is built.
        assertNull(authenticator.authenticate(null, response(sent, 401)))

        // There are three 401 responses in the chain, so the retry is refused even though a
        // different token is stored.
        val third = response(sent, 401, response(sent, 401, response(sent, 401)))
        assertNull(TokenAuthenticator(Tokens("other", "x")).authenticate(null, third))
        // A chain of two responses still allows a retry, here with the stored "other" because it
        // differs from "old".
        val second = response(sent, 401, response(sent, 401))
        assertEquals("other", TokenAuthenticator(Tokens("other", "x")).authenticate(null, second)!!.header("at"))
    }
}

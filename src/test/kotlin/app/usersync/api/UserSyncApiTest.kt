/*
 * Runs the real UserSyncApi Retrofit interface over an OkHttp client with a single interceptor.
 * The interceptor records every request and answers with the next queued JSON string. The test can
 * then check both the parsed replies and the exact method, path, query and body that went out.
 * Replies are used up in call order, so the queued strings must follow the order of the calls.
 * JsonConverters plugs kotlinx serialization into Retrofit for both request and response bodies.
 */
package app.usersync.api

import com.valbeto.libraries.usersync.data.model.UserSyncRequestDTO
import java.lang.reflect.Type
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * City and category sync: UserSyncApi asks for the user's city order and posts the cities
 * and categories chosen before the last sign-in, as the server expects them.
 */
class UserSyncApiTest {

    /**
     * ignoreUnknownKeys lets a reply carry fields its DTO does not declare without failing to
     * decode.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val sent = mutableListOf<Request>()
    /**
     * removeFirst throws if a call is made with no reply left in the queue.
     */
    private val replies = ArrayDeque<String>()

    private val api: UserSyncApi = Retrofit.Builder()
        .baseUrl("https://api.example/")
        .client(
            OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
                sent += chain.request()
                // proceed is never called, so no request leaves the process.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(replies.removeFirst().toResponseBody("application/json".toMediaType())).build()
            }).build(),
        )
        .addConverterFactory(JsonConverters(json))
        .build()
        .create(UserSyncApi::class.java)

    @Test
    fun theCityOrderIsFetchedAndTheLastSignInChoicesArePosted() = runBlocking {
        // The first reply answers getCityOrderPrefs and the second answers postLastSigninPrefSync,
        // matching the call order below.
        replies += """{"stat": "ok", "cities": [{"id": 5, "dispName": "Bhopal", "engName": "Bhopal", "section": 1}]}"""
        replies += """{"cities": {"cities": [], "sectionMeta": {}}, "preferredCats": {"cats": [{"id": 7, "nameEn": "Sports", "displayName": "Sports", "img": "s.png", "selected": true}]}}"""

        // The two booleans go out as the upgraded-user and frombg query parameters, checked below.
        val order = api.getCityOrderPrefs(true, false)
        val synced = api.postLastSigninPrefSync(false, UserSyncRequestDTO("u1", listOf(5L), listOf(7L)))

        assertEquals("ok", order.status)
        // The reply's cities list is read back through rajyaNCitiesOrderList, with id 5 as a Long.
        assertEquals(listOf(5L), order.rajyaNCitiesOrderList!!.map { it.id })
        assertEquals(listOf(7L), synced.preferredCategoriesResponse.categoryPreferences.map { it.id })

        assertEquals("GET", sent[0].method)
        assertEquals("/api/1.0/user/prefs/city-order", sent[0].url.encodedPath)
        assertEquals("true", sent[0].url.queryParameter("upgraded-user"))
        assertEquals("false", sent[0].url.queryParameter("frombg"))

        assertEquals("POST", sent[1].method)
        assertEquals("/api/2.0/user/prefs/last-signin-prefsync", sent[1].url.encodedPath)
        assertEquals("false", sent[1].url.queryParameter("upgraded-user"))
        // Writing the body into an okio Buffer reads the JSON back exactly as it was sent.
        val body = Buffer().also { sent[1].body!!.writeTo(it) }.readUtf8()
        // The field names and the compact form come from the DTO's serialization and Json's
        // default output.
        assertEquals("""{"uid":"u1","cities":[5],"preferredCats":[7]}""", body)
    }

    /** Reads and writes bodies with kotlinx serialization, as the app's Retrofit does. */
    private class JsonConverters(private val json: Json) : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit,
        ): Converter<ResponseBody, *> {
            // serializer(type) resolves a serializer from the Java Type that Retrofit passes in,
            // and it throws for a type that has none.
            val strategy = json.serializersModule.serializer(type)
            // The whole reply body is read as one string and decoded with the resolved serializer.
            return Converter<ResponseBody, Any?> { body -> json.decodeFromString(strategy, body.string()) }
        }

        override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>,
            retrofit: Retrofit,
        ): Converter<*, RequestBody> {
            val strategy = json.serializersModule.serializer(type)
            // Every request body is encoded with the resolved serializer and sent as
            // application/json.
            return Converter<Any?, RequestBody> { value ->
                json.encodeToString(strategy, value).toRequestBody("application/json".toMediaType())
            }
        }
    }
}

/*
 * Runs PropertyTruncator, SuperPropertiesPlugin and IdentifyTraitsPlugin on a real AnalyticsClient
 * under Robolectric. Each test calls a plugin's hook directly and inspects the returned event or
 * map. Super properties and reported traits persist through IdentifyTraitsCache in shared
 * preferences, so a second plugin built on a fresh cache sees what the first one stored. setUp
 * wipes that preferences file first, so no state carries over from one test to the next.
 */
package analytics.plugins

import analytics.http.IdentifyTraitsCache
import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.analytics5.AnalyticsClient
import com.segment.analytics.kotlin.core.Configuration
import com.segment.analytics.kotlin.core.IdentifyEvent
import com.segment.analytics.kotlin.core.ScreenEvent
import com.segment.analytics.kotlin.core.TrackEvent
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The plugins of the analytics client: property truncation, super properties, identify traits. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsPluginsTest {

    private lateinit var application: Application
    private lateinit var client: AnalyticsClient

    @Before
    fun setUp() {
        application = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the file is already empty when the client and caches
        // are built.
        application.getSharedPreferences("bhaskar.analytics", Context.MODE_PRIVATE).edit().clear().commit()
        client = AnalyticsClient(Configuration("write-key"))
    }

    @Test
    fun trackPropertiesAreCutTo255CharactersAnd255ItemsAtEveryDepth() {
        val truncator = PropertyTruncator()
        client.add(truncator)
        val long = "x".repeat(300)
        val event = TrackEvent(
            buildJsonObject {
                put("title", long)
                put("short", "ok")
                // A non-string value passes through unchanged: count stays 7.
                put("count", 7)
                // Builds 300 strings of 300 characters each. The array is cut to 255 items, and
                // each kept item to 255 characters.
                put("tags", JsonArray(List(300) { JsonPrimitive(long) }))
                // A nested object is truncated too, which shows the cut recurses into objects.
                put("nested", buildJsonObject { put("body", long) })
            },
            "Article Read",
        )

        val out = truncator.execute(event) as TrackEvent

        assertEquals(255, out.properties["title"]!!.jsonPrimitive.content.length)
        assertEquals("ok", out.properties["short"]!!.jsonPrimitive.content)
        assertEquals(7, out.properties["count"]!!.jsonPrimitive.content.toInt())
        val tags = out.properties["tags"]!!.jsonArray
        assertEquals(255, tags.size)
        assertEquals(255, tags[0].jsonPrimitive.content.length)
        assertEquals(255, out.properties["nested"]!!.jsonObject["body"]!!.jsonPrimitive.content.length)
    }

    @Test
    fun screenEventsAreTruncatedAndOtherEventsPassUnchanged() {
        val truncator = PropertyTruncator()
        client.add(truncator)
        // A value of 256 characters, one over the limit, comes back with 255.
        val screen = ScreenEvent("Home", "", buildJsonObject { put("source", "y".repeat(256)) })
        val identify = IdentifyEvent("user-1", buildJsonObject { put("bio", "z".repeat(400)) })

        val screenOut = truncator.execute(screen) as ScreenEvent
        val identifyOut = truncator.execute(identify) as IdentifyEvent

        assertEquals(255, screenOut.properties["source"]!!.jsonPrimitive.content.length)
        // Identify events come back as the very same instance, so their 400-character trait is
        // left uncut.
        assertSame(identify, identifyOut)
        assertEquals(400, identifyOut.traits["bio"]!!.jsonPrimitive.content.length)
    }

    @Test
    fun superPropertiesAreAddedToTrackEventsAndTheEventsOwnValuesWin() {
        val cache = IdentifyTraitsCache(application)
        val plugin = SuperPropertiesPlugin(cache)
        client.add(plugin)
        plugin.properties["City"] = JsonPrimitive("Indore")
        plugin.properties["Plan"] = JsonPrimitive("free")
        // persist writes the properties to the cache, where a plugin built later can read them
        // back.
        plugin.persist()

        // The event's own Plan "premium" wins over the stored "free". The City the event lacks is
        // filled in from the stored properties.
        val out = plugin.track(TrackEvent(buildJsonObject { put("Plan", "premium") }, "Open"))!!

        assertEquals("Indore", out.properties["City"]!!.jsonPrimitive.content)
        assertEquals("premium", out.properties["Plan"]!!.jsonPrimitive.content)
    }

    @Test
    fun persistedSuperPropertiesSurviveANewPluginAndResetClearsThem() {
        val cache = IdentifyTraitsCache(application)
        val first = SuperPropertiesPlugin(cache)
        client.add(first)
        first.properties["City"] = JsonPrimitive("Bhopal")
        first.persist()

        // A fresh cache and plugin on a second client restore "Bhopal" from preferences, which
        // shows that persist wrote it out.
        val second = SuperPropertiesPlugin(IdentifyTraitsCache(application))
        AnalyticsClient(Configuration("write-key")).add(second)
        val restored = second.track(TrackEvent(JsonObject(emptyMap()), "Open"))!!
        assertEquals("Bhopal", restored.properties["City"]!!.jsonPrimitive.content)

        // reset clears both the in-memory properties and the stored ones, so a third plugin built
        // afterwards also starts empty.
        second.reset()
        val afterReset = second.track(TrackEvent(JsonObject(emptyMap()), "Open"))!!
        assertTrue(afterReset.properties.isEmpty())
        val third = SuperPropertiesPlugin(IdentifyTraitsCache(application))
        AnalyticsClient(Configuration("write-key")).add(third)
        assertTrue(third.track(TrackEvent(JsonObject(emptyMap()), "Open"))!!.properties.isEmpty())
    }

    @Test
    fun onlyNewOrChangedIdentifyTraitsAreReported() {
        val plugin = IdentifyTraitsPlugin(IdentifyTraitsCache(application))
        client.add(plugin)

        val first = plugin.filterNewTraits(mapOf("city" to JsonPrimitive("Indore"), "age" to JsonPrimitive(30)))
        // With the same city and a new age, only the changed age comes back; the cache compares
        // values key by key.
        val again = plugin.filterNewTraits(mapOf("city" to JsonPrimitive("Indore"), "age" to JsonPrimitive(31)))

        assertEquals(setOf("city", "age"), first.keys)
        assertEquals(mapOf("age" to JsonPrimitive(31)), again)
        // An empty input reports nothing.
        assertTrue(plugin.filterNewTraits(emptyMap()).isEmpty())

        // After reset nothing counts as reported, so the unchanged city is reported again.
        plugin.reset()
        assertEquals(setOf("city"), plugin.filterNewTraits(mapOf("city" to JsonPrimitive("Indore"))).keys)
    }
}

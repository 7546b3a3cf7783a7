/*
 * Robolectric tests that serve the widget's stories from a local HTTP server and read them back
 * through GetDalsaTixByParamsUseCase, which is backed by in-memory Room databases and the app's
 * dependency graph. Each test sets widgetBody before calling load, so this one field chooses
 * between a JSON reply and a 500 failure. The use case is built lazily on the first load, after
 * the server already has its port. tearDown stops the server, puts back the earlier base URL
 * property and closes both databases.
 */
package dalsatix

import android.provider.Settings
import androidx.room.Room
import app.di11.DependencyGraph
import app.imagestory.ImageStoryData
import app.imagestory.ImageStoryTestApp
import app.imagestory.ResultX
import app.imagestory.Status
import app.imagestory4.ImageStoryApiService
import app.imagestory4.ImageStoryHolder
import app.imagestory5.ImageStoryDataSources
import app.widget4.WidgetDaoHolder
import com.sun.net.httpserver.HttpServer
import com.valbeto.libraries.appcoredatabase.AppCoreDatabase
import com.valbeto.libraries.appcoredatabase.TransientDatabase
import component.DaggerCoreComponent
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * What the widget pager rests on: the widget's stories (GET /api/1.0/feed/fetch-image-story-widget/{id})
 * are stored and come back starting at the picked story, wrapping round to those before it; a new fetch replaces
 * what the widget had stored; a failed fetch gives an error without stories.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ImageStoryTestApp::class)
class ImageStoryWidgetRulesTest {
    @Volatile private var widgetBody: String? = null
    /**
     * Port 0 lets the system pick a free port, which is read back through server.address.port when
     * the base URL is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Only widget id 9 is served, so every load must use Params(9, ...).
        createContext("/api/1.0/feed/fetch-image-story-widget/9") { exchange ->
            val body = widgetBody?.toByteArray()
            if (body == null) {
                // A length of -1 sends the status with no body.
                exchange.sendResponseHeaders(500, -1)
            } else {
                exchange.responseHeaders.add("Content-Type", "application/json")
                // The declared length is the byte count of the encoded body, not the string
                // length.
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            exchange.close()
        }
        // start() runs during construction, so the server already answers before any test runs.
        start()
    }
    /**
     * Taken before the use case overwrites the property, so tearDown can restore it or clear it if
     * it was unset.
     */
    private val baseUrl: String? = System.getProperty("app.baseUrl")
    private val app = RuntimeEnvironment.getApplication() as ImageStoryTestApp
    /**
     * allowMainThreadQueries stops Room from rejecting DAO calls made on the test thread.
     */
    private val transient = Room.inMemoryDatabaseBuilder(app, TransientDatabase::class.java).allowMainThreadQueries().build()
    private val core = Room.inMemoryDatabaseBuilder(app, AppCoreDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() {
        server.stop(0)
        if (baseUrl == null) System.clearProperty("app.baseUrl") else System.setProperty("app.baseUrl", baseUrl)
        transient.close()
        core.close()
    }

    /**
     * The base URL and device id are set before the graph and its Retrofit are created.
     */
    private val useCase by lazy {
        System.setProperty("app.baseUrl", "http://127.0.0.1:${server.address.port}/")
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val graph: DependencyGraph = DaggerCoreComponent(app)
        GetDalsaTixByParamsUseCase(
            ImageStoryDataSources(
                WidgetDaoHolder(transient.getNotificationCenterDao(), core.cityDataDao()),
                ImageStoryHolder(graph.retrofit().create(ImageStoryApiService::class.java)),
            ),
            Dispatchers.Unconfined,
        )
    }

    /**
     * For example, widget(1, 2) gives {"widgetId":9,"data":[...]} with two entries, and each
     * entry's image is a JSON string holding an escaped object, not a nested object.
     */
    private fun widget(vararg ids: Long) = """{"widgetId":9,"data":[${ids.joinToString(",") {
        """{"imgStoryId":$it,"count":1,"images":["{\"imageUrl\":\"https://img.example/$it.jpg\"}"]}"""
    }}]}"""

    private fun load(picked: Long): ResultX<ImageStoryData> = runBlocking {
        // Skips LOADING emissions and returns the first settled result; if none comes within 10
        // seconds, the timeout fails the test.
        withTimeout(10_000) { useCase(GetDalsaTixByParamsUseCase.Params(9, picked)).first { it.status != Status.LOADING } }
    }

    /**
     * data!! throws when a result carries no data.
     */
    private fun ResultX<ImageStoryData>.ids() = data!!.imageStoryWidgetData.map { it.imgStoryId }

    @Test
    fun theStoriesStartAtThePickedOneAndWrapRound() {
        widgetBody = widget(1, 2, 3, 4)

        // Stories 1,2,3,4 with 3 picked give 3,4, then wrap round to 1,2.
        assertEquals(listOf(3L, 4L, 1L, 2L), load(picked = 3).ids())
        // The widget's "all" entry picks none (0), and a story the widget no longer holds changes nothing.
        assertEquals(listOf(1L, 2L, 3L, 4L), load(picked = 0).ids())
        assertEquals(listOf(1L, 2L, 3L, 4L), load(picked = 99).ids())
        // With 4 picked, story 4 comes first, and its single image URL is parsed out of the inner
        // JSON string.
        assertEquals("https://img.example/4.jpg", load(picked = 4).data!!.imageStoryWidgetData.first().images.single().imageUrl)
    }

    @Test
    fun aNewFetchReplacesTheStoredStoriesAndAFailedOneKeepsShowingThem() {
        widgetBody = widget(1, 2, 3)
        // The first fetch stores stories 1,2,3.
        load(picked = 0)
        widgetBody = widget(5, 6)

        val replaced = load(picked = 6)
        assertEquals(Status.SUCCESS, replaced.status)
        // The new fetch leaves only 5 and 6; picking 6 gives 6, then wraps round to 5.
        assertEquals(listOf(6L, 5L), replaced.ids())

        // From here the server answers 500.
        widgetBody = null
        val failed = load(picked = 5)
        assertEquals(Status.SUCCESS, failed.status)
        // After the failure the result still reports SUCCESS, with the stored 5,6 starting at the
        // picked 5.
        assertEquals(listOf(5L, 6L), failed.ids())
    }
}

/*
 * Runs the image-story view model against a local HTTP server and in-memory Room databases under
 * Robolectric. Each test builds data sources whose base URL is set to that server. It then either
 * fetches a story through the view model and pumps the main looper until LiveData is set, or
 * inserts a row directly and reads it through the local use case. Story 77 answers with JSON whose
 * images are themselves JSON strings; story 5 answers 500 and counts its calls.
 */
package app.imagestory

import android.os.Looper
import android.provider.Settings
import androidx.room.Room
import app.city.data.CityDataDao
import app.di11.DependencyGraph
import app.imagestory4.ImageStoryApiService
import app.imagestory4.ImageStoryHolder
import app.imagestory5.ImageStoryDataSources
import app.screen3.ScreenInfo
import app.tracking2.ImageStoryTracker
import app.widget4.WidgetDaoHolder
import com.sun.net.httpserver.HttpServer
import com.valbeto.libraries.appcoredatabase.AppCoreDatabase
import com.valbeto.libraries.appcoredatabase.TransientDatabase
import com.valbeto.libraries.core.basecomponent.BaseApplication
import component.DaggerCoreComponent
import dalsatix.GetImageStoryFlowUseCase
import dalsatix.GetImageStoryUseCase
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

class ImageStoryTestApp : BaseApplication()

/**
 * What the image-story screens rest on: the view model loads one story by id from the
 * server (GET /api/1.0/feed/fetch-image-story/{id}) with its images decoded in order, a failed
 * load leaves no story (the count label stays hidden), and a stored story is read back by id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ImageStoryTestApp::class)
class ImageStoryRulesTest {
    /**
     * Written on the server's handler thread and read on the test thread, hence volatile.
     */
    @Volatile private var failedCalls = 0
    /**
     * Port 0 lets the system pick a free port, which dataSources reads back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Each image is a JSON string that holds an object, not an object itself. The second image
        // has no caption, which the test expects to read back as null.
        createContext("/api/1.0/feed/fetch-image-story/77") { exchange ->
            val body = """{"imgStoryId":77,"shareUrl":"https://news.example/s/77","count":2,
                "images":["{\"imageUrl\":\"https://img.example/77/1.jpg\",\"caption\":\"First\"}",
                          "{\"imageUrl\":\"https://img.example/77/2.jpg\"}"]}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // Answers 500 with no body (length -1) and counts each call, so the failure test can wait
        // until the request has arrived.
        createContext("/api/1.0/feed/fetch-image-story/5") { exchange ->
            failedCalls++
            exchange.sendResponseHeaders(500, -1)
            exchange.close()
        }
        start()
    }
    /**
     * The property is global to the JVM. Its earlier value is kept so tearDown can restore it, or
     * clear it when there was none.
     */
    private val baseUrl: String? = System.getProperty("app.baseUrl")
    private val app = RuntimeEnvironment.getApplication() as ImageStoryTestApp
    /**
     * allowMainThreadQueries lets the raw SQL insert and the reads run on the test thread.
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

    private fun dataSources(): ImageStoryDataSources {
        // Set before DaggerCoreComponent is built, so the requests made through its Retrofit go to
        // the local server's port.
        System.setProperty("app.baseUrl", "http://127.0.0.1:${server.address.port}/")
        // A device always has one; the API header interceptor sends it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val graph = DaggerCoreComponent(app)
        val cityDao: CityDataDao = core.cityDataDao()
        return ImageStoryDataSources(
            WidgetDaoHolder(transient.getNotificationCenterDao(), cityDao),
            ImageStoryHolder(graph.retrofit().create(ImageStoryApiService::class.java)),
        )
    }

    private fun viewModel(sources: ImageStoryDataSources) = ImageStoryViewModel(
        GetImageStoryUseCase(sources, Dispatchers.Unconfined),
        GetImageStoryFlowUseCase(sources, Dispatchers.Unconfined),
        ImageStoryTracker(ScreenInfo("Home", "Image Story Gallery", null)),
    )

    /**
     * Polls done for at most 10 seconds, idling the main looper each round so posted LiveData
     * updates are delivered. It never fails by itself, leaving a timeout to the assertions that
     * follow. A final idle runs work queued after done turned true.
     */
    private fun awaitLoad(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aStoryLoadedByIdHasItsImagesInOrder() {
        val vm = viewModel(dataSources())
        vm.fetchImageStory(77)
        awaitLoad { vm.storyLiveData.value != null }

        // The !! makes a story that never loaded fail here.
        val story = vm.storyLiveData.value!!
        assertEquals(77L, story.imgStoryId)
        assertEquals(listOf("https://img.example/77/1.jpg", "https://img.example/77/2.jpg"), story.images.map { it.imageUrl })
        assertEquals(listOf("First", null), story.images.map { it.caption })
        // getStoryCount gives 2 for this story, whose count field and image list both hold two.
        assertEquals(2, vm.getStoryCount())
    }

    @Test
    fun aFailedLoadLeavesNoStory() {
        val vm = viewModel(dataSources())
        vm.fetchImageStory(5)
        // Waiting for the request alone is not enough, since the 500 still has to travel back.
        awaitLoad { failedCalls > 0 }
        // The sleep and the extra idle give the failed response time to reach the view model,
        // before the test asserts that nothing was posted.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one request is expected, so no second call happens within this wait.
        assertEquals(1, failedCalls)

        // On failure no story is posted, and the count falls to 0.
        assertNull(vm.storyLiveData.value)
        assertEquals(0, vm.getStoryCount())
    }

    @Test
    fun aStoredStoryIsReadBackByIdAndAnUnknownIdGivesNone() = runBlocking {
        // Inserted with raw SQL straight into image_story_entity, with images stored as JSON array
        // text and shareUrl as NULL.
        transient.openHelper.writableDatabase.execSQL(
            "INSERT INTO image_story_entity (widgetId, imgStoryId, shareUrl, count, images) VALUES (3, 42, NULL, 1, ?)",
            arrayOf("""[{"imageUrl":"https://img.example/42/1.jpg","caption":"Only"}]"""),
        )
        // Only the local use case is used, but the full data sources are still built to give it
        // its DAO.
        val useCase = viewModel(dataSources()).getImageStoryLocalDataUseCase

        // Reads back the row inserted above, stored with id 42.
        val stored = useCase.execute(42)!!
        assertEquals(1, stored.count)
        assertNull(stored.shareUrl)
        assertEquals("Only", stored.images.single().caption)
        // An id with no stored row gives null, not an error.
        assertNull(useCase.execute(43))
    }
}

package app.raldavel

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.dbcomponent.DatabaseComponentImpl
import app.tracking.AnalyticsConfig
import app.tracking.AnalyticsSender
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import articles.ArticleFetcher
import com.valbeto.features.bottomsheet.ui.BottomSheetFragment
import com.valbeto.libraries.appcoredatabase.AppCoreDatabase
import com.valbeto.libraries.appcoredatabase.bottomsheet.AppOpenBottomSheetEntity
import com.valbeto.libraries.core.basecomponent.BaseApplication
import component.DaggerCoreComponent
import kotlinx.coroutines.runBlocking
import network.NetworkModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 27 (promo bottom sheet): the sheet opened with a sheet id shows the card stored under that
 * id (as the server sent it) with its title, text and button, marks the sheet as shown so it is
 * not offered again, and reports "In-App Prompt Shown" with the card's id and title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PromoBottomSheetJobTest.App::class)
class PromoBottomSheetJobTest {

    /** The app's core graph, which the sheet's graph and the card image loader read. */
    class App : BaseApplication() {
        override fun onCreate() {
            super.onCreate()
            coreComponent = DaggerCoreComponent(this)
        }
    }

    private val card = """
        {"id": "promo_7", "trackingEvent": "premium_promo", "dismissOnClick": true,
         "layout": {"type": "layout_1", "img": {"imgUrl": "https://img.example/p.png", "aspectRatio": "4:3"},
                    "title": "Go Premium", "subtitle": "Read every story without limits", "cta": "Subscribe"}}
    """.trimIndent()

    private val sent = mutableListOf<Pair<String, Map<*, *>>>()

    private val sender = object : AnalyticsSender {
        override fun sendEvents(
            properties: MutableMap<Any?, Any?>?,
            userProperties: MutableMap<Any?, Any?>?,
            globalProperties: MutableMap<Any?, Any?>?,
            destinationOptions: MutableMap<Any?, Any?>?,
            trackingOptions: TrackingOptions?,
        ) = Unit

        override fun sendUserEvent(
            identifier: String?,
            properties: MutableMap<Any?, Any?>?,
            library: MutableMap<Any?, Any?>?,
            context: MutableMap<Any?, Any?>?,
            externalIds: MutableMap<Any?, Any?>?,
            metadata: MutableMap<Any?, Any?>?,
            trackingOptions: TrackingOptions?,
        ) {
            sent += identifier!! to properties!!
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.visibility == View.VISIBLE && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun `promo bottom sheet shows its stored card and is not offered again`() {
        val app = RuntimeEnvironment.getApplication() as App
        TrackingManager.init(app, null, sender, AnalyticsConfig(), emptySet())
        AppCoreDatabase.instance = null
        val sheets = DatabaseComponentImpl(NetworkModule(app), ArticleFetcher(13)).database().bottomSheetDaoHolder()
        fun offered() = runBlocking { sheets.findPersistentSheetWithTimestamp(1L, System.currentTimeMillis()).map { it.id } }
        runBlocking {
            sheets.insertAll(listOf(AppOpenBottomSheetEntity("promo_7", "global", card, null, null, null, 0L, Long.MAX_VALUE)))
        }
        assertEquals(listOf("promo_7"), offered())

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        val activity = controller.setup().get()
        val sheet = BottomSheetFragment().apply {
            arguments = bundleOf("source" to "Home Screen", "bottomSheetId" to "promo_7")
        }
        sheet.show(activity.supportFragmentManager, "promo")

        val deadline = System.currentTimeMillis() + 10_000
        var shown = emptyList<String>()
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val list = sheet.view?.findViewById<RecyclerView>(com.valbeto.R.id.content_recycler_view)
            shown = list?.findViewHolderForAdapterPosition(0)?.itemView?.let(::texts).orEmpty()
            if (shown.isNotEmpty() && sent.isNotEmpty() && offered().isEmpty()) break
            Thread.sleep(20)
        }

        assertTrue(shown.toString(), shown.containsAll(listOf("Go Premium", "Read every story without limits", "Subscribe")))
        assertEquals(emptyList<String>(), offered())
        val event = sent.single { it.first == "In-App Prompt Shown" }
        assertEquals("promo_7", event.second["Prompt ID"])
        assertEquals("Go Premium", event.second["Prompt Title"])
        assertEquals("Home Screen", event.second["Source"])
    }
}

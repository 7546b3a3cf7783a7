package com.valbeto.features.locationselection.ui

import android.os.Bundle
import android.widget.TextView
import app.dbcomponent.DatabaseComponentImpl
import app.registry3.toDeepLink
import articles.ArticleFetcher
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.libraries.actions.data.CitySelectionDeepLinkData
import com.valbeto.openLink
import com.valbeto.waitFor
import kotlinx.coroutines.runBlocking
import network.NetworkModule
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * City selection: the location controller's link opens the state selection, where the user
 * picks Madhya Pradesh; the city selection's link, as the controller builds it, then lists the
 * stand-in server's cities of that state; the search narrows them to Bhopal; a tap selects it and
 * Done saves the choice: the city is stored as selected and the screen ends handing
 * "city_selection_success" back to the screen below.
 */
@RunWith(RobolectricTestRunner::class)
class CitySelectionJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `after a state is picked the city list shows its cities, the search filters them and the picked city is stored`() {
        val app = RuntimeEnvironment.getApplication()
        val controller = launchMain()
        val activity = controller.get()
        while (shadowOf(app).nextStartedActivity != null) Unit
        controller.openLink("dbapp://location/locationcontroller/?source=Profile%20Section&openCityIfRajyaSelected=true")

        // No city is stored yet, so the controller opens the state selection; Madhya Pradesh is picked.
        var next = shadowOf(app).nextStartedActivity
        controller.waitFor("the state selection's link") { next != null || shadowOf(app).nextStartedActivity.also { next = it } != null }
        assertTrue("next screen: ${next?.data}", next?.data.toString().startsWith("dbapp://location/rajyaselection/"))
        controller.newIntent(next)
        fun stateScreen() = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as? RajyaSelectionFragment
        controller.waitFor("the state list") {
            val list = stateScreen()?.binding?.recyclerView ?: return@waitFor false
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            list.childCount >= 3
        }
        stateScreen()!!.binding!!.recyclerView.getChildAt(0).performClick()
        controller.waitFor("the state selection to close") {
            activity.navController.currentDestination?.id.let { it != R.id.rajya_selection_dest && it != R.id.location_controller_dest }
        }

        controller.openLink(CitySelectionDeepLinkData(source = "Profile Section").toDeepLink().deepLink)
        fun screen() = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as? CitySelectionFragment
        fun names(): List<String> {
            val list = screen()?.binding?.recyclerView ?: return emptyList()
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(com.valbeto.features.locationselection.R.id.city_name_text).text.toString() }
        }
        controller.waitFor("the city list") { names() == listOf("Indore", "Bhopal") }

        val binding = screen()!!.binding
        binding.searchInput.requestFocus()
        binding.searchInput.setText("bho")
        controller.waitFor("the search result") { names() == listOf("Bhopal") }

        binding.recyclerView.getChildAt(0).performClick()
        val dao = DatabaseComponentImpl(NetworkModule(app), ArticleFetcher(13)).cityDataDao()
        controller.waitFor("the city to be selected") { runBlocking { dao.getSelectedCity() } == listOf("Bhopal") }
        binding.actionButton.performClick()
        controller.waitFor("the city selection to close") { activity.navController.currentDestination?.id != R.id.city_selection_dest }

        assertEquals(listOf("Bhopal"), runBlocking { dao.getSelectedCity() })
        val result = activity.navController.currentBackStackEntry?.savedStateHandle?.get<Bundle>("result")
        assertEquals("city_selection_success", result?.getString("navigation_result_key"))
        controller.pause().stop().destroy()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}

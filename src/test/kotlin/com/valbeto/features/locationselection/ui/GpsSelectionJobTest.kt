package com.valbeto.features.locationselection.ui

import android.Manifest
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import app.dbcomponent.DatabaseComponentImpl
import articles.ArticleFetcher
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.openLink
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import network.NetworkModule
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper

/**
 * GPS selection: the GPS selection link opens the screen; with location allowed and a
 * test fix in Bhopal, "Use my location" geocodes the fix, the stand-in server matches it to Bhopal,
 * Madhya Pradesh, the screen shows that and stores both as selected; Continue closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GpsSelectionJobTest.TestGeocoder::class])
class GpsSelectionJobTest {

    /** The platform geocoder answering with the test's addresses. */
    @Implements(Geocoder::class)
    class TestGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = addresses

        companion object {
            var addresses: List<Address> = emptyList()
        }
    }

    @After
    fun resetAppStatics() = AppStatics.reset()

    private fun <T> waitFor(what: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            what()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun fix() = Location(LocationManager.NETWORK_PROVIDER).apply {
        latitude = 23.2599
        longitude = 77.4126
        time = System.currentTimeMillis()
    }

    @Test
    fun `the GPS selection shows and stores the city and state found for the device's location`() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locationManager.setLocationEnabled(true)
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        locationManager.simulateLocation(fix())
        TestGeocoder.addresses = listOf(Address(Locale.US).apply {
            latitude = 23.2599
            longitude = 77.4126
            locality = "Bhopal"
            subAdminArea = "Bhopal"
            adminArea = "Madhya Pradesh"
            postalCode = "462001"
        })

        val controller = launchMain()
        val activity = controller.get()
        controller.openLink("dbapp://location/gpsselection/?source=Profile%20Section")
        fun screen() = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as? GpsSelectionFragment
        val binding = waitFor { screen()?.binding }!!
        assertEquals(View.VISIBLE, binding.layoutGpsSelection.visibility)

        binding.layoutGpsSelection.findViewById<View>(R.id.gpsButton).performClick()
        locationManager.simulateLocation(fix())
        val shown = waitFor {
            binding.layoutGpsLocation.takeIf { it.visibility == View.VISIBLE }
                ?.findViewById<TextView>(R.id.tv_5rwh)?.text?.toString()?.takeIf { it.isNotEmpty() }
        }
        assertEquals("Bhopal, Madhya Pradesh", shown)
        assertEquals(View.GONE, binding.layoutGpsSelection.visibility)

        val database = DatabaseComponentImpl(NetworkModule(app), ArticleFetcher(13))
        val stored = waitFor {
            runBlocking { database.rajyaDataDao().getSelectedRajya() to database.cityDataDao().getSelectedCity() }
                .takeIf { it.first.isNotEmpty() && it.second.isNotEmpty() }
        }
        assertEquals(listOf("Madhya Pradesh") to listOf("Bhopal"), stored)

        binding.layoutGpsLocation.findViewById<View>(R.id.submitButton).performClick()
        val closed = waitFor { activity.navController.currentDestination?.id?.takeIf { it != R.id.gps_selection_dest } }
        assertNotEquals("the GPS selection did not close", null, closed)
        controller.pause().stop().destroy()
    }

    @Test
    fun `with no address for the fix the selection buttons come back and the screen closes as skipped`() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locationManager.setLocationEnabled(true)
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        locationManager.simulateLocation(fix())
        TestGeocoder.addresses = emptyList()

        val controller = launchMain()
        val activity = controller.get()
        controller.openLink("dbapp://location/gpsselection/?source=Profile%20Section")
        fun screen() = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as? GpsSelectionFragment
        val binding = waitFor { screen()?.binding }!!
        binding.layoutGpsSelection.findViewById<View>(R.id.gpsButton).performClick()
        locationManager.simulateLocation(fix())
        val closed = waitFor { activity.navController.currentDestination?.id?.takeIf { it != R.id.gps_selection_dest } }
        assertNotEquals("the GPS selection did not close", null, closed)
        assertEquals(View.VISIBLE, binding.layoutGpsSelection.visibility)
        assertEquals(View.GONE, binding.layoutGpsLocation.visibility)
        controller.pause().stop().destroy()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}

/*
 * Checks that the horoscope page's arguments survive both ways of opening it. The deep link is run
 * through a NavController built on the real navigation graph. The pager form is built by calling
 * RalmetoFragment.newInstance directly. In both cases the arguments Bundle is decoded back into
 * RalmetoNativeDeepLinkData and compared whole. hideActionBar is then checked to tell the two
 * forms apart.
 */
package com.valbeto.features.ralmeto.ui

import android.app.Application
import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import app.registry3.toDeepLink
import bundle.BundleDecoder
import com.valbeto.R
import com.valbeto.libraries.actions.data.RalmetoNativeDeepLinkData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Horoscope page: the page is opened by its dbapp://ralmeto/native/ deep link (as the app
 * navigates dbapp links) or as a page of the home pager, and in both forms it reads back the data
 * it was opened with; only the pager's page hides its own toolbar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RalmetoDeepLinkTest {

    /** Stands in for the fragment and dialog navigators: it only records the destinations. */
    private class RecordingNavigator(private val name: String) : Navigator<NavDestination>() {
        /**
         * Gives every destination of this navigator's type a plain NavDestination, which is enough
         * for setGraph to inflate the graph.
         */
        override fun createDestination() = NavDestination(name)
    }

    private val data = RalmetoNativeDeepLinkData(
        displayName = "राशिफल",
        detailUrl = "https://example.test/rashifal/detail?sign=",
        catEngName = "rashifal",
        source = "Push Notification",
    )

    @Test
    fun theDeepLinkOpensThePageWithItsData() {
        // Both navigators must be registered before setGraph, since the graph uses the "fragment"
        // and "dialog" destination types.
        val navController = NavController(RuntimeEnvironment.getApplication()).apply {
            navigatorProvider.addNavigator("fragment", RecordingNavigator("fragment"))
            navigatorProvider.addNavigator("dialog", RecordingNavigator("dialog"))
            setGraph(R.navigation.nav_graph)
        }

        // toDeepLink turns the data into its dbapp URI, which the graph matches to the horoscope
        // destination.
        navController.navigate(Uri.parse(data.toDeepLink().deepLink))

        assertEquals(R.id.navigation_ralmeto_fragment_dest, navController.currentDestination!!.id)
        val arguments = navController.currentBackStackEntry!!.arguments!!
        // Comparing the whole decoded object covers every field, including the Devanagari name and
        // the URL ending in "=".
        assertEquals(data, RalmetoNativeDeepLinkData.serializer().deserialize(BundleDecoder(arguments)))
        // The deep link does not set this flag, so it reads as false.
        assertFalse(arguments.getBoolean("hideActionBar"))
    }

    @Test
    fun aPageOfTheHomePagerReadsItsDataAndHidesItsToolbar() {
        // Passing false as the last argument ends in hideActionBar being true, as asserted below.
        val fragment = RalmetoFragment.newInstance(data.displayName, data.detailUrl, data.catEngName, data.source, false)

        val arguments = fragment.requireArguments()
        assertEquals(data, RalmetoNativeDeepLinkData.serializer().deserialize(BundleDecoder(arguments)))
        assertTrue(arguments.getBoolean("hideActionBar"))
    }
}

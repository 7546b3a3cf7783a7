package com.valbeto.features.subscription.ui

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.network.OnboardingPreferences
import com.facebook.internal.FacebookInitProvider
import com.google.android.material.appbar.MaterialToolbar
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.features.subscription.ui.offer.OfferFragment
import com.valbeto.ui.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket
import java.net.Socket

/**
 * Job 16 (subscription status): the offer screen's "my subscription" menu sends the status link
 * (dbapp://subscription/status), which MainActivity opens as SubscriptionStatusFragment; the status is
 * asked of the billing service, whose stand-in answers as for a user without a plan, so the screen
 * shows that no plan is active; its cancel menu item gets the stand-in's refusal as a message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SubscriptionStatusJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    @Test
    fun `my subscription opens the status screen, which shows no active plan and the refused cancellation`() {
        val app = RuntimeEnvironment.getApplication()
        OnboardingPreferences(app).onBoardingDone = true
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3c2a1b0e9d8c7a")
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.valbeto.FacebookInitProvider")
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.valbeto", MainActivity::class.java.name)
        val controller = Robolectric.buildActivity(MainActivity::class.java, launcher).setup()
        val activity = controller.get()
        ShadowLooper.idleMainLooper()
        activity.binding.bottomNav.selectedItemId = R.id.navigation_subscribe
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        fun current() = host.childFragmentManager.primaryNavigationFragment
        waitFor("the offer screen") { (current() as? OfferFragment)?.binding?.progressBar?.visibility == View.GONE }

        while (shadowOf(activity).nextStartedActivity != null) Unit
        (current() as OfferFragment).binding!!.toolbar.menu.performIdentifierAction(R.id.nav_subscription, 0)
        var link: Intent? = null
        waitFor("the status link") { shadowOf(activity).nextStartedActivity?.also { link = it } != null }
        assertTrue("${link!!.data}", link!!.data.toString().startsWith("dbapp://subscription/status"))
        controller.newIntent(link)

        waitFor("the status screen") { (current() as? SubscriptionStatusFragment)?.state == UIState.Empty }
        assertEquals(R.id.subscription_status_fragment_dest, host.navController.currentDestination?.id)
        val screen = current() as SubscriptionStatusFragment
        val binding = screen.binding!!
        assertEquals(View.GONE, binding.progressBar.visibility)
        assertEquals("You have no active subscription", binding.titleText.text.toString())
        assertEquals("Membership status: Inactive", binding.bodyText.text.toString())

        (binding.toolbar as MaterialToolbar).menu.performIdentifierAction(R.id.cancel_subscription, 0)
        waitFor("the cancellation's answer") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Cancellation is not available.", ShadowToast.getTextOfLatestToast())
        assertEquals(UIState.Empty, screen.state)
        controller.pause().stop().destroy()
    }

    companion object {
        private lateinit var server: Process

        @BeforeClass
        @JvmStatic
        fun startServer() {
            val port = ServerSocket(0).use { it.localPort }
            server = ProcessBuilder("python3", "stubs/server/server.py", "--port", port.toString()).inheritIO().start()
            val deadline = System.currentTimeMillis() + 10_000
            while (runCatching { Socket("localhost", port).close() }.isFailure) {
                check(System.currentTimeMillis() < deadline) { "the stand-in server did not start" }
                Thread.sleep(100)
            }
            System.setProperty("app.baseUrl", "http://localhost:$port/")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.destroy()
    }
}

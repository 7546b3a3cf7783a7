/*
 * Checks how DeepLinks and NavHelpers turn a deep-link payload into a dbapp link string and into
 * intents. The payload's fields fill the newsfeed template as query values. Values are encoded and
 * lose their line breaks; a blank optional value is left empty, and a blank required value is
 * rejected with SerializationException. Intents carry the internal deep-link action and are scoped
 * to DeepLinks.packageName. setUp copies that name from the app context before each test, so every
 * package assertion depends on it.
 */
package app.registry3

import android.app.Application
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import app.nav.util.NavHelpers
import com.valbeto.R
import com.valbeto.libraries.actions.data.NewsFeedHomeDeepLinkData
import kotlinx.serialization.SerializationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A deep-link payload becomes the dbapp:// link of its template and an internal
 * deep-link intent for this app; the rules of filling the template and of the intents built from
 * it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinksTest {

    /**
     * The Robolectric application; the started-activity checks read from its shadow.
     */
    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // DeepLinks reads its package from this static field, and the intents' package assertions
        // expect it to equal the context's package.
        DeepLinks.packageName = context.packageName
    }

    @Test
    fun aPayloadOpensAsAnInternalDeepLinkOfThisApp() {
        // The second value, 12, lands as landingCatId, and the missing third value leaves
        // externalDeeplink empty.
        val link = NewsFeedHomeDeepLinkData("Push", 12L).toDeepLink()

        val intent = NavHelpers.createDeepLinkIntent(context, link)

        assertEquals("com.valbeto.action.INTERNAL_DEEP_LINK", intent.action)
        assertEquals(
            "dbapp://newsfeed/?source=Push&landingCatId=12&externalDeeplink=",
            intent.data.toString(),
        )
        assertEquals(context.packageName, intent.`package`)
    }

    @Test
    fun valuesAreUriEncodedAndLineBreaksDropped() {
        // The line break between the two words is removed rather than encoded, and the space
        // becomes %20. Each reserved character of the nested URL is percent-encoded, so it stays a
        // single query value instead of adding parameters of its own.
        val link = NewsFeedHomeDeepLinkData("Top Stories\nToday", null, "https://x.example/a?b=1")

        assertEquals(
            "dbapp://newsfeed/?source=Top%20StoriesToday&landingCatId=" +
                "&externalDeeplink=https%3A%2F%2Fx.example%2Fa%3Fb%3D1",
            DeepLinks.buildDeepLink(link),
        )
    }

    @Test
    fun aBlankOptionalValueLeavesItsPlaceholderEmpty() {
        // Three spaces count as blank, so externalDeeplink is left empty instead of carrying
        // encoded spaces.
        val link = NewsFeedHomeDeepLinkData("Home", 3L, "   ")

        assertEquals(
            "dbapp://newsfeed/?source=Home&landingCatId=3&externalDeeplink=",
            DeepLinks.buildDeepLink(link),
        )
    }

    @Test(expected = SerializationException::class)
    fun aBlankRequiredValueIsRejected() {
        // A source of one space is blank, and the source is required, so building the link throws.
        DeepLinks.buildDeepLink(NewsFeedHomeDeepLinkData(" "))
    }

    @Test
    fun internalNavigationCarriesTheJsonAndPopsToTheNewsListByDefault() {
        // No popUpId argument is passed, so the default target, the full news list fragment, is
        // put in the extras.
        val intent = DeepLinks.internalNavIntent("{\"link\":{}}", "BANNER")

        assertEquals("com.valbeto.action.INTERNAL_DEEP_LINK", intent.action)
        assertEquals("newsapp://internalJsonNavigation", intent.data.toString())
        assertEquals(context.packageName, intent.`package`)
        assertEquals("{\"link\":{}}", intent.getStringExtra("db_metadata"))
        assertEquals("BANNER", intent.getStringExtra("source"))
        assertEquals("internalModuleNav", intent.getStringExtra("extra_sub_internal_nav_source"))
        assertNull(intent.getStringExtra("subSource"))
        // Reading with a default of true shows that the extra is present and false, not absent.
        assertFalse(intent.getBooleanExtra("extra_clear_nav_graph", true))
        assertEquals(R.id.fullNewsListFragment2, intent.getIntExtra("popUpId", -1))
    }

    @Test
    fun withoutAPopUpTargetThePopUpExtraIsLeftOut() {
        // Passing null leaves popUpId out entirely, so a reader's own default applies instead of
        // some id.
        val intent = DeepLinks.internalNavIntent("{}", "Notification Section", popUpId = null)

        assertFalse(intent.hasExtra("popUpId"))
    }

    @Test
    fun appSettingsOpenTheDetailsScreenOfThisPackage() {
        val intent = DeepLinks.appSettingsIntent()

        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.action)
        assertEquals(Uri.fromParts("package", context.packageName, null), intent.data)
        assertTrue(intent.hasCategory(Intent.CATEGORY_DEFAULT))
    }

    @Test
    fun openingADeepLinkPassesThePopUpAndSingleTopChoices() {
        val link = DeepLinks.deepLinkOf("Notification")

        // popUpId 7 and singleTop true should reach the started intent as extras, and newTask
        // should become the new-task flag.
        NavHelpers.openDeepLink(link, context, popUpId = 7, singleTop = true, newTask = true)

        val started = shadowOf(context).nextStartedActivity
        assertNotNull(started)
        assertEquals(
            "dbapp://newsfeed/?source=Notification&landingCatId=&externalDeeplink=",
            started.data.toString(),
        )
        assertEquals(7, started.getIntExtra("popUpId", -1))
        assertTrue(started.getBooleanExtra("extraSingleTop", false))
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun aDeepLinkThatNoScreenHandlesIsDroppedWithoutACrash() {
        // With activity checking on, the shadow refuses to start an intent that no activity
        // resolves, which lets the dropped link be seen.
        shadowOf(context).checkActivities(true)
        // The intent is scoped to the caller's package, where no screen takes it.
        val elsewhere = object : ContextWrapper(context) {
            // Only the package name differs from the app context, so the scoped intent resolves to
            // no screen.
            override fun getPackageName(): String = "com.example.nothing"
        }

        NavHelpers.openDeepLink(DeepLinks.deepLinkOf("Notification"), elsewhere, newTask = true)

        // Nothing recorded as started shows the link was dropped, and the test passing shows no
        // exception escaped openDeepLink.
        assertNull(shadowOf(context).nextStartedActivity)
    }
}

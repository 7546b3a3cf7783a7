/*
 * Drives MainActivity under Robolectric through a whole search. launchMain gives the activity
 * controller, and waitFor polls the UI until a condition holds. Each link the app starts is taken
 * off the shadow activity's started-intent queue and handed back with newIntent, which is how the
 * platform would deliver it. StandInServer is started once for the class and answers the app's
 * network calls, and AppStatics is reset after every test. The save test also reads the server's
 * bookmark feed over HTTP, so the check covers what the server stored as well as what the screen
 * shows.
 */
package com.valbeto.features.search.ui

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.login3.LoginPreferences
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.openLink
import com.valbeto.shownTexts
import com.valbeto.waitFor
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
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/**
 * Search: from the home screen, the toolbar's search icon opens the search screen (its app link
 * dbapp://search/ through MainActivity's navigation graph); a query sent from the keyboard shows the stand-in
 * server's matching stories in the result tabs, newest first in the "Latest" tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SearchJobTest {

    /**
     * Runs after each test so app-wide statics built during one launch do not carry into the next
     * test, which launches MainActivity again.
     */
    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `the home search icon opens the search screen and a query shows the matching stories`() {
        val app = RuntimeEnvironment.getApplication()
        // The activity taken from this controller is used for every later check, including after
        // newIntent delivers a link to it.
        val controller = launchMain()
        val activity = controller.get()
        // The icon names the open tab as the search's source: wait for the tabs and their stories.
        controller.waitFor("the home toolbar's search icon and the home stories") {
            activity.window.decorView.findViewById<View>(R.id.img_nav_search)?.isShown == true &&
                "Coding camp opens for girls in small towns" in shownTexts(activity.window.decorView)
        }
        activity.window.decorView.findViewById<View>(R.id.img_nav_search).performClick()
        // The icon opens the app's own link; the platform hands it back to MainActivity.
        val opened = shadowOf(activity).nextStartedActivity
        // nextStartedActivity removes and returns the oldest started intent, so this is the first
        // intent the click started.
        assertEquals("com.valbeto.action.INTERNAL_DEEP_LINK", opened.action)
        assertTrue("opened ${opened.data}", opened.data.toString().startsWith("dbapp://search/"))
        // Delivers the link to the running activity; its navigation graph then moves to the search
        // destination, and without this step the screen stays on home.
        controller.newIntent(opened)
        controller.waitFor("the search screen") {
            activity.navController.currentDestination?.id == R.id.navigation_search_fragment &&
                activity.window.decorView.findViewById<View>(R.id.search_edit_text)?.isShown == true
        }
        val searchBox = activity.window.decorView.findViewById<EditText>(R.id.search_edit_text)
        searchBox.setText("town")
        // The query is sent through the keyboard's search action, as the search key would send it,
        // after the text is set.
        searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Stories of stubs/server/stories.json whose title holds "town", newest first.
        val newest = "Coding camp opens for girls in small towns"
        // Waits on the newest matching title, which the Latest tab lists first, before reading the
        // other shown texts.
        controller.waitFor("the search results") { newest in shownTexts(activity.window.decorView) }
        val shown = shownTexts(activity.window.decorView)
        assertTrue("result tabs: $shown", "Latest" in shown && "Relevance" in shown)
        // Passes when the other known matching story is shown or, failing that, when at least two
        // shown texts contain town, such as two result titles.
        assertTrue("results: $shown", "River town opens new public library" in shown || shown.count { "town" in it } >= 2)

        // A new query from the "Relevance" tab shows its results from the first tab again.
        val pager = activity.window.decorView.findViewById<ViewPager2>(R.id.item_tab_viewpager)
        // Moving to the second tab first lets the wait below prove that a new query brings the
        // pager back to index 0.
        pager.currentItem = 1
        searchBox.setText("laptops")
        searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Both must hold at once: the pager back on index 0 and the laptops story shown.
        controller.waitFor("the new results on the first tab") {
            pager.currentItem == 0 && "Library lends laptops to night students" in shownTexts(activity.window.decorView)
        }
    }

    @Test
    fun `a signed-in user saves a search result from its menu and sees it saved`() {
        val app = RuntimeEnvironment.getApplication()
        // Written before launchMain so the app starts as signed in; the msisdn also keys the
        // bookmark feed read from the server below.
        LoginPreferences(app).apply {
            isLoggedIn = true
            msisdn = "9876543211"
        }
        val controller = launchMain()
        val activity = controller.get()
        val root = activity.window.decorView
        // A search link with a query searches it at once.
        controller.openLink("dbapp://search/?source=Home&query=library")
        val title = "River town opens new public library"
        controller.waitFor("the search result") { title in shownTexts(root) }
        // The result row's menu offers Save; tapping it bookmarks the story on the server.
        val row = viewsWithText(root, title).first { it.isShown }.let { view ->
            generateSequence(view) { it.parent as? View }.first { it.parent is RecyclerView }
        }
        // The menu button is looked up inside the row found above, so the menu belongs to that
        // story and not to another result.
        row.findViewById<View>(R.id.menu_button).performClick()
        // The menu opens in a popup window whose content is outside the activity's view tree, so
        // it is read from the application shadow's latest popup.
        val popup = shadowOf(app).latestPopupWindow.contentView
        controller.waitFor("the result's menu") { app.getString(R.string.save) in shownTexts(popup) }
        val saveRow = viewsWithText(popup, app.getString(R.string.save)).first()
        // Clicks the popup row that holds Save, climbing from the text view to the direct child of
        // the popup's RecyclerView, as was done for the result row.
        generateSequence(saveRow) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        // The save is checked twice: by this message in the activity and by the server's bookmark
        // feed below.
        controller.waitFor("the saved message", step = 50) {
            app.getString(R.string.bookmark_saved_message) in shownTexts(root)
        }
        // Reads the bookmark feed straight from StandInServer with the same msisdn header, so the
        // assertion sees the server's stored bookmarks.
        val feed = (URL(StandInServer.baseUrl + "api/1.0/social/story/bookmark-feed").openConnection() as HttpURLConnection)
            .apply { setRequestProperty("msisdn", "9876543211") }
            .inputStream.bufferedReader().readText()
        assertTrue("bookmark feed: $feed", title in feed)

        // The row's Share opens the share sheet with the story's title.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        // The started-intent queue was emptied just before this, so the next intent taken is the
        // one the Share click starts; Share is found within the saved story's row.
        viewsWithText(row, app.getString(R.string.share)).first { it.isShown }.performClick()
        var chooser: Intent? = null
        // chooser is assigned inside the condition because nextStartedActivity removes the intent
        // it returns.
        controller.waitFor("the share sheet", step = 50) {
            chooser = shadowOf(activity).nextStartedActivity
            chooser != null
        }
        // The share sheet is a chooser intent whose EXTRA_INTENT holds the send intent; the title
        // is checked in that inner intent's EXTRA_TEXT.
        val sent = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue("shared: ${sent.extras}", sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains(title))
    }

    companion object {
        /**
         * Collects every view under root whose text contains text, matched case-insensitively by
         * findViewsWithText; the list is empty when none matches.
         */
        private fun viewsWithText(root: View, text: String): List<View> =
            ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }

        /**
         * One server serves every test in the class and is running before any launch, so the app's
         * first requests reach it.
         */
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}

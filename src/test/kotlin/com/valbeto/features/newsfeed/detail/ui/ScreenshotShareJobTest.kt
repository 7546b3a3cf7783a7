/*
 * Drives MainActivity against StandInServer. openStory opens story 5001 and waits for its body.
 * showScreenshot fires the screen-capture callback and waits for the screenshot dialog.
 * shareScreenshot taps Share, checks the chooser and the shared image, and returns the
 * ACTION_SEND. screenshot reads the capture from the cache folder's snap_ file, so it must run
 * after a capture has written that file. The save test registers ImagesTable under the MediaStore
 * authority before launch, so the app's save reaches it.
 */
package com.valbeto.features.newsfeed.detail.ui

import android.app.Dialog
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.BaseColumns
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import app.imagesave.ImageFileNames
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.features.newsfeed.feed.ui.NewsFeedViewPagerHostFragment
import com.valbeto.launchMain
import com.valbeto.openLink
import com.valbeto.shownTexts
import com.valbeto.ui.MainActivity
import com.valbeto.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.io.File
import screenshot.ScreenCaptureManager
import screenshot.ScreenshotDialog

/**
 * Screenshot share: a screenshot taken while a story or the home tab is open (the activity's
 * screen-capture callback) is saved and shown in the screenshot dialog; its Share opens the share sheet
 * with the screenshot, watermarked, shared from the app's files (from the home tab, with the app's invite).
 * Screenshot save: its Save to gallery puts the screenshot into the phone's pictures.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ScreenshotShareJobTest {

    /**
     * Resets AppStatics after each test, so the next launch starts from the reset state.
     */
    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `a screenshot over a story opens the share sheet with the watermarked image`() {
        // Each test ends by destroying its activity, so no screen outlives it.
        val controller = launchMain()
        val detail = controller.openStory()
        controller.shareScreenshot(detail, detail.getScreenCaptureManager())
        controller.pause().stop().destroy()
    }

    @Test
    fun `a screenshot over a story is saved to the phone's pictures`() {
        // ImagesTable is registered before launch, so the app's MediaStore inserts and writes
        // reach it.
        Robolectric.setupContentProvider(ImagesTable::class.java, MediaStore.AUTHORITY)
        val controller = launchMain()
        val detail = controller.openStory()
        // The screenshot dialog's Save to gallery is tapped.
        controller.showScreenshot(detail, detail.getScreenCaptureManager()).findViewById<View>(R.id.layout_send_to_gallery).performClick()

        val resolver = controller.get().contentResolver
        var saved: Uri? = null
        // Polls until exactly one row is no longer pending, and keeps that row's uri. Column 0 is
        // _ID.
        controller.waitFor("the screenshot in the pictures") {
            resolver.query(ImageFileNames.imageCollectionUri, null, null, null, null)!!.use { rows ->
                if (rows.moveToFirst()) saved = ContentUris.withAppendedId(ImageFileNames.imageCollectionUri, rows.getLong(0))
                // A row still pending is not listed, so the count reaches 1 only once the save has
                // finished.
                rows.count == 1
            }
        }
        // Opening the stream goes to ImagesTable.openFile, which reads the image_ file with the
        // row's id.
        val picture = resolver.openInputStream(saved!!).use(BitmapFactory::decodeStream)
        val shot = controller.screenshot()
        // The saved picture has the capture's size, so no watermark strip is added on save.
        assertEquals(shot.width to shot.height, picture.width to picture.height)
        controller.pause().stop().destroy()
    }

    @Test
    fun `a screenshot over the home tab shares the app with the watermarked image`() {
        val controller = launchMain()
        val activity = controller.get()
        // Waits until a home story headline shows.
        controller.waitFor("the home stories") { "Coding camp opens for girls in small towns" in shownTexts(activity.window.decorView) }
        // single fails unless exactly one home host fragment is attached.
        val home = activity.navHostFragment.childFragmentManager.fragments.filterIsInstance<NewsFeedViewPagerHostFragment>().single()

        val send = controller.shareScreenshot(home, home.screenCaptureManager)
        // The home screen shares the app: the served invite text with the app's link.
        assertEquals("Read the news with me on the app: https://get.newsapp.example/app ", send.getStringExtra(Intent.EXTRA_TEXT))
        controller.pause().stop().destroy()
    }

    /** Opens the story that both story tests take their screenshot over, and returns its screen once it shows. */
    private fun ActivityController<MainActivity>.openStory(): NewsDetailFragment {
        // The story opens by link with source Home.
        openLink("dbapp://newsfeed/detail/5001?source=Home")
        fun detail() = get().navHostFragment.childFragmentManager.fragments.filterIsInstance<NewsDetailFragment>().firstOrNull()
        // The story counts as open once its body text shows.
        waitFor("the story") { detail()?.view?.let(::shownTexts)?.contains("Body of River town opens new public library") == true }
        return detail()!!
    }

    /** Takes a screenshot over [parent] (its screen-capture callback) and returns the screenshot dialog that it shows. */
    private fun ActivityController<MainActivity>.showScreenshot(parent: Fragment, manager: ScreenCaptureManager): Dialog {
        // Calls the capture callback directly. The non-null assertion fails if the manager has no
        // callback registered.
        manager.captureCallback!!.onScreenCaptured()
        // The dialog is looked up by its tag in the parent's child fragments, and is null until
        // shown.
        fun dialog() = (parent.childFragmentManager.findFragmentByTag("ScreenshotAlertDialogFragment") as? ScreenshotDialog)?.dialog
        waitFor("the screenshot dialog") { dialog()?.isShowing == true }
        return dialog()!!
    }

    /** The screenshot that the last capture saved: the cache folder's snap_ file. */
    private fun ActivityController<MainActivity>.screenshot() =
        BitmapFactory.decodeFile(get().cacheDir.listFiles()!!.single { it.name.startsWith("snap_") }.path)

    /**
     * Takes a screenshot over [parent], taps Share in the screenshot dialog and returns the ACTION_SEND of the share
     * sheet that opens, once its image is seen to be the screenshot, watermarked, shared from the app's files.
     */
    private fun ActivityController<MainActivity>.shareScreenshot(parent: Fragment, manager: ScreenCaptureManager): Intent {
        val activity = get()
        val dialog = showScreenshot(parent, manager)
        // Drains intents started earlier, so the next one read is the one the Share tap starts.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        dialog.findViewById<View>(R.id.layout_share_externally).performClick()

        var chooser: Intent? = null
        // Polls until Share has started an activity.
        waitFor("the share sheet") {
            chooser = shadowOf(activity).nextStartedActivity
            chooser != null
        }
        // The share sheet is a chooser that wraps the actual ACTION_SEND in its EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The image goes as the stream extra of the send intent.
        val image = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The file provider's cache/images/ folder holds the watermarked copy: the screenshot with the watermark
        // strip added below it.
        assertEquals("content://com.valbeto.fileprovider/shared_images/${image.lastPathSegment}", image.toString())
        val shot = screenshot()
        // The provider's shared_images path maps to the cache folder's images directory, under the
        // same last path segment.
        val shared = BitmapFactory.decodeFile(File(activity.cacheDir, "images/${image.lastPathSegment}").path)
        // Same width as the capture.
        assertEquals(shot.width, shared.width)
        // Taller than the capture, which shows the strip was added.
        assertTrue("${shared.height} > ${shot.height}", shared.height > shot.height)
        return send
    }

    /**
     * The phone's images table (MediaStore's, which Robolectric does not provide: without a provider its inserts
     * answer a made-up uri that opens no stream, and its queries answer null): rows of inserted values, each row's
     * bytes in a file; as MediaStore does, a query answers only the ids of the rows no longer pending.
     */
    class ImagesTable : ContentProvider() {
        /**
         * The row at index i has id i + 1.
         */
        private val rows = mutableListOf<ContentValues>()

        /**
         * Nothing to set up: the provider starts with no rows.
         */
        override fun onCreate() = true

        @Synchronized
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // The values are copied, so later changes by the caller do not alter the stored row.
            rows += ContentValues(values)
            // The new id is the row count. For example, the first insert answers id 1.
            return ContentUris.withAppendedId(uri, rows.size.toLong())
        }

        @Synchronized
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
            // The id selects row id - 1. putAll merges the new values into it, such as clearing
            // IS_PENDING when the save finishes. The selection is ignored, and the count is always
            // 1.
            rows[ContentUris.parseId(uri).toInt() - 1].putAll(values)
            return 1
        }

        @Synchronized
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) =
            MatrixCursor(arrayOf(BaseColumns._ID)).apply {
                // Lists only rows whose IS_PENDING is 0. A row without that key, or with it set to
                // 1, is left out.
                rows.forEachIndexed { i, row -> if (row.getAsInteger(MediaStore.MediaColumns.IS_PENDING) == 0) addRow(arrayOf(i + 1)) }
            }

        /**
         * A row's bytes live in the image_ file named by its id, in filesDir, opened in the
         * requested mode.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(context!!.filesDir, "image_${ContentUris.parseId(uri)}"), ParcelFileDescriptor.parseMode(mode))

        /**
         * No MIME type is given for any uri.
         */
        override fun getType(uri: Uri): String? = null

        /**
         * Delete removes nothing and answers 0.
         */
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    companion object {
        /**
         * The server runs once for all tests in the class.
         */
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}

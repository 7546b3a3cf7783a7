/*
 * Builds a ScreenshotDialog whose arguments hold the URI under ARG_SCREENSHOT_PATH, the key its
 * onCreate reads back.
 */
package screenshot

import android.net.Uri
import androidx.core.os.bundleOf

const val ARG_SCREENSHOT_PATH = "screenshotPath"

object ScreenshotDialogFactory {
    fun newInstance(pathUri: Uri): ScreenshotDialog {
        return ScreenshotDialog().apply {
            arguments = bundleOf(
                ARG_SCREENSHOT_PATH to pathUri
            )
        }
    }
}

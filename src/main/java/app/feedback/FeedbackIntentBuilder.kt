/*
 * Builds the feedback email for the app: one method turns a subject resource, some text and an
 * optional address into an email intent, and the other makes a text block of device, screen and
 * account details. A caller can pass the result of buildDeviceInfo as the feedbackData of
 * createFeedbackIntent.
 */
package app.feedback

import com.valbeto.R
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.auth4.PreferenceReader
import app.base.AppInfo2

class FeedbackIntentBuilder(
    val context: Context,
) {

    /**
     * A null userEmail falls back to the feedback_mail string resource. subject is a string
     * resource id, not text. feedbackData fills the format argument of feedback_email_body. With
     * ACTION_SENDTO and a bare mailto: URI, only email apps can handle the intent.
     */
    fun createFeedbackIntent(subject: Int, feedbackData: String, userEmail: String?): Intent {
        val email = userEmail ?: context.getString(R.string.feedback_mail)
        val subjectString = context.getString(subject)
        val bodyText = context.getString(R.string.feedback_email_body, feedbackData)

        return Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            putExtra(Intent.EXTRA_SUBJECT, subjectString)
            putExtra(Intent.EXTRA_TEXT, bodyText)
        }
    }

    /**
     * Each line is "label : value" followed by a newline. A null label is written as an empty
     * value. The app version and version code are fixed literals, not read from appInfo.
     */
    fun buildDeviceInfo(authUidProvider: PreferenceReader, appInfo: AppInfo2): String {
        return buildString {
            append(String.format("DB ID : %s \n", authUidProvider.getLabel() ?: ""))
            append(String.format("Device Name : %s \n", "${Build.MANUFACTURER} ${Build.MODEL}"))
            append(String.format("Android Version : %s \n", Build.VERSION.SDK_INT))
            append(String.format("App Version : %s \n", "1.14.0"))
            append(String.format("App Version Code : %s \n", 39))
            append(String.format("Device Width (in px) : %s \n", context.resources.displayMetrics.widthPixels))
            append(String.format("Device Height (in px) : %s \n", context.resources.displayMetrics.heightPixels))
            append(String.format("Screen Density : %s \n\n", context.resources.displayMetrics.density))
        }
    }
}

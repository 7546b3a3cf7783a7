/*
 * Reads the three dialog strings from resources once, at construction, and lowercases the device
 * brand with the English locale so the result does not depend on the user's locale.
 */
package app.location.model

import com.valbeto.R
import android.content.Context
import android.os.Build
import java.util.Locale

class NotificationAutoStartStrings(context: Context) {
    val titleText = context.getString(R.string.notif_auto_start_dialog_title)
    val messageText = context.getString(R.string.notif_auto_start_dialog_desc)
    val actionText = context.getString(R.string.notif_auto_start_dialog_btn_turnon)
    val brandLowercase = Build.BRAND.lowercase(Locale.ENGLISH)
}

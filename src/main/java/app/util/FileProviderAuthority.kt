package app.util

import android.content.Context

/** Authority of the app's FileProvider (declared in the manifest as "<package>.fileprovider"). */
fun Context.fileProviderAuthority(): String = "$packageName.fileprovider"

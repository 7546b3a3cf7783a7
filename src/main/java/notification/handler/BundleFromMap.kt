/*
 * Copies a map into a Bundle of strings via toString, so 5 becomes "5"; null values are skipped,
 * which leaves their keys absent.
 */
package notification.handler

import android.os.Bundle

/**
 * The extras of a clicked SDK-rendered push as the Bundle buildNotificationInfo reads: every
 * value as its text, a null value left out.
 */
internal fun bundleFromMap(extras: Map<String, Any?>): Bundle {
    val bundle = Bundle()
    for ((key, value) in extras) {
        if (value != null) bundle.putString(key, value.toString())
    }
    return bundle
}

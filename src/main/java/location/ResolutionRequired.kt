/*
 * Wraps the location-settings resolution PendingIntent, published as a LocationError.
 */
package location

import android.app.PendingIntent

data class ResolutionRequired(
    val pendingIntent: PendingIntent,
) : LocationError()

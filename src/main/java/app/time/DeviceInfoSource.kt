/*
 * Supplies device identity for login: the app context for system ids, and an installation id that
 * is generated once and then read back from the login preferences.
 */
package app.time

import android.content.Context
import app.login3.LoginPreferences
import java.util.UUID

/**
 * Device identifiers the login flow sends: the app context (for the advertising id and the system
 * Android id) and the id of this installation, kept in the login preferences.
 */
class DeviceInfoSource(
    private val appContext: Context,
    private val loginSharedPreferences: LoginPreferences,
) {
    val context: Context
        get() = appContext

    /**
     * The id of this installation: created once, on first use, and kept afterwards.
     */
    fun getDeviceInfo(): String {
        // A stored id is returned first, so every call after the first gets the same value.
        loginSharedPreferences.localUuid?.let { return it }
        val uuid = UUID.randomUUID().toString()
        loginSharedPreferences.localUuid = uuid
        return uuid
    }
}

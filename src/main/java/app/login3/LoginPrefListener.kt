/*
 * Forwards changes in the login preference store into a coroutine channel. When the key that
 * matches the mode changes, it reads the current value from the local data source and sends it
 * with trySend, so the callback never suspends.
 */
package app.login3

import app.prefs.listeners.SharedPrefListener
import com.valbeto.libraries.core.login.LoginLocalDataSource
import com.valbeto.libraries.core.login.User
import kotlinx.coroutines.channels.ProducerScope

class LoginPrefListener(
    private val flow: ProducerScope<Any?>,
    private val localSource: LoginLocalDataSource,
    // 0 forwards the login status, any other value forwards the stored user
    private val mode: Int
) : SharedPrefListener {

    override fun onSharedPrefChanged(prefKey: String) {
        when (mode) {
            0 -> {
                // Changes to any other key are ignored in this mode.
                if (prefKey == "logged_in") {
                    // trySend reports a failure instead of throwing when the channel is closed or
                    // full.
                    flow.trySend(localSource.preferences.get().isLoggedIn)
                }
            }
            else -> {
                if (prefKey == "user_data") {
                    // A missing stored string sends null; otherwise the JSON is decoded into a
                    // User.
                    val user = localSource.preferences.get().userData?.let {
                        localSource.json.decodeFromString(User.serializer(), it)
                    }
                    flow.trySend(user)
                }
            }
        }
    }

}

/*
 * Feeds a producer with the stored User. It sends the decoded current value, then registers a
 * mode-1 listener so later user_data changes are sent too, and suspends until the channel closes.
 */
package app.login3

import com.valbeto.libraries.core.login.LoginLocalDataSource
import com.valbeto.libraries.core.login.User
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun syncUserData(
    flow: ProducerScope<Any?>,
    dataSource: LoginLocalDataSource,
    userDataSource: LoginLocalDataSource
) {
    val user = userDataSource.preferences.get().userData?.let {
        userDataSource.json.decodeFromString(User.serializer(), it)
    }
    flow.send(user)
    val showBannerEmitter = LoginPrefListener(
        flow = flow,
        localSource = userDataSource,
        mode = 1
    )
    // The listener is registered on dataSource's preferences but reads values from userDataSource.
    dataSource.preferences.get()
        .observeChanges(showBannerEmitter)
    flow.awaitClose { dataSource.dispose(showBannerEmitter) }
}

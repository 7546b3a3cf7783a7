/*
 * Checks that LoginStatusUseCase and ObserveLoginUseCase both report the isLoggedIn value held in
 * LoginPreferences. The value is read through LoginLocalDataSource and LoginRepository, with the
 * preferences object handed over inside a dagger Lazy, so both use cases read the same stored
 * flag.
 */
package app.login3

import android.app.Application
import app.result.Success
import com.valbeto.libraries.core.login.LoginLocalDataSource
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The login state the screens read comes from the stored login preferences. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginStatusTest {

    private val preferences = LoginPreferences(RuntimeEnvironment.getApplication())
    private val repository = LoginRepository(LoginLocalDataSource(Lazy { preferences }))

    @Test
    fun loggedInUserIsReportedLoggedIn() = runBlocking {
        preferences.isLoggedIn = true
        // The one-shot use case returns a Result that must be a Success, and its value is
        // compared. The observing use case returns a flow, and only its first value is taken.
        assertEquals(true, (LoginStatusUseCase(repository, Dispatchers.Unconfined)(Unit) as Success).value)
        assertEquals(true, ObserveLoginUseCase(repository, Dispatchers.Unconfined)(Unit).first())
    }

    @Test
    fun userWhoNeverLoggedInIsLoggedOut() = runBlocking {
        // Nothing is written in this test, so both use cases must report false when no login flag
        // is stored.
        assertEquals(false, (LoginStatusUseCase(repository, Dispatchers.Unconfined)(Unit) as Success).value)
        assertEquals(false, ObserveLoginUseCase(repository, Dispatchers.Unconfined)(Unit).first())
    }
}

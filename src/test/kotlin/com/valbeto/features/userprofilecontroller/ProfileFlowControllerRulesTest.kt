/*
 * Tests UserProfileFlowControllerViewModel directly under a plain Application. Its login check is
 * built from a LoginLocalDataSource lambda, so each test chooses what the store returns or throws.
 * The use case runs on Dispatchers.Unconfined, so the check runs inline and a single main looper
 * idle is enough to read the outcome. firstState observes uiState and unwraps the first event.
 * ready is collected into a list so both of its values are seen in order.
 */
package com.valbeto.features.userprofilecontroller

import android.app.Application
import android.os.Looper
import app.base.Event
import app.login3.LoginPreferences
import app.login3.LoginRepository
import app.login3.LoginStatusUseCase
import app.ui.clicks.UserProfileFlowControllerTelemetry
import app.ui.clicks.UserProfileFlowControllerUiState
import app.ui.clicks.UserProfileFlowControllerViewModel
import com.valbeto.libraries.core.login.LoginLocalDataSource
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The profile controller's rules: only a stored "logged in" sends the user to the profile;
 * a login check that fails counts as signed out; the controller is ready (close shown) only after
 * 5 s, whatever the check does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileFlowControllerRulesTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun viewModel(source: LoginLocalDataSource) =
        UserProfileFlowControllerViewModel(
            LoginStatusUseCase(LoginRepository(source), Dispatchers.Unconfined),
            UserProfileFlowControllerTelemetry(),
        )

    private fun firstState(vm: UserProfileFlowControllerViewModel): UserProfileFlowControllerUiState? {
        var state: Event<UserProfileFlowControllerUiState>? = null
        vm.uiState.observeForever { state = it }
        shadowOf(Looper.getMainLooper()).idle()
        // getContentIfNotHandled unwraps the event's state; the result is null when no state
        // arrived.
        return state?.getContentIfNotHandled()
    }

    @Test
    fun `only a stored login leads to the profile`() {
        val prefs = LoginPreferences(app)
        prefs.isLoggedIn = true
        assertTrue(firstState(viewModel(LoginLocalDataSource { prefs })) is UserProfileFlowControllerUiState.ShowUserProfileScreen)

        prefs.isLoggedIn = false
        assertEquals(UserProfileFlowControllerUiState.ShowLoginFlowScreen, firstState(viewModel(LoginLocalDataSource { prefs })))
    }

    @Test
    fun `a failing login check counts as signed out`() {
        // Throws on every read, so the check cannot tell whether anyone is logged in.
        val broken = LoginLocalDataSource { throw IllegalStateException("login store unreadable") }

        assertEquals(UserProfileFlowControllerUiState.ShowLoginFlowScreen, firstState(viewModel(broken)))
    }

    @Test
    fun `the controller is ready only after five seconds`() {
        val prefs = LoginPreferences(app)
        val vm = viewModel(LoginLocalDataSource { prefs })
        val ready = mutableListOf<Boolean>()
        vm.ready.observeForever { ready += it }

        // 4999 ms of looper time gives only the initial false. One more millisecond reaches
        // exactly 5 s and adds true, which pins the delay to the millisecond.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4_999))
        assertEquals(listOf(false), ready)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(listOf(false, true), ready)
    }
}

/*
 * Logs the user out by clearing three login preference values and then queueing a user config
 * update through WorkManager.
 */
package app.profile

import android.app.Application
import android.content.Context
import androidx.work.WorkManager
import app.login3.LoginPreferences
import com.valbeto.libraries.core.userConfig.work.UpdateUserConfigWorker

/**
 * The profile's logout (the role of the R8-merged TaggedTask kind 10, whose LogoutUseCase is in no
 * file): forgets the signed-in user (login flag, number, user data) and schedules the user config
 * update, as that kind does after its use case.
 */
class ProfileLogoutTask(private val context: Context) {

    fun logout() {
        // The preferences are built on the application context; the cast throws ClassCastException
        // if that context is not an Application.
        val preferences = LoginPreferences(context.applicationContext as Application)
        preferences.isLoggedIn = false
        preferences.msisdn = null
        preferences.userData = null
        // Runs last, after the login state is cleared; WorkManager runs the update later, not
        // inside logout().
        UpdateUserConfigWorker.enqueue(WorkManager.getInstance(context))
    }
}

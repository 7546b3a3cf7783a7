/*
 * Wraps a lazily created LoginPreferences store: reads the msisdn and logged-in flag, and saves or
 * loads a User as JSON text in userData. Each method calls get() on the Lazy, so the store is
 * built only on first use.
 */
package com.valbeto.libraries.core.login

import app.login3.LoginPreferences
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import dagger.Lazy
import app.prefs.listeners.SharedPrefListener
import app.login3.LoginState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LoginLocalDataSource(
    private val loginSharedPreferences: Lazy<LoginPreferences>
) {

    /**
     * Unknown keys are skipped, so stored JSON with extra fields still decodes into User.
     */
    val json = Json {
        ignoreUnknownKeys = true
    }

    /** The login preferences, as the login use cases of app.login3 read them. */
    val preferences: Lazy<LoginPreferences> get() = loginSharedPreferences

    /** Unregisters a listener added with preferences.get().observeChanges(listener). */
    fun dispose(listener: SharedPrefListener) {
        loginSharedPreferences.get().removeListener(listener)
    }

    fun getStoredString(): String? {
        return loginSharedPreferences.get().msisdn
    }

    fun isLoggedIn(): Boolean? {
        return loginSharedPreferences.get().isLoggedIn
    }

    fun saveUser(user: User?) {
        // A null user writes null, which clears the stored user data.
        val jsonString = user?.let { json.encodeToString(it) }
        loginSharedPreferences.get().userData = jsonString
    }

    fun getUser(): User? {
        return loginSharedPreferences.get().userData?.let {
            // Malformed stored text makes decodeFromString throw rather than return null.
            json.decodeFromString<User>(it)
        }
    }

    /**
     * A null flag counts as logged out.
     */
    fun isUserLoggedIn(): Boolean = isLoggedIn() == true

    /** The login state stored now. */
    fun observeLoginState(): Flow<LoginState> = flow {
        // Emits one value per collection and then completes, so later preference changes are not
        // seen.
        emit(if (isUserLoggedIn()) LoginState.LOGGED_IN else LoginState.LOGGED_OUT)
    }
}

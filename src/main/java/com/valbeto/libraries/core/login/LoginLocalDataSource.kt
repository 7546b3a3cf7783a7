package com.valbeto.libraries.core.login

import app.login3.LoginPreferences
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import dagger.Lazy

class LoginLocalDataSource(
    private val loginSharedPreferences: Lazy<LoginPreferences>
) {

    /**
     * Lets stored JSON that carries keys User lacks decode instead of throwing.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }

    fun getStoredString(): String? {
        return loginSharedPreferences.get().msisdn
    }

    fun isLoggedIn(): Boolean? {
        return loginSharedPreferences.get().isLoggedIn
    }

    fun saveUser(user: User?) {
        // A null user stores null, clearing any previously saved user.
        val jsonString = user?.let { json.encodeToString(it) }
        loginSharedPreferences.get().userData = jsonString
    }

    fun getUser(): User? {
        return loginSharedPreferences.get().userData?.let {
            // Malformed stored JSON makes this throw rather than return null.
            json.decodeFromString<User>(it)
        }
    }
}

/*
 * Holds the login local data source and hands it to use cases.
 */
package app.login3

import com.valbeto.libraries.core.login.LoginLocalDataSource

class LoginRepository(
    val loginLocalDataSource: LoginLocalDataSource
) {
    fun getLocalDataSource(): LoginLocalDataSource = loginLocalDataSource
}

package module

import android.content.Context
import app.di.factory3.LoginScreenInfo

/**
 * Module of the login screens' graph: the application context and the screen's login info (where
 * the login was started from), which its telemetry reports.
 */
class LoginModule(val context: Context, val loginScreenInfo: LoginScreenInfo)

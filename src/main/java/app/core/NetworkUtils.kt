package app.core

import android.content.Context

/** The application context network checks read the connectivity service from. */
class NetworkUtils(val context: Context)

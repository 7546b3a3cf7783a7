package network

import android.content.Context

/**
 * Module of the network graph; holds the application context that the network bindings are
 * built with.
 */
class NetworkModule(val context: Context)

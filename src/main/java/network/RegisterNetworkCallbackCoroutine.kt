/*
 * Registers a NetworkStateCallback feeding this producer and keeps it registered until collection
 * stops.
 */
package network

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

suspend fun ProducerScope<Boolean>.registerNetworkCallback(connectivityHolder: ConnectivityHolder) {
    val callback = NetworkStateCallback(this)
    val manager = connectivityHolder.connectivityManager
    // From API N the default network is tracked; older versions listen to any network with
    // internet and validated capabilities.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        manager.registerDefaultNetworkCallback(callback)
    } else {
        manager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                .build(), callback
        )
    }
    // Suspends until the channel closes, then unregisters the callback so it does not outlive the
    // collector.
    awaitClose {
        manager.unregisterNetworkCallback(callback)
    }
}

/*
 * Bridges platform network callbacks into a boolean producer channel: capability changes send
 * whether the network is usable, while loss or unavailability send false.
 */
package network

import kotlinx.coroutines.channels.ProducerScope
import logging.LoggerHolder
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class NetworkStateCallback(val listener: ProducerScope<Boolean>) :
    ConnectivityManager.NetworkCallback() {

    /**
     * Availability sends nothing here; only capability changes report usability.
     */
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        val hasInternetCapability = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val isInternetValidated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Both flags are required, so a network with internet capability that is not yet validated
        // reports false.
        val isNetworkUsable = hasInternetCapability && isInternetValidated
        val logger = LoggerHolder.logger
        if (LoggerHolder.trees.size > 0) {
            logger.log(
                3,
                null,
                "NFR :: connectivityManager: isNetworkUsable " + isNetworkUsable + " isInternetValidated " + isInternetValidated + " hasInternetCapability " + hasInternetCapability
            )
        }
        // trySend does not suspend the callback; if the channel is closed or full the ignored
        // result means the value is dropped.
        listener.trySend(isNetworkUsable)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        listener.trySend(false)
    }

    override fun onUnavailable() {
        super.onUnavailable()
        listener.trySend(false)
    }
}

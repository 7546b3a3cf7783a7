/*
 * Reads the active network's capabilities from ConnectivityManager and maps them to a type label
 * and a downstream bandwidth figure.
 */
package bravizo

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.fragment.app.Fragment

/**
 * The current network's type ("wifi", "cellular", "other" or "none") and its downstream speed in
 * kbps (0 when unknown), which an e-paper page uses to warn about a slow network.
 */
fun Fragment.getConnectionType(): Pair<String, Long?> {
    val manager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network, or no capabilities for it, the function returns ("none", 0) at once.
    val capabilities = manager.activeNetwork?.let { manager.getNetworkCapabilities(it) }
        ?: return "none" to 0L
    val type = when {
        // Wi-Fi is checked first, so a network that reports both Wi-Fi and cellular transports is
        // labelled wifi.
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
        else -> "other"
    }
    // The Int kbps value is widened to Long; the Long in the returned pair is never null on this
    // path.
    return type to capabilities.linkDownstreamBandwidthKbps.toLong()
}

/*
 * Publishes whether the device is online as a LiveData Boolean. When the LiveData gets its first
 * active observer, onActive posts the current state and registers a network callback that posts
 * true on availability and false on loss. When it has no active observers left, onInactive
 * unregisters that callback. The two methods share the callback field, so each unregister pairs
 * with the callback created by the preceding activation.
 */
package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData

internal class ConnectivityLiveData(context: Context) : LiveData<Boolean>() {

  private val connectivityManager =
      context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  /**
   * lateinit, and assigned in onActive before onInactive can read it; each activation builds a
   * fresh callback.
   */
  private lateinit var connectivityManagerCallback: ConnectivityManager.NetworkCallback

  override fun onActive() {
    super.onActive()
    // A null active network info counts as offline, so observers always receive an initial value.
    val isOnline = connectivityManager.activeNetworkInfo?.isConnected == true
    postValue(isOnline)

    // API 24+ follows the default network; older versions listen to any network offering cellular
    // or Wi-Fi transport.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      connectivityManagerCallback =
          createNetworkCallback()
      connectivityManager.registerDefaultNetworkCallback(connectivityManagerCallback)
    } else {
      connectivityManagerCallback =
          createNetworkCallback()
      connectivityManager.registerNetworkCallback(
          NetworkRequest.Builder()
              .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
              .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
              .build(),
          connectivityManagerCallback,
      )
    }
  }

  override fun onInactive() {
    super.onInactive()
    connectivityManager.unregisterNetworkCallback(connectivityManagerCallback)
  }

  // Publishes connectivity changes to the observers.
  private fun createNetworkCallback() =
      object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
          postValue(true)
        }

        override fun onLost(network: Network) {
          postValue(false)
        }
      }
}

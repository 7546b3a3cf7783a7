package network

import android.content.Context
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class ConnectivityHolder(context: Context) {

    /**
     * The non-null assertion throws at construction if the system returns no ConnectivityManager.
     */
    val connectivityManager =
        ContextCompat.getSystemService(context, ConnectivityManager::class.java)!!

    /** Whether the network is usable, reported for as long as the flow is collected. */
    operator fun invoke(): Flow<Boolean> = callbackFlow { registerNetworkCallback(this@ConnectivityHolder) }

}

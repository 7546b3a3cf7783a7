package network

import android.content.Context
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat

class ConnectivityHolder(context: Context) {

    /**
     * The non-null assertion throws at construction if the system returns no ConnectivityManager.
     */
    val connectivityManager =
        ContextCompat.getSystemService(context, ConnectivityManager::class.java)!!

}

package download

import android.content.Context
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration

/**
 * The app's download service over the Fetch2 client (one per process, see FileDownloaderFactory).
 * Only what the epaper cleanup uses so far: [provider] gives the holder of the Fetch client.
 */
class DownloadService(context: Context) {
    private val fetchProvider = FetchProvider(context.applicationContext)

    fun provider(): FetchProvider = fetchProvider

    /** Holds the Fetch client, created on its first use. */
    class FetchProvider(private val context: Context) {
        val client: Fetch by lazy { Fetch.getInstance(FetchConfiguration.Builder(context).build()) }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: DownloadService? = null
    }
}

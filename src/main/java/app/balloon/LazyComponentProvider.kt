/*
 * Every invoke builds a new object chosen by kind: 0 gives a CoroutineUtils channel, 1 gives a
 * CoroutineScope on Dispatchers.Main, and any other kind gives a main-looper Handler.
 */
package app.balloon

import android.os.Handler
import android.os.Looper
import app.util.CoroutineUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class LazyComponentProvider(val kind: Int) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> CoroutineUtils.createChannel(0, 0, 7)
            1 -> CoroutineScope(Dispatchers.Main)
            else -> Handler(Looper.getMainLooper())
        }

    /**
     * The three providers are shared, but each call to one still returns a fresh object.
     */
    companion object {
        val channelProvider: () -> Any = LazyComponentProvider(0)
        val scopeProvider: () -> Any = LazyComponentProvider(1)
        val handlerProvider: () -> Any = LazyComponentProvider(2)
    }
}

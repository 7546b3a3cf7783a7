/*
 * Builds asynchronous Handlers for a Looper and keeps one for the main looper. The API 28
 * createAsync factory is tried first; older releases try the hidden three-argument constructor,
 * then fall back to a plain Handler.
 */
package analytics.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
private var choreographer: Choreographer? = null

/**
 * Null if building the handler throws, because runCatching swallows the failure.
 */
private val mainThreadHandler: CoroutineContextType? = runCatching {
    CoroutineContextType(Looper.getMainLooper().createHandler(), isRenderLoop = false)
}.getOrNull()

fun Looper.createHandler(): Handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Handler::class.java.getDeclaredMethod(
    "createAsync", Looper::class.java
).invoke(null, this) as Handler
else try {
    Handler::class.java.getDeclaredConstructor(
        Looper::class.java, // looper
        Handler.Callback::class.java, // callback
        Boolean::class.javaPrimitiveType // async
    )
} catch (e: NoSuchMethodException) {
    null
}?.newInstance(this, null, true) ?: Handler(this)

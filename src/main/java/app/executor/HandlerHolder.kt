/*
 * The lazy delegate is synchronized by default, so concurrent first calls still share one Handler.
 */
package app.executor

import android.os.Handler
import android.os.Looper

/**
 * The one main-looper Handler that MainExecutor mode 0 posts to, made on first use.
 */
object HandlerHolder {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun getHandler(): Handler = mainHandler
}

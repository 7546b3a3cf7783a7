/*
 * Casts whatever the injected provider yields to Context, so that provider must give a Context or
 * get throws; any id other than 11 throws AssertionError with the id.
 */
package injection

import android.content.Context
import dagger.internal.Provider
import mediapreview.MediaPreviewViewModel2

/**
 * Provider of the image preview's view model (id 11: MediaPreviewViewModel2 built with the
 * application context that [dependencies] gives). A new view model on every get(); the
 * ViewModelProvider keeps the one per screen.
 */
class MediaPreviewViewModelProvider(private val dependencies: javax.inject.Provider<*>, private val id: Int) : Provider<Any> {
    override fun get(): Any = when (id) {
        11 -> MediaPreviewViewModel2(dependencies.get() as Context)
        else -> throw AssertionError(id)
    }
}

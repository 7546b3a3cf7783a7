/*
 * Acts as a Provider that yields either a held context or a core component binding chosen by id.
 */
package app.context

import android.content.Context
import app.di11.CoreComponent
import app.di13.SwitchingProvider
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Either the module that holds the application context, or (built from the core component and
 * an id) the provider of the core binding with that id.
 */
class ContextModule : Provider<Any> {

    /**
     * Exactly one of appContext and binding is set, depending on the constructor used.
     */
    private val appContext: Context?
    private val binding: SwitchingProvider?

    constructor(context: Context) {
        appContext = context
        binding = null
    }

    /** The application's module: its context, and the dispatcher the app-wide bindings run on. */
    constructor(context: Context, @Suppress("UNUSED_PARAMETER") dispatcher: CoroutineDispatcher) : this(context)

    constructor(component: CoreComponent, id: Int) {
        appContext = null
        binding = SwitchingProvider(component, id)
    }

    val context: Context
        get() = appContext ?: error("ContextModule built from a component holds no context")

    /**
     * With a binding, its value is returned; a null value falls back to context, which throws for
     * a module built from a component.
     */
    override fun get(): Any = binding?.get() ?: context
}

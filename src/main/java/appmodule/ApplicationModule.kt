/*
 * The extra modules are kept as given, nulls included, in the array that the vararg creates.
 */
package appmodule

import android.app.Application
import android.content.Context

/**
 * Module of the application graph: holds the Application that the app-wide bindings are built
 * with, and the modules the application hands along with it.
 */
class ApplicationModule(
    val application: Application,
    vararg val modules: Any?,
) {
    /**
     * Returns the Application itself, so this context lives as long as the app.
     */
    val context: Context
        get() = application
}

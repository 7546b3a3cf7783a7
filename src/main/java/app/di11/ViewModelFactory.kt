/*
 * ViewModel factory backed by a map from class to provider. create tries the exact class first,
 * then falls back to the first entry whose key is a subclass of the requested class.
 */
package app.di11

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(
    val creators: Map<Class<*>, @JvmSuppressWildcards javax.inject.Provider<*>>,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // If several keys are subclasses, the map's iteration order decides which provider is
        // used.
        val function = creators[modelClass] ?: creators.entries.firstOrNull { (key, _) -> modelClass.isAssignableFrom(key) }?.value
        if (function != null) {
            return try {
                @Suppress("UNCHECKED_CAST")
                function.get() as T
            } catch (e: Exception) {
                // Failures from the provider are rethrown wrapped in RuntimeException.
                throw RuntimeException(e)
            }
        }
        throw IllegalArgumentException("unknown model class $modelClass")
    }
}

/*
 * Builds one of three objects on each get call: a DeviceIdProvider, the key-value DAO from a
 * WebDatabase, or an AuthProfileStore. delegate and dependency are untyped and are cast
 * differently in each branch, so each id works only with its matching holder types and throws
 * ClassCastException otherwise.
 */
package app.webbridge2

import app.auth.profile.AuthProfileStore
import app.auth5.AuthServiceHolder
import app.usersync.api.ModuleFactory
import com.valbeto.libraries.webbridge.data.datasource.local.database.WebDatabase
import device.identity.DeviceIdProvider
import device.identity.ProviderFactory
import storage.prefs.PreferencesHolder

class SwitchingProvider(
    private val delegate: Any?,
    private val dependency: dagger.internal.Provider<*>,
    private val providerId: Int
) : dagger.internal.Factory<Any?> {

    // providerId selects which dependency is built
    override fun get(): Any? {
        // Any id other than 0 or 1 falls through to AuthProfileStore.
        return when (providerId) {
            0 -> DeviceIdProvider(
                (delegate as ContextHolder).context,
                dependency.get() as kotlinx.coroutines.CoroutineDispatcher,
            )

            1 -> {
                val database = (dependency as WebDatabaseProvider).get() as WebDatabase
                val keyValueDao = database.keyValueDao()
                // Throws if the database returns a null DAO, instead of handing null to the code
                // that asked for it.
                dagger.internal.Preconditions.checkNotNullFromProvides(keyValueDao)
                keyValueDao
            }

            else -> AuthProfileStore(
                (delegate as ProviderFactory).get() as PreferencesHolder,
                (dependency as ModuleFactory).get() as AuthServiceHolder,
            )
        }
    }
}

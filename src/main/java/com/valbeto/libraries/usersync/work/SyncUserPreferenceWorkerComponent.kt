/*
 * Implemented by DaggerSyncUserPreferenceWorkerComponent, whose inject sets the worker's use case
 * field.
 */
package com.valbeto.libraries.usersync.work

/** The graph of UserPreferenceSyncWorker: it injects the city-order sync use case. */
interface SyncUserPreferenceWorkerComponent {
    fun inject(worker: UserPreferenceSyncWorker)
}

/*
 * Holds the UserSyncApi; ModuleFactory builds it for id 0.
 */
package app.usersync.api

class SyncClient(val syncApi: UserSyncApi)

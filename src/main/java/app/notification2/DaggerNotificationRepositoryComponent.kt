/*
 * Fills NotificationRepository's three data-source fields from the core component: a remote
 * datasource over a Retrofit-created API, a token store that gets onboarding preferences through a
 * Lazy, and the user account preferences. Factory.create casts the given CoreComponent to
 * DependencyGraph, so any other implementation throws a ClassCastException.
 */
package app.notification2

import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.notification3.NotificationTokenStore
import dagger.Lazy
import remote.NotificationRemoteApi
import remote.RemoteDatasource

/** Injects NotificationRepository's data sources from the core component. */
class DaggerNotificationRepositoryComponent private constructor(private val coreComponent: DependencyGraph) {

    fun inject(repository: NotificationRepository) {
        repository.remoteDatasource = RemoteDatasource(coreComponent.retrofit().create(NotificationRemoteApi::class.java))
        // This Lazy's lambda runs when get is called, not here, so onboardingPreferences is looked
        // up on each get.
        repository.prefDatasource = NotificationTokenStore(Lazy { coreComponent.onboardingPreferences() })
        repository.appPreferencesDatasource = coreComponent.userAccountPrefs()
    }

    class Factory internal constructor() {
        fun create(coreComponent: CoreComponent) = DaggerNotificationRepositoryComponent(coreComponent as DependencyGraph)
    }

    companion object {
        @JvmStatic
        fun factory() = Factory()
    }
}

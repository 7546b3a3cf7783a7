/*
 * Builds a LocationSelectionRepository from two sources: the application's core graph and a new
 * database component. The core graph supplies the location and onboarding preferences and the
 * Retrofit instance for the remote API. The database component supplies the DAOs that both the
 * local data source and LocationRepository read.
 */
package com.valbeto.features.locationselection.ui

import android.app.Application
import android.content.Context
import app.dbcomponent.DatabaseComponentImpl
import app.di11.DependencyGraph
import app.location.data.LocationRepository
import app.network.OnboardingRepository
import app.pelnovio.MiraRixPrefs
import articles.ArticleFetcher
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.core.video.data.source.local.MiraRixPrefsStore
import kotlinx.coroutines.Dispatchers
import location.data.LocationSelectionRepository
import locationlocal.LocationSelectionLocalDataSource
import locationremote.LocationSelectionApi
import locationremote.LocationSelectionRemoteDataSource
import network.NetworkModule

/**
 * The location screens' repository over the app's databases and core graph, built by hand as each of those
 * screens builds its graph (their Dagger graph is R8-merged). The application must be a BaseApplication.
 */
fun locationSelectionRepository(applicationContext: Context): LocationSelectionRepository {
    // The cast to DependencyGraph exposes the preference and Retrofit accessors used below.
    val coreComponent = (applicationContext as BaseApplication).coreComponent() as DependencyGraph
    // Both the local data source and LocationRepository take their DAOs from this one database
    // component.
    val database = DatabaseComponentImpl(NetworkModule(applicationContext), ArticleFetcher(13))
    // One lazy handle serves both the local data source and LocationRepository. The core graph is
    // asked for the location preferences only when one of them calls get.
    val locationPreferences = dagger.Lazy { coreComponent.locationPreferences() }
    return LocationSelectionRepository(
        LocationSelectionLocalDataSource(database.rajyaDataDao(), database.cityDataDao(), database.rajyaCityOrderDao(), locationPreferences),
        OnboardingRepository({ coreComponent.onboardingPreferences() }, Dispatchers.IO),
        LocationSelectionRemoteDataSource(coreComponent.retrofit().create(LocationSelectionApi::class.java)),
        LocationRepository(database.cityDataDao(), database.rajyaCityOrderDao(), database.rajyaDataDao(), locationPreferences),
        MiraRixPrefsStore { MiraRixPrefs(applicationContext as Application) },
    )
}

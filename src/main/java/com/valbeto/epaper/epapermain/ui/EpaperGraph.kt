/*
 * Holds the objects the e-paper screens build on, each created lazily on first read and then kept
 * for the life of this instance. ftueManager is read both directly and while building dataSources,
 * so both see one instance. The core graph's Retrofit client creates both the e-paper API and the
 * city API. Each component makes its own EpaperGraph, so these objects are shared within one
 * screen's graph but not across screens.
 */
package com.valbeto.epaper.epapermain.ui

import com.valbeto.ui.transientSubscriptionStatusRepository
import android.app.Application
import android.content.Context
import app.repository.DataSources
import app.dbcomponent.DatabaseComponentImpl
import app.di11.DependencyGraph
import app.epaper4.EpaperPreferencesHolder
import app.location.data.LocationRepository
import app.prefs.listeners.SharedPrefFiles
import articles.ArticleFetcher
import belvevan.BelveVanRepository
import cityremote.BelveVanApi
import cityremote.BelveVanRemoteDataSource
import com.valbeto.epaper.commons.epaperdb.EpaperDatabase
import epaper.api.holder.EpaperApi
import epaper.api.holder.EpaperApiHolder
import ftue.FtueManager
import ftue.FtueSharedPreferences
import kotlinx.coroutines.Dispatchers
import network.NetworkModule
import subscription.mapper.SubscriptionStatusRepository

/**
 * What the e-paper screens' graphs (DaggerEpaperMainComponent, DaggerEpaperComponent) share: the
 * e-paper data sources (the e-paper API and the city editions over the epaper database, the
 * first-use hints, the selected cities of the app database) and the subscription status, whose
 * billing service answers through its stand-in.
 */
internal class EpaperGraph(context: Context, val graph: DependencyGraph) {
    val appContext: Context = context.applicationContext

    val ftueManager: FtueManager by lazy {
        FtueManager(FtueSharedPreferences(appContext), graph.ftueSessionProps(), Dispatchers.IO)
    }

    val dataSources: DataSources by lazy {
        // This database component serves only to supply the city and rajya DAOs for the location
        // repository below.
        val database = DatabaseComponentImpl(NetworkModule(appContext), ArticleFetcher(13))
        val retrofit = graph.retrofit()
        DataSources(
            EpaperPreferencesHolder { appContext.getSharedPreferences(SharedPrefFiles.EPAPER.fileName, Context.MODE_PRIVATE) },
            EpaperApiHolder(retrofit.create(EpaperApi::class.java)),
            ftueManager,
            BelveVanRepository(EpaperDatabase.Companion.getDatabase(appContext).epaperDao),
            BelveVanRemoteDataSource(retrofit.create(BelveVanApi::class.java)),
            LocationRepository(database.cityDataDao(), database.rajyaCityOrderDao(), database.rajyaDataDao()) { graph.locationPreferences() },
        )
    }

    val subscriptionStatusRepository: SubscriptionStatusRepository by lazy {
        // Built from the application context and the core graph, once per EpaperGraph.
        transientSubscriptionStatusRepository(appContext, graph)
    }
}

/*
 * Builds the view model factory for the in-app web screens from the application context and the
 * core graph. Each viewModelFactory call creates its own database component, news-read repository
 * and bridge data source; every WebViewModel the factory then builds shares those instances. Use
 * cases run on the Default dispatcher; only the device id source gets IO.
 */
package com.valbeto.library.web.ui

import ads.AdParamsHolder
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.analytics.WebUISupportTelemetry
import app.analytics.WebViewModel
import app.article.ArticleFontSizeUseCase
import app.article.CacheExpiryUseCase
import app.article.StoryReadUseCase
import app.auth4.DaoFactoryHolder
import app.core.ValueEncoder
import app.dbcomponent.DatabaseComponentImpl
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.repository.BaseBridgeRepository
import app.theme.ThemePrefsHolder
import app.userconfig6.WebLocalDataSource
import articles.ArticleFetcher
import com.valbeto.libraries.core.login.LoginLocalDataSource
import com.valbeto.libraries.newscommonmodels.feed.data.datasource.local.NewsReadLocalDataSource
import com.valbeto.libraries.webbridge.data.datasource.local.database.WebDatabase
import device.identity.DeviceIdProvider
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import network.NetworkModule
import newsread.NewsReadRepository
import tracking.events.DispatcherBinder
import tracking.events.DispatcherRouter

/**
 * The in-app web pages' graph over the core component (written by hand from WebViewModel's
 * constructor; the bridge's sources as DaggerNewsDetailFeatureComponent builds them): the page's
 * refresh and story-read use cases, the bridge's tracking use cases, the article font size, the
 * bridge repository (the web key-value store, the session, device, login, ad and user config
 * sources, the stored cities, states and categories) and one view model factory for WebViewModel.
 */
internal class DaggerWebComponent(private val context: Context, private val graph: DependencyGraph) {

    fun viewModelFactory(): ViewModelProvider.Factory {
        val default = Dispatchers.Default
        val databases = DatabaseComponentImpl(NetworkModule(context), ArticleFetcher(13))
        // One repository backs both the story-read and the font size use cases.
        val newsRead = NewsReadRepository(
            ThemePrefsHolder { graph.themePreferences() },
            NewsReadLocalDataSource(databases.database().daoFactory()),
        )
        // The auth token and ad session providers are cast to DaoFactoryHolder and AdParamsHolder.
        // A provider returning another type throws ClassCastException here, when the factory is
        // made.
        val bridge = WebLocalDataSource(
            WebDatabase.Companion.getInstance(context).keyValueDao(), graph.authUidProvider(),
            graph.authTokenProvider.get() as DaoFactoryHolder, graph.iApp(), DeviceIdProvider(context, Dispatchers.IO),
            LoginLocalDataSource { graph.loginPreferences() }, default, ValueEncoder(),
            graph.adsAppSessionPropsProvider.get() as AdParamsHolder, graph.provideUserConfigRepository(),
            databases.cityDataDao(), databases.rajyaDataDao(), databases.categoryPreferenceDao(),
        )
        // A Provider rather than an instance, so each get() constructs a new WebViewModel with
        // fresh use cases over the same repository and bridge.
        val web = Provider {
            WebViewModel(
                CacheExpiryUseCase(default), StoryReadUseCase(newsRead, default), DispatcherRouter(default),
                DispatcherBinder(default), ArticleFontSizeUseCase(newsRead, default), BaseBridgeRepository(bridge),
                WebUISupportTelemetry(),
            )
        }
        // Keyed by class: WebViewModel is the only view model registered here.
        return ViewModelFactory(mapOf(WebViewModel::class.java to web))
    }
}

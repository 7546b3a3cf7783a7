/*
 * Wires the theme settings screens. AppThemeComponentBuilder collects three inputs, and build()
 * rejects any missing one before it constructs AppThemeComponent. The component's init builds the
 * whole chain once. The stored theme preferences feed one memoized ThemeHolder. Four
 * DelegatingFactory instances turn that holder and the IO dispatcher into the get and set use
 * cases, and two view model providers pull the use cases they need. Both view models go into a
 * class-keyed map behind viewModelFactoryProvider.
 */
package com.valbeto.features.apptheme.di

import androidx.lifecycle.ViewModelProvider
import app.darkmode.DarkModeViewModel
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.di14.DelegatingFactory
import app.di14.GetThemeIdUseCase
import app.di14.GetThemeModeUseCase
import app.di14.SetThemeIdUseCase
import app.di14.SetThemeModeUseCase
import app.di15.ScreenModule
import app.di3.ConfigProvider
import app.fontsize.FontSizeViewModel
import app.telemetry.DarkModeTelemetry
import app.telemetry.ThemeTelemetry
import app.theme2.ThemePreferences
import app.theme4.AppThemeLocalDataSource
import app.theme5.ThemeHolder
import articles.ArticleFetcher
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import di.MapProviderFactory

/**
 * Builder of the graph of the theme settings screens (dark mode sheet, font size page and sheet):
 * the core graph, the coroutines module and the module of the screen the settings were opened
 * from are all required.
 */
class AppThemeComponentBuilder {
    var coreComponent: CoreComponent? = null
    var featureModule: ArticleFetcher? = null
    var analyticsModule: ScreenModule? = null

    fun build(): AppThemeComponent {
        // All three fields are required; any unset one throws IllegalStateException before
        // anything is built.
        Preconditions.checkBuilderRequirement(coreComponent, CoreComponent::class.java)
        Preconditions.checkBuilderRequirement(featureModule, ArticleFetcher::class.java)
        Preconditions.checkBuilderRequirement(analyticsModule, ScreenModule::class.java)
        // The core component must also be a DependencyGraph, or the cast throws
        // ClassCastException.
        return AppThemeComponent(coreComponent as DependencyGraph, featureModule!!, analyticsModule!!)
    }
}

/**
 * The theme screens' graph: the stored theme preferences behind the four theme use cases (IO
 * dispatcher), the two view models and the view model factory that makes them.
 */
class AppThemeComponent(
    coreComponent: DependencyGraph,
    featureModule: ArticleFetcher,
    screenModule: ScreenModule,
) {
    val viewModelFactoryProvider: Provider<ViewModelProvider.Factory>

    init {
        // The cast is unchecked, so it never fails here; a provider of another type would fail
        // only where its value is used as ThemePreferences.
        @Suppress("UNCHECKED_CAST")
        val themePreferences = coreComponent.appThemeSharedPreferencesProvider as Provider<ThemePreferences>
        // Memoized, so all four use cases share one ThemeHolder over one local data source.
        val themeHolderProvider: Provider<ThemeHolder> =
            DoubleCheck.provider(Provider { ThemeHolder(AppThemeLocalDataSource(themePreferences)) })
        // Kind 1: the IO dispatcher the preference reads and writes run on.
        val dispatcherProvider = ConfigProvider(featureModule, 1)
        // The last argument selects which use case a DelegatingFactory yields, and the casts below
        // depend on it: 0 is get theme id, 1 get theme mode, 2 set theme id, 3 set theme mode. A
        // mismatch shows up as ClassCastException when a view model is created.
        val getThemeId = DelegatingFactory(themeHolderProvider, dispatcherProvider, 0)
        val getThemeMode = DelegatingFactory(themeHolderProvider, dispatcherProvider, 1)
        val setThemeId = DelegatingFactory(themeHolderProvider, dispatcherProvider, 2)
        val setThemeMode = DelegatingFactory(themeHolderProvider, dispatcherProvider, 3)
        // Each get() makes a new view model with fresh telemetry for the screen module's screen
        // info.
        val fontSizeViewModelProvider: Provider<Any> = Provider {
            FontSizeViewModel(
                ThemeTelemetry(screenModule.screenInfo),
                getThemeMode.get() as GetThemeModeUseCase,
                setThemeMode.get() as SetThemeModeUseCase,
            )
        }
        val darkModeViewModelProvider: Provider<Any> = Provider {
            DarkModeViewModel(
                setThemeId.get() as SetThemeIdUseCase,
                getThemeId.get() as GetThemeIdUseCase,
                DarkModeTelemetry(screenModule.screenInfo),
            )
        }
        val map = LinkedHashMap<Class<*>, Provider<Any>>(2)
        map[FontSizeViewModel::class.java] = fontSizeViewModelProvider
        map[DarkModeViewModel::class.java] = darkModeViewModelProvider
        val mapProviderFactory = MapProviderFactory(map)
        // Not memoized: every get() builds a new ViewModelFactory over the result of the map
        // provider.
        viewModelFactoryProvider = Provider { ViewModelFactory(mapProviderFactory.get()) }
    }
}

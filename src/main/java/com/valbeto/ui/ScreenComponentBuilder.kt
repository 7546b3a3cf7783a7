/*
 * Collects the three inputs through chainable setters, each of which returns the builder and
 * overwrites any earlier value, then passes them to the given create function.
 */
package com.valbeto.ui

import android.content.Context
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.screen3.ScreenInfo

/**
 * The builder Dagger would generate for a hand-written screen graph over the app context, the screen's
 * info and the core component: [build] hands the three to [create], and fails on the first one not set.
 */
class ScreenComponentBuilder<T> internal constructor(private val create: (Context, ScreenInfo, DependencyGraph) -> T) {
    private var context: Context? = null
    private var screenInfo: ScreenInfo? = null
    private var coreComponent: CoreComponent? = null

    fun coreComponent(coreComponent: CoreComponent) = apply { this.coreComponent = coreComponent }

    /**
     * Stores the application context, so the graph that gets built never keeps an activity alive.
     */
    fun context(context: Context) = apply { this.context = context.applicationContext }

    fun screenInfo(screenInfo: ScreenInfo) = apply { this.screenInfo = screenInfo }

    /**
     * The checks run in argument order: context, screen info, then core component. The core
     * component is then cast, which throws ClassCastException when it is not a DependencyGraph.
     */
    fun build() = create(
        checkNotNull(context) { "Context must be set" },
        checkNotNull(screenInfo) { "ScreenInfo must be set" },
        checkNotNull(coreComponent) { "CoreComponent must be set" } as DependencyGraph,
    )
}

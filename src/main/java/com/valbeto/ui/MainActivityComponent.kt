/*
 * Declares the launcher activity's injector, along with the factory that builds one from a core
 * graph and the activity.
 */
package com.valbeto.ui

import app.di11.CoreComponent

/** The graph of the launcher activity, built on the application's core graph. */
interface MainActivityComponent {
    fun inject(activity: MainActivity)

    fun interface Factory {
        fun create(coreComponent: CoreComponent, activity: MainActivity): MainActivityComponent
    }
}

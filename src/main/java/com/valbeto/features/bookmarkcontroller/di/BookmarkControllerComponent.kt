/*
 * Creates the view model factory for BookmarkLoginFlowController and injects it. init builds a
 * one-entry map from BookmarkViewModel's class to its provider, and inject assigns a factory over
 * that map to the controller.
 */
package com.valbeto.features.bookmarkcontroller.di

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import aldatro.TechLogger
import app.di11.ViewModelFactory
import bookmark.viewmodel.BookmarkViewModel
import com.valbeto.features.bookmarkcontroller.ui.BookmarkLoginFlowController
import dagger.internal.Provider
import di.MapProviderFactory

/**
 * Graph of the bookmark login controller: its view model (with the tech event logger) and the
 * factory that makes it.
 */
class BookmarkControllerComponent private constructor() {
    private val viewModelFactoryProvider: Provider<ViewModelProvider.Factory>

    init {
        // Every get() creates a BookmarkViewModel with a new TechLogger.
        val viewModelProvider: Provider<Any> = Provider { BookmarkViewModel(TechLogger()) }
        val map = LinkedHashMap<Class<*>, Provider<Any>>(1)
        map[BookmarkViewModel::class.java] = viewModelProvider
        val mapProviderFactory = MapProviderFactory(map)
        viewModelFactoryProvider = Provider { ViewModelFactory(mapProviderFactory.get()) }
    }

    fun inject(fragment: BookmarkLoginFlowController) {
        // viewModelFactoryProvider is not memoized, so each inject call assigns a new factory.
        fragment.viewModelFactory = viewModelFactoryProvider.get()
    }

    companion object {
        /** The graph needs nothing of the application yet; the context is the application's. */
        @JvmStatic
        fun create(context: Context): BookmarkControllerComponent = BookmarkControllerComponent()
    }
}

/*
 * The bottom sheet refresh use case is built by hand here: create() opens the app database once
 * and returns an object whose every call assembles a fresh API proxy, local store and use case.
 */
package com.valbeto.libraries.bottomsheetdelegate.work

import android.content.Context
import app.bottomsheet.BottomSheetApi
import app.bottomsheet.BottomSheetLocalStore
import app.bottomsheet.usecase.RefreshBottomSheetUseCase
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.dbcomponent.DatabaseComponentImpl
import articles.ArticleFetcher
import kotlinx.coroutines.Dispatchers
import network.NetworkModule

/**
 * The graph of the bottom sheet refresh: the bottom sheet API from the core component's Retrofit,
 * the store over the app database's bottom sheet DAO and the account preferences.
 */
interface BottomSheetDelegateComponent {

    fun refreshBottomSheetUseCase(): RefreshBottomSheetUseCase

    companion object {
        fun create(baseComponent: CoreComponent, context: Context): BottomSheetDelegateComponent {
            // This throws ClassCastException when the given core component is not a
            // DependencyGraph, which supplies retrofit() and userAccountPrefs().
            val coreComponent = baseComponent as DependencyGraph
            // The database is built once per create() call and shared by every use case this
            // component returns.
            val database = DatabaseComponentImpl(NetworkModule(context), ArticleFetcher(13)).database()
            return object : BottomSheetDelegateComponent {
                // The store and the use case both run on Dispatchers.IO.
                override fun refreshBottomSheetUseCase() = RefreshBottomSheetUseCase(
                    coreComponent.retrofit().create(BottomSheetApi::class.java),
                    BottomSheetLocalStore(Dispatchers.IO, database.bottomSheetDaoHolder(), coreComponent.userAccountPrefs()),
                    Dispatchers.IO,
                )
            }
        }
    }
}

/*
 * Wires LoginFlowControllerFragment by hand: inject gives it a view model factory and an error
 * message resolver built from the stored context.
 */
package com.valbeto.loginprofilepreferences.ui

import android.content.Context
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.errors.ErrorMessageResolver
import app.login3.LoginRepository
import app.login3.LoginStatusUseCase
import app.screen3.ScreenInfo
import app.telemetry.LoginFlowControllerTelemetry
import com.valbeto.libraries.core.login.LoginLocalDataSource
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers

/**
 * Graph of the login flow controller (written by hand from the fragment's fields, as the profile
 * flow controller's): the stored login state behind the signed-in check, the controller's tech
 * telemetry, its view model and the error messages of its snackbar. The screen info is the
 * controller's; nothing in this graph reads it.
 */
class LoginFlowComponent(
    private val context: Context,
    coreComponent: CoreComponent,
    val screenInfo: ScreenInfo,
) {
    /**
     * Cast once at construction; a core component that is not a DependencyGraph throws
     * ClassCastException when this graph is created.
     */
    private val graph = coreComponent as DependencyGraph

    fun inject(fragment: LoginFlowControllerFragment) {
        // Each get() builds a new view model with its own use case and repository; the login
        // preferences are passed as a lambda rather than read now.
        val viewModel = Provider {
            LoginFlowControllerViewModel(
                LoginStatusUseCase(LoginRepository(LoginLocalDataSource { graph.loginPreferences() }), Dispatchers.IO),
                LoginFlowControllerTelemetry(),
            )
        }
        fragment.viewModelFactory = ViewModelFactory(mapOf(LoginFlowControllerViewModel::class.java to viewModel))
        fragment.loginHelper = ErrorMessageResolver(context)
    }
}

/**
 * Same as calling the constructor with these arguments.
 */
fun createLoginFlowComponent(context: Context, coreComponent: CoreComponent, screenInfo: ScreenInfo) =
    LoginFlowComponent(context, coreComponent, screenInfo)

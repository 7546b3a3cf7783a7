/*
 * Turns each Result into a RefreshState and emits it downstream. Success becomes idle with an item
 * count, Failure becomes an error state holding the exception, and Loading becomes a loading
 * state. CitySelectionIdle throws instead of emitting.
 */
package com.valbeto.features.newsfeed.feed.repository

import kotlinx.coroutines.flow.FlowCollector
import app.result.ErrorState
import app.result.IdleState
import app.result.LoadingState
import app.result.RefreshState
import app.result.Result
import app.result.CitySelectionIdle
import app.result.Loading
import app.result.Failure
import app.result.Success

class RefreshFlowCollector<T>(private val downstream: FlowCollector<RefreshState>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as Result<*>).apply {
            val refreshState = when (this) {
                is Success<*> -> {
                    // Success data must be a List, and its size becomes itemCount. For example, 20
                    // items give IdleState with itemCount 20.
                    RefreshState(state = IdleState, itemCount = (data as List<*>).size)
                }

                is Failure<*> -> {
                    RefreshState(state = ErrorState(exception))
                }

                Loading -> {
                    // The flag is always false here, whereas InitiatePreFetchFlowCollector
                    // forwards its own constructor flag.
                    RefreshState(state = LoadingState(false))
                }

                is CitySelectionIdle<*> ->
                    // This can never happen as this fn is only called for refresh.
                    error("SuccessAndLoading state should not be there for Refresh")
            }
            downstream.emit(refreshState)
        }
    }
}

/*
 * Defines the states the subscription view models post to their fragments. StatusState is sealed,
 * and its Success and Error carry data. UIState is a flat enum that names the same four views
 * without any payload.
 */
package com.valbeto.features.subscription.ui

import com.valbeto.libraries.subscriptioncommons.data.repository.SubscriptionData

/** The states the subscription screens' view models send their fragments. */
object UiStates {
    /** The subscription status screen: loading, a plan to show, no plan, or a failed load. */
    sealed class StatusState {
        /** The stored status (with its config) of a user who has or had a plan. */
        data class Success(val subscriptionData: SubscriptionData) : StatusState()

        object Loading : StatusState()

        /** The user has no plan: nothing is stored, or the status is NONE. */
        object Empty : StatusState()

        /**
         * Because Error is a data class, two failures with the same message compare equal.
         */
        data class Error(val message: String) : StatusState()
    }
}

/** What the subscription status screen shows: one of its four views. */
enum class UIState {
    Success,
    Loading,
    Empty,
    Error,
}

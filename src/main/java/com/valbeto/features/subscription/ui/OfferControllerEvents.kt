package com.valbeto.features.subscription.ui

/**
 * What the offer controller screen is told to do next.
 */
sealed interface OfferControllerEvent

/** The user is not logged in; the login flow must run first. */
object OpenLogin : OfferControllerEvent

/** The user is logged in; their account data is synced before the offer is shown. */
object NavigateToNextScreen : OfferControllerEvent

/** The offer details screen can be opened. */
object NavigateToPurchaseScreen : OfferControllerEvent

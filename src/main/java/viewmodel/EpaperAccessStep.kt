/*
 * A sealed parent with three top-level objects that carry no data; a when over them is exhaustive
 * without an else branch.
 */
package viewmodel

/**
 * A result the e-paper home gets back from a screen it opened (EpaperMainFragment turns the
 * navigation results into these): the city selection done or closed, the subscription intro
 * closed. (Written from its callers.)
 */
sealed class EpaperAccessStep

object RajyaSelectionDone : EpaperAccessStep()

object RajyaSelectionClosed : EpaperAccessStep()

object SubscriptionIntroClosed : EpaperAccessStep()

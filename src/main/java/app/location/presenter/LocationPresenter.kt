package app.location.presenter

/**
 * The presenter a ContentBinding (the auto-start sheet's layout) holds: the sheet fragment itself,
 * which its click listener casts back to NotificationAutoStartFragment.
 */
interface LocationPresenter

/*
 * Exposes the one injection call that sets the horoscope fragment's fields.
 */
package com.valbeto.features.ralmeto.ui

/** The graph of the horoscope page; DaggerRalmetoComponent builds it and injects the fragment. */
interface RalmetoComponent {
    fun injectFragment(fragment: RalmetoFragment)
}

/*
 * A single preference key, stored under "ralmeto_page_head", its lower-case name.
 */
package ralmeto

import app.prefs.listeners.KeyedPreference

/** Keys of RalmetoPreferences. */
enum class RalmetoPrefKey : KeyedPreference {
    RALMETO_PAGE_HEAD,
    ;

    override fun getKey(): String = name.lowercase()
}

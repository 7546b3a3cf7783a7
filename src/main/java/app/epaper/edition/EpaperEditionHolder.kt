/*
 * Holds the epaper edition API for code that needs to call it.
 */
package app.epaper.edition

class EpaperEditionHolder(
    val epaperEditionApi: EpaperEditionApi
)

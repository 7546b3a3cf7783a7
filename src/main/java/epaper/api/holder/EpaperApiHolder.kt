/*
 * Holds one EpaperApi instance and exposes it as a read-only property.
 */
package epaper.api.holder

class EpaperApiHolder(
    val epaperApi: EpaperApi,
)

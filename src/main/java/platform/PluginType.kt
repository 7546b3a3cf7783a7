/*
 * The five stages a plugin can declare through Plugin.type.
 */
package platform

/**
 * The stage of the analytics pipeline at which a plugin runs.
 */
enum class PluginType {
    Before,
    Enrichment,
    Destination,
    After,
    Utility,
}

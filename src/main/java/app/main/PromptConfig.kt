/*
 * Holds a prompt type and its repeat interval in days.
 */
package app.main

data class PromptConfig(val type: String, val intervalInDays: Long)

/*
 * Holds one ContentFeedbackApi instance as a single value.
 */
package app.network2

class ApiServiceHolder(
    val apiService: ContentFeedbackApi
)

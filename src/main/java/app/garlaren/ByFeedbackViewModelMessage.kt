package app.garlaren

import app.adapter.AdapterMessage

/**
 * The message a grid card sends to its adapter when it is tapped.
 */
object ByFeedbackViewModelMessage : AdapterMessage

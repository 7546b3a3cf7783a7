package cysatra

import app.adapter.AdapterMessage

/**
 * The message a category row sends to its adapter when it is tapped.
 */
object AdapterEventListener : AdapterMessage

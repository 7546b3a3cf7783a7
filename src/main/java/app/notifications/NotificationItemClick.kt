package app.notifications

import app.adapter.AdapterMessage

/** The message a notification row sends to its list when it is tapped. */
object NotificationItemClick : AdapterMessage

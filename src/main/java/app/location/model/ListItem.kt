package app.location.model

/** A row of the notification settings list: a category or a group header. */
sealed class ListItem

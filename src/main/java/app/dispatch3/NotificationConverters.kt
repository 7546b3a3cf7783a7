package app.dispatch3

/**
 * The type converters instance NotificationDao keeps for the notification table; the list
 * columns are decoded by ActionsParser, MarkupParser and NotificationActionConverter.
 */
class NotificationConverters

package notifications

/** Process-wide notification switches set by the main screen. */
object NotificationFlagsHolder {
    /** Whether notifications are shown in their soft (quiet) form in this build flavour. */
    var flavorSoftNotification: Boolean = false
}

/*
 * Runs markNotificationPermissionGrantUseCase with Unit for NotificationPermissionViewModel and
 * suspends the caller until it finishes.
 */
package app.notification

suspend fun NotificationPermissionViewModel.markPermissionGrant() {
    markNotificationPermissionGrantUseCase(Unit)
}

/*
 * Runs the view model's markNotificationPermissionGrantUseCase once with Unit and suspends until
 * it returns.
 */
package app.notification

suspend fun NotificationPermissionGrantViewModel.grantPermission() {
    markNotificationPermissionGrantUseCase(Unit)
}

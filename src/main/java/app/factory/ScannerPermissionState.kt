/*
 * The scanner screen's four permission steps; ordinals are switched on, so add entries last.
 */
package app.factory

/**
 * The QR scanner's camera-permission state (RewardsQrViewModel.permissionState); the order is that
 * of the view model's state mapping (EpaperSuspendLambda variant 0 switches on the ordinal).
 */
enum class ScannerPermissionState {
    PERMISSION_REQUIRED,
    PERMISSION_GRANTED,
    REFRESH,
    SHOW_SCANNER,
}

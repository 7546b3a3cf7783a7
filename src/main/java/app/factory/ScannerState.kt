/*
 * Run state of the scanner's camera; only these two values exist.
 */
package app.factory

/** Whether the QR scanner's camera runs (RESUMED) or is paused (PAUSED). */
enum class ScannerState {
    RESUMED,
    PAUSED,
}

package app.flow.continuations

/**
 * Outcome of reading the GPS location: ValidGpsLocation, NoGpsLocationAvail (an address but no
 * GpsData) or ErrorGpsLocation.
 */
sealed class GpsLocationResult

/*
 * Failure outcome of a GPS location lookup, carrying its error code.
 */
package app.flow.continuations

data class ErrorGpsLocation(val errorCode: String) : GpsLocationResult()

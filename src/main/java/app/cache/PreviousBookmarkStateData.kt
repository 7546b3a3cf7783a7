/*
 * Pairs a timestamp with a requestType value of type CityQueryCallback.
 */
package app.cache

data class PreviousBookmarkStateData(
    val timeStamp : Long,
    val requestType: CityQueryCallback
)

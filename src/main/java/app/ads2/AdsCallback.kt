/*
 * Callbacks a list's ad slots raise, one per event. Each carries the ad unit id, so a listener can
 * tell slots apart.
 */
package app.ads2

/** Events of an ad slot in a list; the int is the slot's position or the event's detail. */
interface AdsCallback {
    fun onAdLoaded(adUnitId: String, position: Int)

    fun onAdFailedToLoad(adUnitId: String, position: Int)

    fun onAdImpression(adUnitId: String, position: Int)

    fun onAdClicked(adUnitId: String, position: Int)
}

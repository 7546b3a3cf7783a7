/*
 * Per-row ad callbacks. Unlike AdsCallback, they carry no position, and the ad unit id may be
 * null.
 */
package app.ads2

/**
 * The row that shows the ad of one list position; [AdViewListener] reports the ad's events to it
 * by ad unit id.
 */
interface FooterBase {
    fun onAdLoaded(adUnitId: String?)

    fun onAdFailedToLoad(adUnitId: String?)

    fun onAdImpression(adUnitId: String?)

    fun onAdClicked(adUnitId: String?)
}

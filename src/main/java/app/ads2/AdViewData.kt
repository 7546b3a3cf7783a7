/*
 * Pairs a created ad view with its load state and eviction flag.
 */
package app.ads2

import com.google.android.gms.ads.admanager.AdManagerAdView

data class AdViewData(
    val adManagerView: AdManagerAdView,
    var isLoadedFailed: AdLoadState = AdLoadState.PENDING,
    val cached: Boolean,
)

/*
 * Resolves the advertising-id info and, only when there is some, hands it to the user-config
 * update use case.
 */
package app.home

import app.result.unwrapOrNull
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.flow.collect

internal class FetchAdvertisingId(
    private val owner: HomeViewModel,
) {
    suspend operator fun invoke() {
        val adInfo: AdvertisingIdClient.Info? =
            owner.resolveAdInfoUseCase(Unit).unwrapOrNull()
        if (adInfo != null) {
            // collect() with no collector runs the returned flow to completion and discards its
            // values, so the update actually executes.
            owner.updateUserConfigUseCase(adInfo).collect()
        }
    }
}

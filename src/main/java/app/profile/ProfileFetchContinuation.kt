/*
 * Reads the premium-active result once and copies its premium flag into mutableBookmarkState.
 */
package app.profile

import app.facebook.FacebookSdkUtils
import app.subscription4.PremiumData

internal suspend fun ProfileViewModel.fetchPremiumStatus() {
    val result = this.isPremiumActiveUserDataUseCase(Unit as Unit)
    val unwrapped = FacebookSdkUtils.unwrapOrNull(result) as PremiumData?
    if (unwrapped != null) {
        val isPremium = unwrapped.premium
        this.mutableBookmarkState.value = isPremium
    }
}

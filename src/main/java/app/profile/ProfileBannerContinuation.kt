/*
 * Feeds each rewards banner emission into ProfileFlowCollector kind 4, which stores the list and
 * tracks its ids.
 */
package app.profile

internal suspend fun ProfileViewModel.collectRewardsBanners() {
    val flow = this.rewardsBannerUseCase(Unit as Unit)
    flow.collect(ProfileFlowCollector(this, 4))
}

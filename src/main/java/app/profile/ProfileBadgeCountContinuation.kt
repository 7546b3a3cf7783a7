/*
 * Feeds every badge count emission into ProfileFlowCollector kind 3, which stores only Success
 * results.
 */
package app.profile

internal suspend fun ProfileViewModel.collectBadgeCount() {
    val useCase = this.activitiesCountDelegate.notificationBadgeCountUseCase
    val flow = useCase(Unit as Unit)
    flow.collect(ProfileFlowCollector(this, 3))
}

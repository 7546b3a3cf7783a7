/*
 * Feeds each bookmark read-status emission into ProfileFlowCollector kind 0, which stores only
 * non-null Booleans.
 */
package app.profile

internal suspend fun ProfileViewModel.collectReadStatus() {
    val flow = this.fetchBookmarkReadStatusUseCase(Unit as Unit)
    flow.collect(ProfileFlowCollector(this, 0))
}

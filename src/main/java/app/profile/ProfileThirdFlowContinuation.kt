package app.profile

internal suspend fun ProfileViewModel.collectGamesVisited() {
    val flow = this.bhaskarGamesVisitedFromSettingsUseCase(Unit as Unit)
    // Kind 5 falls to the else branch, mapping non-true to false.
    flow.collect(ProfileFlowCollector(this, 5))
}

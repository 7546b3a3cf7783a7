package app.profile

internal suspend fun ProfileViewModel.collectLoggedInState() {
    val flow = this.userLoggedInStateFlowUseCase(Unit as Unit)
    // Kind 2 starts a nested saved item count collection on each logged-in emission.
    flow.collect(ProfileFlowCollector(this, 2))
}

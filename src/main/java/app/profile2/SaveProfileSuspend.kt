package app.profile2

import app.login4.SubscriptionFlags

suspend fun ProfileViewModel.saveProfileSuspend() {
    // Each emitted item is appended to the current state, so repeated emissions accumulate.
    getUserProfileUseCase(params = SubscriptionFlags(false, false)).collect { data ->
        adConfigState.value = adConfigState.value + data
    }
}

package app.profile2

import app.login4.SubscriptionFlags

suspend fun ProfileViewModel.saveProfileSuspend() {
    // Each loaded profile seeds both the selection and the request.
    getUserProfileUseCase(SubscriptionFlags(false, false)).collect(AdConfigCollector(this, 0))
}

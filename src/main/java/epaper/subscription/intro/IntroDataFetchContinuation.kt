package epaper.subscription.intro

/**
 * Fetches the subscription intro data and collects it into the view model.
 */
internal suspend fun fetchIntroData(controller: SubscriptionIntroViewModel2) {
    // The tag differs from the detail screen's, so each caller is told apart by the use case.
    controller.fetchSubscriptionIntroUseCase("EpaperSubsIntro_getSubscriptionIntroData").collect(
        IntroDataCollector(controller)
    )
}

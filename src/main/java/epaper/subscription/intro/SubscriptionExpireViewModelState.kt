package epaper.subscription.intro

/** The screen that the subscription-expired layout reports its taps to (close, subscribe, retry). */
interface SubscriptionExpireViewModelState

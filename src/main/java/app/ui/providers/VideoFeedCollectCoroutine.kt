/*
 * Suspends while collecting the view model's toast flow, handing each value to a ToastCollector
 * built with the view model.
 */
package app.ui.providers

import toast.ToastCollector

suspend fun videoFeedCollectCoroutine(viewModel: SubscriptionPromptViewModel) {
    viewModel.toastManager.toastFlow.collect(ToastCollector(viewModel, 18))
}

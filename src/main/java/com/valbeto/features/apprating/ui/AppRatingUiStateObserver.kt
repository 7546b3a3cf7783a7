/*
 * Renders the app rating bottom sheet from one-shot UI state events by switching which of its
 * sections is visible. onChanged unwraps each event once. It then fills the matching container of
 * the fragment's binding with the state's texts, wires its buttons to AppRatingClickListener and
 * shows it, hiding the section the flow came from. The star control is wired through the
 * fragment's setupRatingStars, and only taps on the home section reach the view model.
 * DismissUiState closes the sheet. The binding must still be alive when an event arrives.
 */
package com.valbeto.features.apprating.ui

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.base.Event
import apprating.AppRatingClickListener
import apprating.AppRatingHomeUiState
import apprating.AppRatingUiState
import apprating.AppRatingWithFeedbackUiState
import apprating.DismissUiState
import apprating.FeedbackThanksUiState
import apprating.FiveStarThanksUiState
import com.bumptech.glide.Glide
import timber.log.Timber

/**
 * The app rating sheet's UI states (the sheet's role of the R8-merged UiStateObserver, kind 13):
 * each state fills its section, shows it and hides the one before.
 */
class AppRatingUiStateObserver(
    private val fragment: AppRatingBottomSheetFragment,
) : Observer<Event<AppRatingUiState>> {

    override fun onChanged(value: Event<AppRatingUiState>) {
        // An event that was already consumed yields null, so re-observing, for example after a
        // configuration change, does not replay a section switch.
        val state = value.getContentIfNotHandled() ?: return
        // Skips building the log string when no Timber tree is planted.
        if (Timber.treeCount > 0) {
            Timber.log(Log.VERBOSE, null as Throwable?, "collecting Binding Ui State -> $state")
        }
        // Throws NullPointerException if the fragment's binding has already been cleared.
        val binding = fragment.binding!!
        when (state) {
            is AppRatingHomeUiState -> {
                val appRatingData = state.data
                val container = binding.layoutAppRatingHomeContainer
                container.titleText.text = appRatingData.ratingTitle
                // The rating listener is attached before the container is made visible.
                fragment.setupRatingStars(container.actionView) { rating ->
                    fragment.viewModel.onRatingStarClick(rating)
                }
                // Each button gets its own AppRatingClickListener; the listeners differ only by
                // the number passed along with the fragment.
                container.closeButton.setOnClickListener(AppRatingClickListener(fragment, 0))
                container.root.visibility = View.VISIBLE

                // The image is prefetched only when a URL is present.
                val imageUrl = appRatingData.imageUrl
                if (imageUrl != null) {
                    // preload() only fetches the image into Glide's cache without displaying it,
                    // so a later load of the same URL can be served from the cache.
                    Glide.with(fragment.viewModel.appRatingTelemetry.appContext).load(imageUrl).preload()
                }
            }

            is AppRatingWithFeedbackUiState -> {
                // The title goes to the sub-header view and the subtitle to the header view.
                val feedbackPage = state.data.feedbackPage
                val container = binding.layoutAppRatingFeedbackContainer
                container.subHeaderText.text = feedbackPage.title
                container.headerText.text = feedbackPage.subTitle

                val submitButton = container.actionButton
                submitButton.text = feedbackPage.ctaText
                // Because the callback is empty, star taps in this section report nothing to the
                // view model.
                fragment.setupRatingStars(container.bodyView) {}

                container.secondaryView.setOnClickListener(AppRatingClickListener(fragment, 3))
                submitButton.setOnClickListener(AppRatingClickListener(fragment, 4))
                container.root.visibility = View.VISIBLE

                // The feedback section follows the home section, so the home section is the one
                // hidden here.
                binding.layoutAppRatingHomeContainer.root.visibility = View.GONE
            }

            is FeedbackThanksUiState -> {
                val thanksPage = state.data.belowFiveStar
                val container = binding.layoutFeedbackThanksContainer
                container.titleText.text = thanksPage.title
                val closeAppButton = container.actionButton
                closeAppButton.text = thanksPage.ctaText
                container.closeButton.setOnClickListener(AppRatingClickListener(fragment, 5))
                closeAppButton.setOnClickListener(AppRatingClickListener(fragment, 6))
                container.root.visibility = View.VISIBLE

                // Only the feedback section is hidden; the home section was already hidden when
                // feedback was shown.
                binding.layoutAppRatingFeedbackContainer.root.visibility = View.GONE
            }

            is FiveStarThanksUiState -> {
                val thanksPage = state.data.fiveStar
                val container = binding.layoutFiveStarThanksContainer
                container.primaryText.text = thanksPage.title
                val closeAppButton = container.actionButton
                closeAppButton.text = thanksPage.ctaText
                container.secondaryView.setOnClickListener(AppRatingClickListener(fragment, 1))
                closeAppButton.setOnClickListener(AppRatingClickListener(fragment, 2))
                container.root.visibility = View.VISIBLE

                // Both earlier sections are hidden, so this state leaves only its own section
                // visible, whichever section came before it.
                binding.layoutAppRatingFeedbackContainer.root.visibility = View.GONE
                binding.layoutAppRatingHomeContainer.root.visibility = View.GONE
            }

            // This state has no section of its own: the sheet itself is dismissed.
            DismissUiState -> fragment.dismiss()
        }
    }
}

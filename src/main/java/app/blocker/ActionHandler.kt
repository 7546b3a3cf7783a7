/*
 * Runs one of many single-argument callbacks, chosen by the integer kind given at construction.
 * Each branch casts the stored target and the argument p1 to the types that kind expects. It then
 * updates views, opens deep links, forwards list clicks, launches coroutines or builds LiveData. A
 * target or argument of the wrong type throws ClassCastException only when invoke runs, not at
 * construction. UI-only branches return Unit, while others hand back a Boolean or a LiveData for
 * the caller to use. Any kind outside 0 through 28 falls to the else branch.
 */
package app.blocker

import app.registry3.toDeepLink
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.room.AmbiguousColumnResolver
import androidx.room.CoroutinesRoom
import androidx.room.RoomConnectionManager
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.FooterListAdapter
import app.adapter.LoadState
import app.base.Event
import app.bookmark.feed.BookmarkFeedRepository
import app.bookmark.feed.PositionalFlow
import app.controller.state.CloseController
import app.controller.state.CloseWithCta
import app.controller.state.GpsSelection
import app.controller.state.NotificationPermission
import app.controller.state.OnboardingEvent
import app.controller.state.OnboardingVideo
import app.controller.state.RajyaSelection
import jobs.JobCancelHelper
import app.error.ErrorInfo
import app.imagestory.BaseImageStoryFragment
import app.imagestory.ImageStoryData
import app.imagestory.ImageStoryData2
import app.imagestory.ImageStoryDataError
import app.locationselection2.InitialState
import app.locationselection2.LoadingState
import app.locationselection2.LocationState
import app.nav.util.NavHelpers
import app.notification.NotificationSettingsViewModel
import app.query.FeedQuery
import app.refresh.RefreshState
import app.registry3.DeepLink
import app.registry3.DeepLinks
import app.fenrodor.ReferralClosingReason
import app.tabs.TabAdapter
import app.ui.actions.ClickPayload
import app.ui.actions.TrackedItemClick
import app.ui.actions.VideoFeedAdapter
import app.video.state.VideoStatePageChangeRequest
import app.videodetail.VideoDetailViewModel
import app.videofeed4.VideoFeedViewModel
import com.valbeto.epaper.epaperedition.ui.EpaperCropFragment
import com.valbeto.epaper.epaperedition.ui.EpaperDetailFragment
import com.valbeto.features.blockerscreen.ui.BlockerScreenActivity
import com.valbeto.features.bottomsheet.ui.BottomSheetFragment
import com.valbeto.features.imagestory.ui.ImageStoryViewPagerHostFragment
import com.valbeto.features.locationselection.ui.LocationControllerFragment
import com.valbeto.features.login.ui.countrycode.CountryCodeFragment
import com.valbeto.features.login.ui.otp.OtpVerificationFragment
import com.valbeto.features.newsfeed.feed.ui.BaseNewsFeedFragment
import com.valbeto.features.notificationsettings.ui.view.NotificationSettingsFragment
import com.valbeto.features.onboard.ui.OnBoardFlowControllerFragment
import com.valbeto.features.fenrodor.ui.ReferralLoginFlowControllerFragment
import com.valbeto.features.userprofilecontroller.ui.UserProfileFlowControllerFragment
import com.valbeto.libraries.actions.data.CitySelectionDeepLinkData
import com.valbeto.libraries.actions.data.EpaperEditionControllerDeepLinkData
import com.valbeto.libraries.actions.data.GpsSelectionDeepLinkData
import com.valbeto.libraries.actions.data.LocationControllerDeepLinkData
import com.valbeto.libraries.actions.data.NewsFeedHomeDeepLinkData
import com.valbeto.libraries.actions.data.NotificationPermissionPromptDeepLinkData
import com.valbeto.libraries.actions.data.RajyaSelectionDeepLinkData
import com.valbeto.libraries.actions.data.MiraRixDeepLinkData
import com.valbeto.libraries.bottomsheetdelegate.GenericBottomSheetCard
import com.valbeto.libraries.core.userConfig.data.BlockerScreenMetaData
import com.valbeto.libraries.notificationsettingsdatabase.entity.NotificationCategory
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.Callable

/**
 * Single-argument callback whose behaviour is selected by [kind]; [target] is the object it acts on.
 */
class ActionHandler(
        val target: Any?,
        val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * The when is an expression, so the value of the chosen branch is the return value of invoke;
     * branches that only touch views end with Unit so every branch still yields a value.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val it = p1 as BlockerScreenMetaData
            // The !! throws NullPointerException if the activity's binding is not set yet, so this
            // kind must only fire after the views exist.
            val binding = (target as BlockerScreenActivity).binding!!
            binding.titleText.text = it.title
            binding.secondaryText.text = it.description
            binding.primaryText.text = it.buttonText
            Unit
        }
        1 -> {
            // A null content is skipped entirely, so an event the code has already received causes
            // no view change.
            val value = (p1 as Event<ImageStoryData>).getContentIfNotHandled()
            if (value != null) {
                val frag = target as ImageStoryViewPagerHostFragment
                when (value) {
                    is ImageStoryData2 -> {
                        val imageStoryWidgetData = value.imageStoryWidgetData
                        // An empty widget list is shown as an error instead of an empty pager; the
                        // no-result text is still hidden afterwards.
                        if (imageStoryWidgetData.isEmpty()) {
                            frag.showError(ErrorInfo(frag.getString(2132017847), null))
                        } else {
                            // Hides the preview, background, dim overlay and every error view
                            // before swapping in the new items, so nothing from an earlier state
                            // stays visible over the pager.
                            val binding = frag.binding!!
                            binding.previewImage.visibility = View.GONE
                            binding.backgroundImage.visibility = View.GONE
                            binding.dimOverlay.visibility = View.GONE
                            binding.errorLayout.root.visibility = View.GONE
                            binding.errorLayout.primaryText.visibility = View.GONE
                            binding.errorLayout.secondaryText.visibility = View.GONE
                            frag.storyItems = imageStoryWidgetData
                            // The adapter must be notified after storyItems is replaced, and the
                            // pager reset to page 0, before the page fragment for position 0 is
                            // looked up.
                            frag.imageStoryViewPagerAdapter.notifyDataSetChanged()
                            binding.viewPager.setCurrentItem(0)
                            // The page lookup can yield null, for example when page 0 has not been
                            // created yet; in that case no progress observer is attached.
                            val fragment = frag.getPageFragment(0).get()
                            if (fragment != null) {
                                (fragment as BaseImageStoryFragment).apply {
                                    this.progressIndex = binding.viewPager.currentItem
                                    // The observer is bound to the page's view lifecycle, and each
                                    // emission of progressEvents pauses that page's progress.
                                    this.viewModel.progressEvents.observe(viewLifecycleOwner) { pauseProgress() }
                                }
                            }
                        }
                        frag.binding!!.textViewNoSearchResult.visibility = View.GONE
                    }
                    is ImageStoryData.Loading -> frag.binding!!.textViewNoSearchResult.visibility = View.VISIBLE
                    is ImageStoryDataError -> {
                        frag.binding!!.textViewNoSearchResult.visibility = View.GONE
                        frag.showError(
                                ErrorInfo(
                                        frag.getString(2132017729),
                                        value.exception
                                )
                        )
                    }
                }
            }
            Unit
        }
        2 -> {
            val isVisible = p1 as Boolean
            (target as UserProfileFlowControllerFragment).binding!!.ivClose.visibility = if (isVisible) View.VISIBLE else View.GONE
            Unit
        }
        3 -> {
            (target as FooterListAdapter).notifyStateChanged(p1 as LoadState)
            Unit
        }
        // Passes p1 as an Int to the target and returns whatever that call returns.
        4 -> (target as Ci.g_2).h(p1 as Int)
        // Returns true only when the value under key p1 is an Int. A missing key gives null from
        // opt, and a Long, Double or String value also gives false.
        5 -> (target as JSONObject).opt(p1 as String) is Int
        6 -> {
            // NO_POSITION is -1, reported for a holder no longer bound to an adapter position;
            // such clicks are dropped instead of being forwarded with an invalid index.
            if (p1 as Int != RecyclerView.NO_POSITION) {
                val payload = target as ClickPayload
                payload.listener.onItemClick(p1, payload.item)
            }
            Unit
        }
        7 -> {
            if (p1 as Int != RecyclerView.NO_POSITION) {
                val adapter = target as VideoFeedAdapter
                // requireNotNull throws IllegalArgumentException if the adapter has no item at a
                // non-negative position, e.g. a click that races with a list update.
                val itemFor = requireNotNull(adapter.getItemFor(p1))
                adapter.feedConfig.onItemClick(p1, itemFor)
            }
            Unit
        }
        8 -> {
            if (p1 as Int != RecyclerView.NO_POSITION) {
                val payload = target as TrackedItemClick
                payload.listener.onItemClick(p1, payload.item)
            }
            Unit
        }
        // Builds a new LiveData from the repository's feed query each time it is called; the
        // callback does not cache it.
        9 -> PositionalFlow(FeedQuery(target as BookmarkFeedRepository, 2).asFlow(), 0).asLiveData()
        10 -> {
            val tabAdapter = target as TabAdapter
            // Indexing tabItems with p1 throws IndexOutOfBoundsException for a position outside
            // the list. The Boolean returned by onTabTouch becomes the callback's result.
            tabAdapter.onTabTouch.invoke(p1 as Int, tabAdapter.tabItems[p1]) as Boolean
        }
        11 -> {
            val bitmap = p1 as Bitmap
            val frag = target as EpaperCropFragment
            // The cropped bitmap is set first, then the crop button is revealed, so the button
            // appears only once an image exists.
            frag.binding.cropImage.setImageBitmap(bitmap)
            frag.binding.cropFab.visibility = View.VISIBLE
            Unit
        }
        12 -> {
            val shouldOpen = (p1 as Event<Boolean>).getContentIfNotHandled()
            // Only a true value acts. A false or already-consumed event does nothing.
            if (shouldOpen != null && shouldOpen) {
                val frag = target as EpaperDetailFragment
                NavHelpers.openDeepLink(EpaperEditionControllerDeepLinkData(frag.name,
                        frag.pageId, frag.date, 1, "e-Paper", false).toDeepLink(), frag.requireContext())
                // Passing false pops entries above that destination but keeps the destination
                // itself on the back stack.
                frag.findNavController().popBackStack(2131362254, false)
            }
            Unit
        }
        13 -> {
            val frag = target as ReferralLoginFlowControllerFragment
            // Only NoBranchDeepLinkPresent navigates up; a null content is ignored.
            when ((p1 as Event<ReferralClosingReason>).getContentIfNotHandled()) {
                null -> {
                }
                ReferralClosingReason.NoBranchDeepLinkPresent -> {
                    Timber.v("ScreenClosingReason.NoBranchDeepLinkPresent")
                    frag.findNavController().navigateUp()
                }
            }
            Unit
        }
        14 -> {
            val state = (p1 as Event<LocationState>).getContentIfNotHandled()
            if (state != null) {
                val frag = target as LocationControllerFragment
                when (state) {
                    is InitialState -> {
                        NavHelpers.openDeepLink(CitySelectionDeepLinkData(
                                source = frag.getDeepLinkData().source,
                                skippable = frag.getDeepLinkData().skippable,
                                selectedCityId = frag.getDeepLinkData().selectedId,
                                isOnboarding = frag.getDeepLinkData().isOnboarding).toDeepLink(), frag.requireContext())
                    }
                    is LoadingState -> {
                        NavHelpers.openDeepLink(RajyaSelectionDeepLinkData(
                                source = frag.getDeepLinkData().source,
                                skippable = frag.getDeepLinkData().skippable,
                                selectedCityId = frag.getDeepLinkData().selectedId,
                                isOnboarding = frag.getDeepLinkData().isOnboarding).toDeepLink(), frag.requireContext())
                    }
                }
                // Runs after either navigation. The ad load is tied to the fragment's
                // lifecycleScope and is cancelled with it.
                if (frag.getDeepLinkData().showGdprConsent) {
                    frag.lifecycleScope.launch { frag.loadAndShowAd() }
                }
            }
            Unit
        }
        15 -> {
            val item = p1 as NotificationCategory
            val viewModel = (target as NotificationSettingsFragment).viewModel
            // Non-editable items are not toggled. Instead their name is posted as an Event on
            // _categoryMapping.
            if (item.isEditable) {
                // copy leaves the original item unchanged and flips only isSelected; e.g. a
                // selected item yields an unselected copy.
                val updatedCategory = item.copy(isSelected = !item.isSelected)
                when (item.type) {
                    "Category" -> {
                        // Both types share updateCategoryCollectJob, so a new tap cancels any
                        // running update, category or sound, before launching the next. Types
                        // other than Category and Sound are ignored.
                        JobCancelHelper.cancel(viewModel.updateCategoryCollectJob)
                        viewModel.updateCategoryCollectJob = viewModel.viewModelScope.launch {
                            viewModel.updateCategory(updatedCategory)
                        }
                    }
                    "Sound" -> {
                        JobCancelHelper.cancel(viewModel.updateCategoryCollectJob)
                        viewModel.updateCategoryCollectJob = viewModel.viewModelScope.launch {
                            viewModel.updateSound(updatedCategory)
                        }
                    }
                }
            } else {
                // postValue is used, so the event is delivered on the main thread later, not
                // immediately.
                viewModel._categoryMapping.postValue(Event(item.name))
            }
            Unit
        }
        16 -> {
            (target as NotificationSettingsViewModel).getNotificationUsecase.invoke(Unit).asLiveData()
        }
        17 -> {
            val request = p1 as VideoStatePageChangeRequest
            val viewModel = target as VideoDetailViewModel
            // The LiveData runs in the view model's scope context and emits the single result of
            // onPageChanged for this request.
            liveData(viewModel.viewModelScope.coroutineContext) {
                emit(viewModel.onPageChanged(request))
            }
        }
        18 -> {
            val card = p1 as GenericBottomSheetCard

            (target as BottomSheetFragment).apply {
                // The card is stored before the list is submitted, so the fragment's field and the
                // adapter show the same card.
                bottomSheetCard = card

                // Back press and outside taps dismiss the sheet only when the card's
                // dismissOnClick is true.
                setCancelable(card.dismissOnClick)

                bottomSheetAdapter.submitList(listOf(card))
            }
            Unit
        }
        19 -> {
            val frag = target as OnBoardFlowControllerFragment
            // Each onboarding step maps to one deep link, all tagged with the source "Onboarding
            // Flow". A null content does nothing.
            when (val it = (p1 as Event<OnboardingEvent>).getContentIfNotHandled()) {
                null -> {
                }
                is GpsSelection -> {
                    NavHelpers.openDeepLink(GpsSelectionDeepLinkData(
                            source = "Onboarding Flow",
                            isOnboarding = true).toDeepLink(), frag.requireContext())
                }
                is RajyaSelection -> {
                    val showGdprConsent = it.showGdprConsent
                    // The GPS, location and notification screens are opened with isOnboarding
                    // and/or skippable set true. Only the location controller receives the
                    // showGdprConsent flag from the event.
                    Timber.d("GDPR : onboardcontrollerfragment : open location controller")
                    NavHelpers.openDeepLink(LocationControllerDeepLinkData(
                            source = "Onboarding Flow",
                            skippable = true,
                            isOnboarding = true, showGdprConsent = showGdprConsent).toDeepLink(), frag.requireContext())
                }
                is NotificationPermission -> {
                    NavHelpers.openDeepLink(NotificationPermissionPromptDeepLinkData(
                            source = "Onboarding Flow",
                            skippable = true).toDeepLink(), frag.requireContext())
                }
                is OnboardingVideo -> {
                    NavHelpers.openDeepLink(MiraRixDeepLinkData(
                            videoUrl = it.videoUrl,
                            loadingText = it.loadingText,
                            source = "Onboarding Flow").toDeepLink(), frag.requireContext())
                }
                is CloseController -> {
                    // When onboarding is complete, a non-empty external deep link takes priority
                    // over the news feed home. Null and "" both fall back to home. Both calls pass
                    // the same extra navigation argument.
                    if (it.isBoardCompleted) {
                        if (frag.onBoardFlowControllerDeepLinkData.externalDeeplink.isNullOrEmpty()) {
                            NavHelpers.openDeepLink(NewsFeedHomeDeepLinkData(source = "Onboarding Flow").toDeepLink(), frag.requireContext(), 2131362872)
                        } else {
                            NavHelpers.openDeepLink(DeepLink(frag.onBoardFlowControllerDeepLinkData.externalDeeplink!!), frag.requireContext(), 2131362872)
                        }
                    } else {
                        // An incomplete onboarding closes the whole activity instead of
                        // navigating.
                        frag.requireActivity().finish()
                    }
                }
                is CloseWithCta -> {
                    // A null source is replaced by an empty string before the intent is built.
                    frag.startActivity(DeepLinks.internalNavIntent(it.ctaActionJson, it.source ?: ""))
                }
            }
            Unit
        }
        20 -> {
            val request = p1 as VideoStatePageChangeRequest
            val viewModel = target as VideoFeedViewModel
            // Same pattern as the detail view model: a one-shot LiveData emitting the result of
            // onPageChanged in the view model's scope context.
            liveData(viewModel.viewModelScope.coroutineContext) {
                emit(viewModel.onPageChanged(request))
            }
        }
        21 -> {
            val binding = (target as CountryCodeFragment).binding!!
            // p1 true shows the no-result text; false removes it from layout with GONE.
            binding.textViewNoSearchResult.visibility = if (p1 as Boolean) View.VISIBLE else View.GONE
            Unit
        }
        // Kinds 22 through 27 each cast the target and p1 and pass them straight on, returning the
        // result of the called function unchanged.
        22 -> AmbiguousColumnResolver.c(target as kotlin.jvm.internal.z_2, p1 as List<*>)
        23 -> CoroutinesRoom.Companion.a(target as Callable<*>, p1 as SQLiteConnection)
        24 -> RoomConnectionManager.a(target as RoomConnectionManager, p1 as SupportSQLiteDatabase)
        25 -> RoomDatabase.b(target as () -> Any?, p1 as SQLiteConnection)
        26 -> RoomSQLiteQuery.b(target as RoomSQLiteQuery, p1 as SQLiteStatement)
        27 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.l(target as Locale, p1 as SupportSQLiteDatabase)
        28 -> {
            val v = p1 as String
            val frag = target as OtpVerificationFragment
            val binding = frag.binding!!
            // Resend is enabled only when v is empty. For example, "" enables the button, while
            // any non-empty value keeps it disabled.
            binding.tvResend.isEnabled = v.isEmpty()
            // v is inserted into the format string from resources on every call, including when it
            // is empty.
            binding.tvResend.text = String.format(frag.getString(2132017616), v)
            Unit
        }
        else -> BaseNewsFeedFragment.onRefreshState(target as SwipeRefreshLayout, p1 as RefreshState)
    }
}

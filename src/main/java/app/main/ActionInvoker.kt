/*
 * Dispatches one function-typed callback to a branch chosen by id: ids 0 to 13 each have their own
 * branch, and every other id takes the fallback. func and dt hold the objects each branch casts
 * to, and c is the argument supplied at call time. Branches 0 and 1 handle update and rating
 * events, and 2, 3, 11 and 12 feed UI adapters. The rest write entities through DAO insert or
 * update adapters on the SQLiteConnection passed in. All casts are unchecked, so a wrong pairing
 * of id and argument fails with ClassCastException only when the callback is invoked.
 */
package app.main

import androidx.lifecycle.viewModelScope
import androidx.sqlite.SQLiteConnection
import app.apprating.launcher.StoreLauncher
import app.database.notificationsettings.NotificationCategoryDao_Impl
import app.database.samplefeature.SampleFeatureDao_Impl
import app.database.settings.SettingsDao_Impl
import app.database.video.VideoFeedDao_Impl
import app.database.video.VideoStoryDao_Impl
import app.database.video.VideoViewedDao_Impl
import app.listing.ListingAdapter
import app.listing.ListingFragment
import app.constants.RalmetoAdapter
import app.subscription.PaymentRequirement
import payment.options.ui.PaymentOptionsAdapter
import app.tracking.TrackingManager
import app.update.info.UpdateInfo
import app.update.UpdateIntentSet
import app.update.tracking.UpdatePromptTracker
import com.valbeto.features.apprating.ui.AppRatingBottomSheetFragment
import com.valbeto.features.newsfeed.categoires.ui.FeedCategoryAdapter
import com.valbeto.features.ralmeto.data.datasource.models.RalmetoInfoEntity
import com.valbeto.features.subscription.ui.paymentOptions.PaymentOptionsFragment
import com.valbeto.libraries.appcoredatabase.samplefeature.utils.StringKeyValuePair
import com.valbeto.libraries.appcoredatabase.videofeed.VideoBaseStoryFetchedEntity
import com.valbeto.libraries.appcoredatabase.videofeed.VideoDetailItemEntity
import com.valbeto.libraries.appcoredatabase.videofeed.VideoFeedItemEntity
import com.valbeto.libraries.appcoredatabase.videofeed.VideoViewedEntity
import com.valbeto.libraries.core.apprating.data.source.local.AppRatingData
import com.valbeto.libraries.notificationsettingsdatabase.entity.NotificationCategory
import com.valbeto.libraries.subscriptioncommons.data.OfferPlan
import com.google.android.gms.internal.ads.F0_2
import kotlinx.coroutines.launch

// One callback class for several call sites; id selects the behaviour and func/dt are its captured values.
class ActionInvoker(private val id: Int, private val func: Any, private val dt: Any) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(c: Any?): Any? {
        when (id) {
            0 -> {
                val updateInfo = c as UpdateInfo
                // The prompt is tracked only when availability equals 2, type 0 is allowed and
                // func's b() returns true; all three conditions must hold.
                if (updateInfo.availability == 2 && updateInfo.isTypeAllowed(0) && (func as F0_2).b()) {
                    val tracker = (dt as UpdateIntentSet).tracker as UpdatePromptTracker
                    // lastEvent is shared with the update listeners, and comparing against it
                    // stops the same shown event from being sent twice in a row; any different
                    // event recorded in between lets it be sent again.
                    if (tracker.lastEvent != "In-App Prompt Shown") {
                        tracker.lastEvent = "In-App Prompt Shown"
                        val properties = UpdatePromptTracker.baseProperties(UpdateKind.FLEXIBLE)
                        TrackingManager.trackEvent("In-App Prompt Shown", properties, tracker.trackingTarget)
                    }
                }
                return Unit
            }
            1 -> {
                val rating = c as Int
                val redirectUrl = (func as AppRatingData).redirectUrl
                val fragment = dt as AppRatingBottomSheetFragment
                // With no redirect URL the store is not opened, but the rating is still submitted
                // below; if StoreLauncher.from returns null, the ?. skips opening.
                if (redirectUrl != null) {
                    val navigator = fragment.viewModel.ratingNavigator
                    StoreLauncher.from(navigator.host)?.open(redirectUrl)
                }
                val viewModel = fragment.viewModel
                // Submission runs in viewModelScope, so it is cancelled if the view model is
                // cleared before it finishes.
                viewModel.viewModelScope.launch { viewModel.submitRating(rating) }
                return Unit
            }
            2 -> {
                val position = c as Int
                // Returns whatever handleCategoryClick returns, unlike most branches, which return
                // Unit.
                return FeedCategoryAdapter.handleCategoryClick(
                    func as FeedCategoryAdapter,
                    dt as (Any?, Any?) -> Unit,
                    position
                )
            }
            3 -> {
                val plan = c as OfferPlan
                // A null or empty method list leaves the adapter's current list untouched.
                if (!plan.paymentMethods.isNullOrEmpty()) {
                    val methods = plan.paymentMethods!!
                    val selectable = methods.filter {
                        it.requirement == PaymentRequirement.COMPULSORY.name ||
                            it.requirement == PaymentRequirement.OPTIONAL.name
                    }
                    val notRequired = methods.filter { it.requirement == PaymentRequirement.NONE.name }
                    // Methods that need no payment always come first, and the separator items go
                    // between the groups only when both groups are non-empty. For example, [A
                    // NONE, B COMPULSORY, C OPTIONAL] gives [A, separators, B, C], and without A
                    // it gives [B, C]. Methods with any other requirement value are dropped.
                    val items = if (selectable.isNotEmpty() && notRequired.isNotEmpty()) {
                        notRequired + ((func as PaymentOptionsFragment).separatorItems + selectable)
                    } else {
                        notRequired + selectable
                    }
                    (dt as PaymentOptionsAdapter).submitList(items)
                }
                return Unit
            }
            4 -> {
                // Branches 4 to 14 use the connection the caller already holds rather than opening
                // their own.
                val connection = c as SQLiteConnection
                (func as SampleFeatureDao_Impl).insertAdapterOfStringKeyValuePair
                    .insert(connection, dt as StringKeyValuePair)
                return Unit
            }
            5 -> {
                val connection = c as SQLiteConnection
                // Returns the row id of the inserted story; branches 7 and 9 also return a row id,
                // branch 6 returns a list of ids, while 4 and 10 return Unit.
                return (func as VideoStoryDao_Impl).insertAdapterOfVideoBaseStoryFetchedEntity
                    .insertAndReturnId(connection, dt as VideoBaseStoryFetchedEntity)
            }
            6 -> {
                val connection = c as SQLiteConnection
                return (func as VideoStoryDao_Impl).insertAdapterOfStoryItem
                    .insertAndReturnIdsList(connection, dt as List<Nothing>)
            }
            7 -> {
                val connection = c as SQLiteConnection
                return (func as VideoStoryDao_Impl).insertAdapterOfVideoDetailItemEntity
                    .insertAndReturnId(connection, dt as VideoDetailItemEntity)
            }
            8 -> {
                val connection = c as SQLiteConnection
                val dao = func as VideoFeedDao_Impl
                val list = dt as ArrayList<VideoFeedItemEntity>
                // Returns handleMultiple's result for the whole list in a single call.
                return dao.updateAdapterOfVideoFeedItemEntity.handleMultiple(connection, list)
            }
            9 -> {
                val connection = c as SQLiteConnection
                return (func as VideoFeedDao_Impl).insertAdapterOfVideoFeedItemEntity
                    .insertAndReturnId(connection, dt as VideoFeedItemEntity)
            }
            10 -> {
                val connection = c as SQLiteConnection
                (func as VideoViewedDao_Impl).insertAdapterOfVideoViewedEntity
                    .insert(connection, dt as VideoViewedEntity)
                return Unit
            }
            11 -> {
                val position = c as Int
                // A position of -1 is ignored; otherwise requireNotNull throws
                // IllegalArgumentException if the adapter returns no item there.
                if (position != -1) {
                    val item = requireNotNull((func as RalmetoAdapter).getItem(position) as RalmetoInfoEntity?)
                    (dt as (Int, RalmetoInfoEntity) -> Unit).invoke(position, item)
                }
                return Unit
            }
            12 -> {
                (func as ListingAdapter).submitList(c as List<Nothing>)
                val fragment = dt as ListingFragment
                // The title is refreshed from the fragment's deeplinkData every time a list is
                // delivered.
                fragment.updateToolbarTitle(fragment.deeplinkData)
                return Unit
            }
            13 -> {
                val connection = c as SQLiteConnection
                (func as SettingsDao_Impl).insertAdapter.insert(connection, dt as List<Nothing>)
                // Branch 13 and the fallback return null instead of Unit.
                return null
            }
            else -> {
                // Reached by any id other than 0 to 13, so an unknown id is treated as a
                // notification category insert.
                val connection = c as SQLiteConnection
                (func as NotificationCategoryDao_Impl).insertAdapterOfNotificationCategory
                    .insert(connection, dt as NotificationCategory)
                return null
            }
        }
    }
}

/*
 * Returns a value chosen by caseId from a single source object. Most cases cast the source to a
 * particular fragment or activity type and return its view-model factory. Other cases run an
 * action on the source, such as retrying failed requests or calling a static helper, and return
 * that call's result or Unit. The caller must pair each caseId with a source of the matching type,
 * because every branch casts unchecked and a mismatch throws ClassCastException when invoke is
 * called.
 */
package app.raldavel

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.coroutines.AndroidSQLiteDriverConnectionPool
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper

import app.host.FragmentHost
import app.videofeed3.VideoFeedBoundaryCallback

import com.valbeto.epaper.epapermain.ui.EpaperFragment
import com.valbeto.epaper.epapermain.ui.EpaperMainFragment
import com.valbeto.epaper.magazine.ui.MagazineControllerFragment
import com.valbeto.epaper.magazine.ui.MagazineFragment
import com.valbeto.features.bottomsheet.ui.BottomSheetFragment
import com.valbeto.features.login.ui.mobile.LoginFragment
import com.valbeto.features.login.ui.otp.OtpVerificationFragment
import com.valbeto.features.newsfeed.detail.ui.NewsDetailRecyclerViewAdapter
import com.valbeto.features.newsfeed.detail.ui.paywall.PaywallNudgeDialogFragment
import com.valbeto.features.newsfeed.feed.data.remotedatasource.NewsFeedBoundaryCallback
import com.valbeto.features.newsfeed.feed.repository.NewsFeedRepository
import com.valbeto.features.newsfeed.feed.ui.LocalCitySelectionNavigationFragment
import com.valbeto.features.newsfeed.feed.ui.NewsFeedTrendingTopicsHostFragment
import com.valbeto.features.newsfeed.feed.ui.NewsSubCategoryFeedFragment
import com.valbeto.features.newsfeed.feed.ui.SeriesWidgetViewHolder
import com.valbeto.features.newsfeed.grid.ui.CategoryGridFragment
import com.valbeto.features.onboard.ui.OnBoardFlowControllerFragment
import com.valbeto.features.profile.ui.profile.FeedbackFragment
import com.valbeto.features.profile.ui.profile.ProfileSettingsHeadlessFragment
import com.valbeto.features.series.ui.SeriesWidgetFragment
import com.valbeto.features.videofeed.offering.ui.MiraRixFragment
import com.valbeto.features.videofeed.subscription.ui.VideoFeedSubscriptionNudgeFragment
import com.valbeto.loginprofilepreferences.ui.LoginFlowControllerFragment
import com.valbeto.notification.NotificationActivity

import java.util.concurrent.Callable

class ViewModelFactoryProvider(
    private val source: Any,
    private val caseId: Int,
) : Function0<Any> {

    /**
     * Nothing is cached, so each invoke reads the getters again and reruns any side-effecting
     * case.
     */
    override fun invoke(): Any = when (caseId) {
        // Case 0 only checks that the source is a FragmentHost, then returns Unit without reading
        // anything from it.
        0 -> { source as FragmentHost; Unit }
        1 -> (source as BottomSheetFragment).viewModelFactory
        2 -> { val f = source as EpaperFragment; f.viewModelFactory }
        3 -> { val f = source as EpaperMainFragment; f.viewModelFactory }
        // Case 4 retries all failed requests on the boundary callback's request helper, then
        // returns Unit rather than a factory.
        4 -> { val b = source as VideoFeedBoundaryCallback; b.requestHelper.retryAllFailed(); Unit }
        5 -> (source as OnBoardFlowControllerFragment).viewModelFactory
        6 -> (source as LoginFlowControllerFragment).viewModelFactory
        7 -> (source as NotificationActivity).viewModelFactory
        // Cases 8 to 12 pass the cast source to static members of Room and SQLite classes and
        // return whatever those calls return.
        8 -> RoomDatabase.e(source as Runnable)
        9 -> RoomDatabase.c(source as Callable<*>)
        10 -> SharedSQLiteStatement.a(source as SharedSQLiteStatement)
        11 -> AndroidSQLiteDriverConnectionPool.b(source as AndroidSQLiteDriverConnectionPool)
        12 -> FrameworkSQLiteOpenHelper.b(source as FrameworkSQLiteOpenHelper)
        13 -> (source as LoginFragment).viewModelFactory
        14 -> (source as SeriesWidgetFragment).viewModelFactory
        15 -> (source as MiraRixFragment).viewModelFactory
        16 -> (source as MagazineControllerFragment).viewModelFactory
        17 -> (source as MagazineFragment).viewModelFactory
        18 -> (source as OtpVerificationFragment).viewModelFactory
        // Cases 19, 21 and 25 call static members of the named classes with the source and return
        // their result, which need not be a factory.
        19 -> NewsDetailRecyclerViewAdapter.onPodcastClickAction(source as NewsDetailRecyclerViewAdapter)
        // Cases 20, 22, 23, 24 and 26 get the factory through a static accessor that takes the
        // fragment, not through a property read.
        20 -> PaywallNudgeDialogFragment.provideViewModelFactory(source as PaywallNudgeDialogFragment)
        21 -> NewsFeedRepository.retryFailedCallback(source as NewsFeedBoundaryCallback)
        22 -> LocalCitySelectionNavigationFragment.provideViewModelFactory(source as LocalCitySelectionNavigationFragment)
        23 -> NewsFeedTrendingTopicsHostFragment.resolveViewModelFactory(source as NewsFeedTrendingTopicsHostFragment)
        24 -> NewsSubCategoryFeedFragment.viewModelFactoryOf(source as NewsSubCategoryFeedFragment)
        25 -> SeriesWidgetViewHolder.onViewAllCardClicked(source as SeriesWidgetViewHolder)
        26 -> CategoryGridFragment.viewModelFactoryOf(source as CategoryGridFragment)
        27 -> (source as VideoFeedSubscriptionNudgeFragment).viewModelFactory
        // Case 28 reads from a FeedbackFragment. Any caseId not matched above, including negative
        // ones, reaches the else branch and is cast to ProfileSettingsHeadlessFragment.
        28 -> (source as FeedbackFragment).viewModelFactory
        else -> (source as ProfileSettingsHeadlessFragment).viewModelFactory
    }
}

/*
 * Reads a fragment's arguments Bundle on demand. It works as a function object that holds a
 * fragment and an integer index naming one of thirty fragment types. Each invoke casts the held
 * fragment to the type its index names and returns that fragment's required arguments, so the
 * index must agree with the fragment's actual class. Nothing is cached: every call reads the
 * arguments again. A mismatched index, or a fragment without arguments, fails when invoke is
 * called, not at construction.
 */
package app.factory

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valbeto.epaper.epaperedition.ui.EpaperDetailControllerFragment
import com.valbeto.epaper.epaperedition.ui.EpaperDetailFragment
import com.valbeto.epaper.epapermain.ui.EpaperMainFragment
import com.valbeto.epaper.magazine.ui.MagazineControllerFragment
import com.valbeto.epaper.magazine.ui.MagazineFragment
import com.valbeto.features.bookmarkcontroller.ui.BookmarkLoginFlowController
import com.valbeto.features.bottomsheet.ui.BottomSheetFragment
import com.valbeto.features.locationselection.ui.CitySelectionFragment
import com.valbeto.features.locationselection.ui.GpsSelectionFragment
import com.valbeto.features.locationselection.ui.LocationControllerFragment
import com.valbeto.features.locationselection.ui.RajyaSelectionFragment
import com.valbeto.features.login.ui.countrycode.CountryCodeFragment
import com.valbeto.features.login.ui.mobile.LoginFragment
import com.valbeto.features.notificationsettings.ui.view.NotificationAutoStartFragment
import com.valbeto.features.notificationsettings.ui.view.NotificationPermissionHeadlessFragment
import com.valbeto.features.notificationsettings.ui.view.NotificationPermissionPromptFragment
import com.valbeto.features.notificationsettings.ui.view.NotificationSettingsFragment
import com.valbeto.features.rewardsqr.ui.QrInfoFragment
import com.valbeto.features.rewardsqr.ui.QrResultFragment
import com.valbeto.features.rewardsqr.ui.QrScannerFragment
import com.valbeto.features.fenrodor.ui.ReferralLoginFlowControllerFragment
import com.valbeto.features.fenrodor.ui.ReferralRewardProcessInitFragment
import com.valbeto.features.search.ui.SearchFeedViewPagerHostFragment
import com.valbeto.features.series.ui.SeriesWidgetFragment
import com.valbeto.features.videofeed.common.ui.VideoNewsDetailController
import com.valbeto.features.videofeed.common.ui.dialog.DownloadStatusDialogFragment
import com.valbeto.features.videofeed.offering.ui.MiraRixFragment
import com.valbeto.library.web.ui.WebFullFragment
import com.valbeto.library.web.ui.WebPartialFragment
import com.valbeto.loginprofilepreferences.ui.LoginActionableFlowController

// Supplies the arguments of the fragment type selected by index.
class FragmentArgumentsProvider(
    val fragment: Fragment,
    val index: Int,
) : () -> Bundle {
    /**
     * Indexes 0 through 28 each select one type. Any other value, including negatives and anything
     * from 29 up, falls to the else branch and is treated as MagazineFragment. For example, index
     * 10 with a CitySelectionFragment returns its bundle, while index 10 with a
     * GpsSelectionFragment throws ClassCastException.
     */
    override fun invoke(): Bundle = when (index) {
        // The cast throws ClassCastException if the fragment is not a QrInfoFragment. After a
        // successful cast, requireArguments throws IllegalStateException if no arguments were set.
        0 -> (fragment as QrInfoFragment).requireArguments()
        1 -> (fragment as QrResultFragment).requireArguments()
        2 -> (fragment as QrScannerFragment).requireArguments()
        3 -> (fragment as VideoNewsDetailController).requireArguments()
        4 -> (fragment as DownloadStatusDialogFragment).requireArguments()
        5 -> (fragment as EpaperDetailControllerFragment).requireArguments()
        6 -> (fragment as EpaperDetailFragment).requireArguments()
        7 -> (fragment as ReferralLoginFlowControllerFragment).requireArguments()
        8 -> (fragment as ReferralRewardProcessInitFragment).requireArguments()
        9 -> (fragment as BookmarkLoginFlowController).requireArguments()
        10 -> (fragment as CitySelectionFragment).requireArguments()
        11 -> (fragment as GpsSelectionFragment).requireArguments()
        12 -> (fragment as LocationControllerFragment).requireArguments()
        13 -> (fragment as RajyaSelectionFragment).requireArguments()
        // Indexes 14 to 17 cover the four notification settings fragments. As in every branch,
        // only the cast ties the index to the fragment's class.
        14 -> (fragment as NotificationAutoStartFragment).requireArguments()
        15 -> (fragment as NotificationPermissionHeadlessFragment).requireArguments()
        16 -> (fragment as NotificationPermissionPromptFragment).requireArguments()
        17 -> (fragment as NotificationSettingsFragment).requireArguments()
        18 -> (fragment as BottomSheetFragment).requireArguments()
        19 -> (fragment as WebFullFragment).requireArguments()
        20 -> (fragment as WebPartialFragment).requireArguments()
        21 -> (fragment as EpaperMainFragment).requireArguments()
        22 -> (fragment as SearchFeedViewPagerHostFragment).requireArguments()
        23 -> (fragment as LoginActionableFlowController).requireArguments()
        24 -> (fragment as CountryCodeFragment).requireArguments()
        25 -> (fragment as LoginFragment).requireArguments()
        26 -> (fragment as SeriesWidgetFragment).requireArguments()
        27 -> (fragment as MiraRixFragment).requireArguments()
        // Index 28 is the last explicit case. A new type needs its own branch before else, or its
        // index would be read as MagazineFragment.
        28 -> (fragment as MagazineControllerFragment).requireArguments()
        else -> (fragment as MagazineFragment).requireArguments()
    }
}

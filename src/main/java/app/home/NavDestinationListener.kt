/*
 * Reacts to each NavController destination change by reading the new destination's default
 * arguments and adjusting MainActivity to match. Those defaults set the visibility of the bottom
 * navigation, mini player and payment title. FLAG_SECURE and phone orientation follow the
 * destination's parent graph id, and the home flag drives miraRixEnabled and launch tracking. The
 * listener then works out a source section name and saves it in the current back stack entry's
 * savedStateHandle so the next destination can inherit it. It fires a section-visited event when
 * the section changes and records the name as a source_section argument on the destination.
 */
package app.home

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.section.SourceSectionTracker
import app.tracking.TrackingManager
import com.valbeto.ui.MainActivity

internal class NavDestinationListener(
    private val activity: MainActivity,
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        val v = activity

        // Only a default value equal to true counts; a missing argument or any other default gives
        // false.
        var showBottomBar = findArgument(destination, "showBottomBar")?.defaultValue == true
        var showMiniPlayer = findArgument(destination, "showMiniPlayer")?.defaultValue == true

        var showMiraRixBar =
            findArgument(destination, "showOfferingBar")?.defaultValue == true
        val isHomeScreen = findArgument(destination, "isHome")?.defaultValue == true
        v.binding.bottomNavigation.isVisible = showBottomBar
        // The stub loses its parent once the mini player has been inflated
        if (v.binding.viewStubContainer.parent == null) {
            // The container shows only when the destination allows it and a podcast is prepared,
            // and a null miniPlayerBinding leaves nothing to change.
            v.miniPlayerBinding?.miniPlayerContainer?.isVisible =
                showMiniPlayer && v.podcastPlayViewModel.isPlayerPrepared
        }

        val source = findArgument(destination, "source")?.defaultValue?.toString()

        if (isHomeScreen) {
            // On the home screen the payment title also needs the eligibility flag, and launch
            // tracking runs only when shouldTrack is set.
            v.binding.paymentBinding.title.isVisible =
                showMiraRixBar && v.mainViewModel.miraRixSessionProps.isEligible.value
            if (v.mainViewModel.miraRixSessionProps.shouldTrack) v.mainViewModel.trackAppLaunch()
        } else {
            v.binding.paymentBinding.title.isVisible = showMiraRixBar
        }
        // miraRixEnabled is true only while the home screen is shown.
        v.mainViewModel.miraRixEnabled = isHomeScreen

        val parentId = destination.parent?.id
        // Screens of the e-paper graph are kept out of screenshots
        if (parentId == 2131362840) {
            v.epaperConfig.let {
                // Passing the same value as flags and mask turns on FLAG_SECURE without touching
                // other window flags.
                v.window.setFlags(
                    /* flags =*/
                    WindowManager.LayoutParams.FLAG_SECURE,
                    /* mask = */
                    WindowManager.LayoutParams.FLAG_SECURE,
                )
            }
        } else {
            v.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        val isTablet = v.deviceUtils.isTablet(v.applicationContext)
        // Tablets keep their orientation; phones are locked to portrait except inside the same
        // parent graph, where the lock is lifted.
        if (!isTablet) v.requestedOrientation =
            if (parentId == 2131362840) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val sectionParentId = destination.parent?.id
        val sectionNames = SourceSectionTracker.sectionNames
        // A parent graph listed in sectionNames names the section directly, and a null entry gives
        // "NA". Other screens inherit the previous entry's saved name, so after an entry that
        // saved "Video Section" they also get "Video Section".
        val sourceSection = if (sectionNames.containsKey(sectionParentId)) {
            sectionNames[sectionParentId] ?: "NA"
        } else {
            controller.previousBackStackEntry?.savedStateHandle?.get<String>("Source Section") ?: "NA"
        }

        controller.currentBackStackEntry?.savedStateHandle?.set(
            "Source Section",
            sourceSection,
        )

        val tracker = v.sectionTracker
        // Each of the four sections fires its visited event only when lastEvent differs, so moving
        // between screens of one section tracks once; "NA" and unlisted names track nothing and
        // leave lastEvent unchanged.
        when (sourceSection) {
            "Profile Section" -> if (tracker.lastEvent != "Profile Section Visited") {
                val properties = mapOf("Source" to SourceSectionTracker.resolveSource(source, tracker.lastEvent))
                TrackingManager.trackEvent("Profile Section Visited", properties, tracker.trackingTargets)
                tracker.lastEvent = "Profile Section Visited"
            }

            "Discover Section" -> if (tracker.lastEvent != "Discover Section Visited") {
                val properties = mapOf("Source" to SourceSectionTracker.resolveSource(source, tracker.lastEvent))
                TrackingManager.trackEvent("Discover Section Visited", properties, tracker.trackingTargets)
                tracker.lastEvent = "Discover Section Visited"
            }

            "Video Section" -> if (tracker.lastEvent != "Video Section Visited") {
                val properties = mapOf("Source" to SourceSectionTracker.resolveSource(source, tracker.lastEvent))
                TrackingManager.trackEvent("Video Section Visited", properties, tracker.trackingTargets)
                tracker.lastEvent = "Video Section Visited"
            }

            "Feed Section" -> if (tracker.lastEvent != "Feed Section Visited") {
                val properties = mapOf("Source" to SourceSectionTracker.resolveSource(source, tracker.lastEvent))
                TrackingManager.trackEvent("Feed Section Visited", properties, tracker.trackingTargets)
                tracker.lastEvent = "Feed Section Visited"
            }
        }

        val param = NavArgument.Builder()
            .setDefaultValue(sourceSection)
            .build()
        // addArgument changes the destination object itself, so its source_section default holds
        // the section computed on its latest visit.
        destination.addArgument("source_section", param)
    }


    /**
     * Returns null when the destination declares no argument by that name.
     */
    private fun findArgument(destination: NavDestination, name: String): NavArgument? =
        destination.arguments[name]
}

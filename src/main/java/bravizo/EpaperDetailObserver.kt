/*
 * Reacts to LiveData emissions for EpaperDetailFragment, and mode fixes which stream an instance
 * serves and how the untyped value is cast. Edition lists feed the pager adapter, a UI state
 * object toggles the retry, message, loading and content views, and Event wrappers drive a page
 * reset, feature-gated download or crop actions, download progress and permission toasts. The
 * Event modes act only when getContentIfNotHandled returns non-null. Casts are unchecked, so a
 * value whose type does not match the mode throws ClassCastException.
 */
package bravizo

import com.valbeto.R
import android.Manifest
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import app.base.Event
import app.di5.EpaperEnableState
import app.di5.PermissionState
import app.download.DownloadFormat
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import app.tracking.TrackingManager
import com.valbeto.epaper.epaperedition.data.model.EditionInfo
import com.valbeto.epaper.epaperedition.ui.EpaperDetailFragment
import epaper.support.EpaperAnalytics
import epaper.ui.EpaperUiState

class EpaperDetailObserver(val fragment : EpaperDetailFragment , val mode : Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when(mode){
            0 -> {
                // The list is copied into a new ArrayList before notifyDataSetChanged, so the
                // adapter's getCount and getItem read the new list; the fab becomes visible once
                // data arrives.
                fragment.editions = ArrayList(t as List<EditionInfo>)
                fragment.epaperDetailPagerAdapter.notifyDataSetChanged()
                fragment.binding.fab.visibility = View.VISIBLE
            }
            1 -> {
                // Non-null content resets the pager to the first page, toggles orientation and
                // tracks page index 0; the Boolean value itself is never inspected.
                val unHandledEvent = (t as Event<Boolean>).getContentIfNotHandled()
                unHandledEvent?.let {
                    fragment.binding.viewPager.currentItem = 0
                    fragment.toggleOrientation()
                    fragment.trackPageView(0)
                }
            }
            2 -> {
                // Null values are ignored, so the fragment keeps its last date.
                if(t != null){
                    fragment.date = t as String
                }
            }
            3 -> {
                val uiModel = t as EpaperUiState
                fragment.binding.retryLayout.root.visibility =
                    if (uiModel.showRetryLayout) View.VISIBLE else View.GONE
                fragment.binding.messageLayout.root.visibility =
                    if (uiModel.showMsgLayout) View.VISIBLE else View.GONE
                fragment.binding.messageLayout.messageText.text = uiModel.showMsg
                fragment.binding.progressBar.visibility =
                    if (uiModel.showLoading) View.VISIBLE else View.GONE
                // The pager and the tabs share the showView flag, so they always appear and hide
                // together.
                fragment.binding.viewPager.visibility =
                    if (uiModel.showView) View.VISIBLE else View.GONE
                fragment.binding.tabLayout.visibility =
                    if (uiModel.showView) View.VISIBLE else View.GONE
            }
            4 -> {
                val unHandledEvent = (t as Event<Result<*>>).getContentIfNotHandled()
                unHandledEvent?.let {
                    when (unHandledEvent) {
                        is Success -> {
                            // Only a Success whose state has a true result acts: type download or
                            // crop picks the action, and any other type does nothing. A false
                            // result shows the state's msg as a toast.
                            val epaperEnabledState = unHandledEvent.data as EpaperEnableState
                            if (epaperEnabledState.result) {
                                when (epaperEnabledState.type) {
                                    "download" -> {
                                        // On API 33 (TIRAMISU) and above, the share dialog opens
                                        // directly. Below that, the write-storage permission is
                                        // requested through the launcher after the pop-up event is
                                        // logged.
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                                            fragment.showShareDialog(fragment.requireContext())
                                        } else {
                                            TrackingManager.trackEvent(
                                                "Media Permission Pop-up Shown",
                                                mapOf("Source" to "e-Paper Section"),
                                                EpaperAnalytics.defaultOptions
                                            )
                                            fragment.permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        }
                                    }
                                    "crop" -> {
                                        val navController = fragment.requireView().findNavController()
                                        val currentDestinationId = navController.currentDestination?.id
                                        val cropDestinationId = R.id.braviZo

                                        // Navigation happens only while the current destination is
                                        // R.id.braviZo, and the index check keeps
                                        // editions[currentItem] in range; otherwise the crop
                                        // request is dropped.
                                        if (currentDestinationId == cropDestinationId && fragment.binding.viewPager.currentItem < fragment.editions.size) {
                                            val editionInfo = fragment.editions[fragment.binding.viewPager.currentItem]

                                            // A missing share URL is passed on as an empty string
                                            // through orEmpty.
                                            val navDirections = BraviZoDirections(
                                                name = fragment.name,
                                                date = fragment.date,
                                                imgageUrl = editionInfo.imgHigh,
                                                shareUrl = editionInfo.shareInfo?.shareUrl.orEmpty(),
                                                pageTitle = editionInfo.page,
                                                type = fragment.pageId,
                                                ecode = fragment.editionId
                                            )
                                            navController.navigate(navDirections)
                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(fragment.context, epaperEnabledState.msg, Toast.LENGTH_SHORT).show()
                            }
                        }
                        is Failure -> {
                            Toast.makeText(fragment.context, fragment.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                        }
                        else -> {}
                    }
                }
            }
            5 -> {
                (t as Event<Result<*>>).getContentIfNotHandled()?.let { result ->
                    if(result is Loading){
                        // Loading shows the progress bar. Any other result hides it; Success then
                        // toasts the PDF or the image message depending on whether data equals
                        // DownloadFormat.PDF, and Failure toasts the generic error.
                        fragment.binding.progressBar.visibility = View.VISIBLE
                    }else {
                        fragment.binding.progressBar.visibility = View.GONE
                        if(result is Success){
                            if(result.data == DownloadFormat.PDF)
                                Toast.makeText(fragment.requireContext(),R.string.pdf_downloaded,Toast.LENGTH_SHORT).show()
                            else
                                Toast.makeText(fragment.requireContext(),R.string.image_downloaded,Toast.LENGTH_SHORT).show()
                        }else if (result is Failure){
                            Toast.makeText(fragment.requireContext(),R.string.something_went_wrong,Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            else -> {
                (t as Event<PermissionState>).getContentIfNotHandled()?.let { event ->
                    when(event.type){
                        // Permission event types 1 and 2 each show a fixed string resource, and
                        // any other type shows nothing.
                        1 -> {
                            Toast.makeText(fragment.requireContext(),2132017888,Toast.LENGTH_SHORT).show()
                        }
                        2 -> {
                            Toast.makeText(fragment.requireContext(),2132017889,Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }

    }
}

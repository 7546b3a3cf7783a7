/*
 * Handles the crop screen's buttons with one click listener whose action is chosen by the id given
 * at construction. Id 0 starts an asynchronous JPEG crop, navigates to the preview with the
 * resulting uri when it succeeds, and tracks a cropped event. Id 1 shares the crop in the view's
 * lifecycle scope. Ids 2 and 3 save the crop as JPEG or PDF and close the options dialog if it is
 * open. Any other id navigates up.
 */
package bravizo

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import com.canhub.cropper.CropImageView
import com.valbeto.epaper.epaperedition.ui.EpaperCropFragment
import com.valbeto.epaper.epaperedition.ui.EpaperCropFragmentDirections
import app.tracking.TrackingManager
import epaper.support.EpaperAnalytics
import kotlinx.coroutines.launch

class EpaperCropClickListener(
    private val fragment: EpaperCropFragment,
    private val id: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> {
                // Crop the image
                with(fragment.binding.croppedImageView) {
                    // The listener is registered before the crop request so that it receives that
                    // request's result; a failed crop or one with no uri leaves the user on the
                    // crop screen.
                    setOnCropImageCompleteListener { _, result ->
                        if (result.isSuccessful && result.uriContent != null) {
                            fragment.findNavController().navigate(EpaperCropFragmentDirections.actionEpaperCropfragmentToEpaperCropPreviewFragment(result.uriContent!!))
                        }
                    }
                    val compressFormat = Bitmap.CompressFormat.JPEG
                    // The crop is compressed as JPEG at quality 90, and no custom output uri is
                    // passed.
                    croppedImageAsync(compressFormat, 90, 0, 0, CropImageView.RequestSizeOptions.RESIZE_INSIDE, null)
                }

                // The event is sent as soon as the crop is requested, without waiting for it to
                // succeed.
                val opts = EpaperAnalytics.defaultOptions
                val fromBundle = fragment.fromBundle
                val type = fromBundle.type
                // Type 2 selects the Magazine labels, and every other type is labelled e-Paper.
                val heading = if (type == 2) "Magazine Cropped" else "e-Paper Cropped"
                val sourceHead = "e-Paper Section"
                val contentHead = if (type == 2) "Magazine" else "e-Paper"
                TrackingManager.trackEvent(
                    heading,
                    mutableMapOf(
                        "Source" to sourceHead,
                        "Content Type" to contentHead,
                        "Content Title" to fromBundle.name,
                        "Page Number" to fromBundle.pageTitle,
                        "Published Datetime" to fromBundle.date
                    ),
                    analyticsOptions = opts
                )
            }
            1 -> {
                // Share Image
                val scope = fragment.viewLifecycleOwner.lifecycle.coroutineScope
                // Sharing runs in the view lifecycle's coroutine scope, so it is tied to the
                // fragment's view and not to the listener.
                scope.launch { fragment.shareCroppedImage() }
            }
            2 -> {
                // Download as Image
                fragment.saveCroppedImage(CropFormat.JPEG)
                // The options dialog may be null when none is showing, so it is dismissed only if
                // present.
                val dialog = fragment.optionsDialog
                if (dialog != null) {
                    dialog.dismiss()
                }
            }
            3 -> {
                // Download as PDF
                fragment.saveCroppedImage(CropFormat.PDF)
                val dialog = fragment.optionsDialog
                if (dialog != null) {
                    dialog.dismiss()
                }
            }
            else -> {
                fragment.findNavController().navigateUp()
            }
        }
    }
}

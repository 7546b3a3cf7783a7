/*
 * Shows a saved screenshot, which Glide loads from the content URI passed in the dialog's
 * arguments. Its buttons dismiss the dialog and then ask the parent fragment to save the image to
 * the gallery or share it. The parent is reached only through ScreenshotDialogListener, which is
 * looked up on attach and dropped on destroy.
 */
package screenshot

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.screen3.BaseDialogFragment
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.image2.GlideImageCache
import com.valbeto.R
import timber.log.Timber

class ScreenshotDialog : BaseDialogFragment() {

    private var screenshotUri: Uri? = null
    private var listener: ScreenshotDialogListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment that does not implement ScreenshotDialogListener leaves this null, so
        // the action buttons only dismiss.
        listener = parentFragment as? ScreenshotDialogListener
        if (Timber.treeCount > 0) {
            Timber.log(
                Log.VERBOSE,
                null as Throwable?,
                "onAttach listener -> $listener , ${listener?.javaClass?.simpleName}"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenshotUri = arguments?.getParcelable(ARG_SCREENSHOT_PATH)
        if (Timber.treeCount > 0) {
            Timber.log(Log.VERBOSE, null as Throwable?, "pathUri -> $screenshotUri")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val binding = DialogScreenshotViewerBinding.inflate(layoutInflater)

        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.PreviewPopup).setView(binding.root)
        val dialog = builder.create()

        // With no URI in the arguments the image view stays empty, but the buttons still work.
        screenshotUri?.let {
            val appContext = binding.root.context
            GlideImageCache.getInstance(appContext).engine.apply {
                Glide.with(binding.imgScreenshot)
                    .load(it)
                    .into(binding.imgScreenshot)
            }
        }

        binding.layoutSendToGallery.setOnClickListener {
            // Dismiss is requested first, so the listener call runs after the dialog has started
            // closing.
            dialog.dismiss()
            listener?.saveToGallery()
        }

        binding.layoutShareExternally.setOnClickListener {
            dialog.dismiss()
            listener?.shareExternally()
        }

        binding.imgClose.setOnClickListener {
            dialog.dismiss()
        }

        return dialog
    }

    override fun onDestroy() {
        listener = null
        super.onDestroy()
    }

}

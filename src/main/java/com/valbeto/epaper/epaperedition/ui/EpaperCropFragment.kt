/*
 * Shows one e-paper or magazine page image for cropping, then saves the crop as a PDF or JPEG or
 * shares it. onCreate reads the navigation arguments and injects viewModelFactory. onViewCreated
 * asks cropFlowViewModel to download the page and observes its status; a SUCCESS result shows the
 * bitmap, stores it in croppedBitmap and reveals the download menu item. The crop button replaces
 * croppedBitmap with the cropped region. The download item opens a format dialog, behind a storage
 * permission request below Android 13, and the chosen format is saved from croppedBitmap in a
 * coroutine tied to the view lifecycle. onDestroyView recycles the bitmap and drops the menu item
 * and dialog.
 */
package com.valbeto.epaper.epaperedition.ui

import android.Manifest
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import app.screen3.BaseFragment
import com.valbeto.R
import com.valbeto.libraries.core.basecomponent.BaseApplication
import epaper.databinding.FragmentEpaperCropBinding
import app.device.TabletUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import epaper.support.EpaperAnalytics
import epaper.support.EpaperNotificationHelper
import bravizo.EpaperCropFragmentArgs
import app.imagesave.ImageFileNames as FileNameUtils
import app.download.DownloadFormat as FileType
import bravizo.cropShareJob
import bravizo.saveEpaperCoroutine
import kotlinx.coroutines.launch
import app.tracking.TrackingManager
import app.di5.EpaperViewModel
import app.di5.EpaperViewModel2
import bravizo.Status

class EpaperCropFragment : BaseFragment() {
    private val cropViewModel: EpaperViewModel by viewModels {
        viewModelFactory
    }

    private val cropFlowViewModel: EpaperViewModel2 by viewModels {
        viewModelFactory
    }

    lateinit var binding: FragmentEpaperCropBinding
    lateinit var fromBundle: EpaperCropFragmentArgs

    /**
     * Assigned by the Dagger component in onCreate, since a lateinit property has no default;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Hidden when the menu is built and made visible by the status observer after a successful
     * load, so download is offered only once a bitmap exists; nulled in onDestroyView.
     */
    private var downloadMenuItem: MenuItem? = null
    /**
     * Holds the loaded page's bitmap, then the crop once the crop button is tapped. It is the only
     * source for saving and sharing, so nothing is saved until the image has loaded at least once.
     */
    var croppedBitmap: Bitmap? = null
    /**
     * Kept so showOptionsDialog can refuse to open a second dialog while one is showing, and so
     * onDestroyView can dismiss it.
     */
    var optionsDialog: AlertDialog? = null

    lateinit var fileSaver: EpaperNotificationHelper

    /**
     * On phones this locks portrait again after every configuration change, and it gives the crop
     * view fresh match-parent layout params; tablets keep whatever orientation the change
     * produced.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!TabletUtils.isTablet(requireContext().applicationContext)) requireActivity().requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val layoutparam = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        binding.cropImageView.layoutParams = layoutparam
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment has no arguments; fromBundle then feeds the
        // download request, the analytics calls and the options dialog.
        val bundle: Bundle = requireArguments()
        fromBundle = EpaperCropFragmentArgs.fromBundle(bundle)

        // Injection has to finish before either view model is first read, because their lazy
        // delegates need viewModelFactory.
        DaggerEpaperCropComponent.factory()
            .create((requireContext().applicationContext as BaseApplication).coreComponent(), requireContext().applicationContext)
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentEpaperCropBinding.inflate(inflater, container, false)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment, so the download item would never appear.
        setHasOptionsMenu(true)
        return binding.root
    }

    /**
     * Registered while the fragment is being constructed, which the Activity Result API requires;
     * a grant opens the options dialog, and a denial does nothing.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                showOptionsDialog(requireContext())
            }
        }

    override fun onStart() {
        super.onStart()
        if (!TabletUtils.isTablet(requireContext().applicationContext)) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Repeated taps cannot stack dialogs because of the isShowing guard; each card saves in its
     * own format and then closes the dialog.
     */
    private fun showOptionsDialog(context: Context) {
        if (optionsDialog?.isShowing == true) return

        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_options_dialog, null)
        val cardPdf: ConstraintLayout = dialogView.findViewById(R.id.cardPdf)
        val cardImage: ConstraintLayout = dialogView.findViewById(R.id.cardImage)

        cardPdf.setOnClickListener {
            saveCroppedImage(FileType.PDF)
            optionsDialog?.dismiss()
        }

        cardImage.setOnClickListener {
            saveCroppedImage(FileType.JPEG)
            optionsDialog?.dismiss()
        }

        // The card listeners read optionsDialog only when clicked, so they dismiss this dialog
        // even though they were set before it was assigned.
        optionsDialog = DialogBuilder(requireContext(), R.style.DownloadBottomSheetTransparent)
            .setView(dialogView)
            .show()

        EpaperAnalytics.trackDownloadOptionsOpened(
            fromBundle.type,
            2,
            fromBundle.name,
            fromBundle.date,
            fromBundle.pageTitle
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.epaper_crop, menu)
        // Looked up right after inflating so it can be hidden at once and shown later from the
        // status observer.
        downloadMenuItem = menu.findItem(R.id.action_download)
        downloadMenuItem?.isVisible = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_download -> {
                // From API 33 (TIRAMISU) the dialog opens directly. Below that, the prompt is
                // tracked and WRITE_EXTERNAL_STORAGE is requested, and the dialog opens only from
                // the launcher callback once permission is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    showOptionsDialog(requireContext())
                } else {
                    TrackingManager.trackEventProperties(
                        "Media Permission Pop-up Shown",
                        mapOf("Source" to "e-Paper Section"),
                        EpaperAnalytics.defaultOptions
                    )
                    permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        }
        // Returns the superclass result even after handling action_download.
        return super.onOptionsItemSelected(item)
    }

    /**
     * The base name is the current time in milliseconds, turned into a .pdf or .jpg name by
     * FileNameUtils; if croppedBitmap is still null, nothing is saved and nothing is shown.
     */
    fun saveCroppedImage(type: FileType) {
        val fileName = if (type == FileType.PDF) {
            FileNameUtils.toPdfFileName("DB_Epaper_${System.currentTimeMillis()}")
        } else {
            FileNameUtils.toJpgFileName("DB_Epaper_${System.currentTimeMillis()}")
        }

        // The bitmap is captured before launch, so a crop made while saving does not change what
        // this save writes; the coroutine is cancelled when the view lifecycle ends.
        croppedBitmap?.let { bitmap ->
            viewLifecycleOwner.lifecycle.coroutineScope.launch {
                saveEpaperCoroutine(fileName, bitmap, type)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.toolbar
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.baseline_arrow_back_24)
        toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // Each loaded page image replaces croppedBitmap without recycling the old one, and it hides
        // the spinner.
        cropFlowViewModel.status.observe(viewLifecycleOwner) { (status, data) ->
            if (status != Status.SUCCESS) return@observe
            // data must be a Pair whose first element is the page Bitmap; any other shape throws
            // ClassCastException here.
            val epdData = data as Pair<*, *>
            binding.progressBar.visibility = View.GONE
            binding.cropImageView.visibility = View.VISIBLE
            binding.cropImageView.setImageBitmap(epdData.first as Bitmap)
            croppedBitmap = epdData.first as Bitmap
            downloadMenuItem?.isVisible = true
        }

        // Requested on every view creation; the image comes back only through the status observer
        // registered above.
        cropFlowViewModel.downloadEpaperImage(
            fromBundle.ecode, fromBundle.date,
            fromBundle.pageTitle, fromBundle.type,
            fromBundle.imgageUrl
        )

        // Shows the crop in the preview and hides the crop frame; the crop is what is saved and shared.
        binding.fab.setOnClickListener {
            // Once the crop replaces the loaded page, the full page is no longer kept in
            // croppedBitmap.
            croppedBitmap = binding.cropImageView.getCroppedImage()
            binding.imageView.setImageBitmap(croppedBitmap)
            binding.imageView.visibility = View.VISIBLE
            binding.cropImageView.visibility = View.GONE
        }

        binding.button.setOnClickListener {
            // Sharing runs in the view-lifecycle scope and is handed the whole fragment.
            viewLifecycleOwner.lifecycle.coroutineScope.launch { cropShareJob(this@EpaperCropFragment) }
        }

        // Content type 2 is a magazine, anything else an e-paper
        val contentType = fromBundle.type
        TrackingManager.trackEventProperties(
            if (contentType == 2) "Magazine Crop Flow Opened" else "e-Paper Crop Flow Opened",
            mapOf(
                "Source" to "e-Paper Section",
                "Content Type" to if (contentType == 2) "Magazine" else "e-Paper",
                "Content Title" to fromBundle.name,
                "Page Number" to fromBundle.pageTitle,
                "Published Datetime" to fromBundle.date
            ),
            EpaperAnalytics.defaultOptions
        )
    }

    override fun onDestroyView() {
        downloadMenuItem = null
        // Recycling frees the pixels, and nulling the field makes saveCroppedImage's null check
        // skip any later save.
        croppedBitmap?.recycle()
        croppedBitmap = null
        // Only a dialog still on screen is dismissed and cleared; one already closed keeps its
        // reference.
        if (optionsDialog?.isShowing == true) {
            optionsDialog?.dismiss()
            optionsDialog = null
        }
        super.onDestroyView()
    }
}

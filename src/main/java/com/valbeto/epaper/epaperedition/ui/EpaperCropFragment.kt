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
import bindings.ModuleBindingProvider
import com.valbeto.epaper.R
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.google.android.gms.internal.measurement.J1_2
import compositions.CompositeFactory
import compositions.PairFactory
import epaper.databinding.FragmentEpaperCropBinding
import dependencies.DependencyFactory
import devicemodules.DeviceModule
import devicemodules.DeviceModuleProvider
import app.device.TabletUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import epaper.support.EpaperAnalytics
import epaper.support.EpaperNotificationHelper
import bravizo.EpaperCropFragmentArgs
import factories.ModuleProviderFactory
import articles.ArticleFetcher
import filenames.FileNameUtils
import filetypes.FileType
import di.MapProviderFactory
import injection.ProviderProvider
import providers.ProviderUtils
import kotlinx.coroutines.launch
import navutils.newLinkedHashMap
import network.NetworkModule
import app.webbridge.EventDispatchObserver
import app.bottomsheet.BottomSheetServiceFactory
import app.di.ConstantSupplier
import app.di.ModuleSupplier
import app.di.ServiceSupplier
import app.tracking.TrackingManager
import app.epaper3.IndexedProvider
import app.epaper3.IndexedUseCase
import viewmodelfactories.ProviderFactory
import app.di5.EpaperViewModel
import app.di5.EpaperViewModel2
import viewmodels.EpaperViewModelFactory

/**
 * Shows an e-paper page image, lets the user crop it, and saves the result as a PDF or JPEG. Its
 * view models and helpers are wired by hand in onCreate instead of being injected.
 */
class EpaperCropFragment : BaseFragment() {
    /**
     * Both view models take viewModelFactory lazily, so onCreate must assign it before the first
     * read of either property.
     */
    private val cropViewModel: EpaperViewModel by viewModels {
        viewModelFactory
    }

    private val cropFlowViewModel: EpaperViewModel2 by viewModels {
        viewModelFactory
    }

    lateinit var binding: FragmentEpaperCropBinding
    lateinit var fromBundle: EpaperCropFragmentArgs

    /**
     * Assigned at the end of onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var downloadMenuItem: MenuItem? = null
    /**
     * Holds the last bitmap from epaperImage. It is the only source for saving, so nothing is
     * saved until the image has loaded at least once.
     */
    var croppedBitmap: Bitmap? = null
    var optionsDialog: AlertDialog? = null

    lateinit var deviceUtils: TabletUtils

    lateinit var fileSaver: EpaperNotificationHelper

    /**
     * On phones the orientation is forced back to portrait after every configuration change. The
     * zoom layout gets fresh match-parent params so it fills the new bounds.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!deviceUtils.isTablet(requireContext().applicationContext)) requireActivity().requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val layoutparam = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        binding.zoomLayout.layoutParams = layoutparam
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle: Bundle = requireArguments()
        fromBundle = EpaperCropFragmentArgs.fromBundle(bundle)

        // Every supplier and provider below carries a trailing integer that selects which binding
        // it produces. Changing a number changes what gets built, not just an order.
        val coreComponent = (requireContext().applicationContext as BaseApplication).coreComponent
        val primaryFetcher = ArticleFetcher(24)
        // Fails early when the fragment is not attached
        requireContext()
        val networkModule = NetworkModule(requireContext().applicationContext)
        val secondaryFetcher = ArticleFetcher(13)
        val networkComponent = J1_2(12, networkModule, secondaryFetcher)
        val deviceModule = DeviceModule(requireContext())
        val contextProvider = ProviderUtils.provider(DeviceModuleProvider(deviceModule, 1))
        val coreServiceSupplier = ModuleSupplier(coreComponent, 21)
        val deviceServiceProvider = ProviderUtils.provider(ModuleProviderFactory(deviceModule, coreServiceSupplier, 8))
        val boundServiceProvider = ProviderUtils.provider(ModuleBindingProvider(deviceServiceProvider, 14))
        val networkServiceSupplier = ServiceSupplier(networkComponent, 15)
        val networkClientSupplier = ServiceSupplier(networkComponent, 14)
        val coreDispatcherSupplier = ModuleSupplier(coreComponent, 24)
        val remoteServiceFactory =
            BottomSheetServiceFactory(networkServiceSupplier, networkClientSupplier, coreDispatcherSupplier, 5)
        val deviceStorageProvider = ProviderUtils.provider(ModuleBindingProvider(deviceModule, contextProvider, 10))
        val corePreferenceSupplier = ModuleSupplier(coreComponent, 23)
        val fetcherConstant = ConstantSupplier(primaryFetcher, 9)
        val localServiceFactory =
            BottomSheetServiceFactory(deviceStorageProvider, corePreferenceSupplier, fetcherConstant, 7)
        val repositoryFactory = CompositeFactory(boundServiceProvider, remoteServiceFactory, localServiceFactory, 7)
        val fetchEditionProvider = IndexedProvider(repositoryFactory, fetcherConstant, 1)
        val fetchPagesProvider = IndexedProvider(repositoryFactory, fetcherConstant, 2)
        val fetchPageProvider = IndexedProvider(repositoryFactory, fetcherConstant, 0)
        val fetchImageProvider = IndexedProvider(repositoryFactory, fetcherConstant, 4)
        val contextBindingProvider = ModuleBindingProvider(contextProvider, 4)
        val fileStorageProvider = ProviderUtils.provider(PairFactory(deviceModule, contextProvider, 5))
        val cacheDirProvider = ProviderUtils.provider(ModuleBindingProvider(deviceModule, contextProvider, 12))
        val cacheStorageProvider = ProviderUtils.provider(ModuleBindingProvider(deviceModule, cacheDirProvider, 11))
        val storageRepositoryFactory = CompositeFactory(fileStorageProvider, cacheStorageProvider, fetcherConstant, 8)
        val storageConstant = ConstantSupplier(primaryFetcher, 8)
        val storageWriteUseCase = IndexedUseCase(storageRepositoryFactory, storageConstant, 2)
        val storageExportUseCase = IndexedUseCase(storageRepositoryFactory, storageConstant, 3)
        val storageReadUseCase = IndexedUseCase(storageRepositoryFactory, storageConstant, 4)
        val storageClearUseCase = IndexedUseCase(storageRepositoryFactory, storageConstant, 0)
        val coreAnalyticsSupplier = ModuleSupplier(coreComponent, 22)
        val fetchCropProvider = IndexedProvider(repositoryFactory, fetcherConstant, 3)
        val combinedRepositoryFactory = CompositeFactory(repositoryFactory, localServiceFactory, fetcherConstant, 11)
        val resourceBindingProvider = ModuleBindingProvider(contextProvider, 3)
        val cropViewModelProvider = ProviderUtils.provider(
            EpaperViewModelFactory(
                contextProvider,
                fetchEditionProvider,
                fetchPagesProvider,
                fetchPageProvider,
                fetchImageProvider,
                contextBindingProvider,
                storageWriteUseCase,
                storageExportUseCase,
                storageReadUseCase,
                storageClearUseCase,
                coreAnalyticsSupplier,
                fetchCropProvider,
                combinedRepositoryFactory,
                resourceBindingProvider,
                0
            )
        )
        val storageShareUseCase = IndexedUseCase(storageRepositoryFactory, storageConstant, 1)
        val cropFlowViewModelProvider = ProviderUtils.provider(
            DependencyFactory(
                storageReadUseCase,
                contextBindingProvider,
                storageExportUseCase,
                storageShareUseCase,
                storageClearUseCase,
                coreAnalyticsSupplier,
                3
            )
        )
        // Maps each view model class to its provider. The shared factory picks the provider by the
        // class being requested, so both view model classes must have an entry here.
        val viewModelProviders = newLinkedHashMap(2)
        viewModelProviders.put(EpaperViewModel::class.java, cropViewModelProvider)
        viewModelProviders.put(EpaperViewModel2::class.java, cropFlowViewModelProvider)
        val viewModelMapFactory = MapProviderFactory(viewModelProviders)
        val viewModelFactoryProvider =
            ProviderUtils.provider(ProviderProvider.create(ProviderFactory(viewModelMapFactory, 17)))
        val deviceUtilsProvider = ProviderUtils.provider(DeviceModuleProvider(deviceModule, 0))
        // The last three assignments must stay after the whole graph is built, since each get()
        // pulls through the providers above.
        viewModelFactory = viewModelFactoryProvider.get() as ViewModelProvider.Factory
        deviceUtils = deviceUtilsProvider.get() as TabletUtils
        fileSaver = EpaperNotificationHelper(contextProvider.get() as Context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentEpaperCropBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        return binding.root
    }

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED. The dialog opens only when permission is granted, and a
     * denial does nothing.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                showOptionsDialog(requireContext())
            }
        }

    override fun onStart() {
        super.onStart()
        if (!deviceUtils.isTablet(requireContext().applicationContext)) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun showOptionsDialog(context: Context) {
        // Guards against stacking a second dialog when the download action or permission callback
        // fires twice.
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

        optionsDialog = DialogBuilder(requireContext(), R.style.DownloadBottomSheetTransparent)
            .setView(dialogView)
            .show()

        EpaperAnalytics.downloadOptionsOpened(
            fromBundle.contentType,
            2,
            fromBundle.contentTitle,
            fromBundle.publishedDatetime,
            fromBundle.pageNumber
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.epaper_crop, menu)
        downloadMenuItem = menu.findItem(R.id.action_download)
        // Hidden until a bitmap arrives, so the download action cannot run with nothing to save.
        downloadMenuItem?.isVisible = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_download -> {
                // From API 33 (Tiramisu) the app does not request WRITE_EXTERNAL_STORAGE and shows
                // the options straight away. Older versions log the prompt event and ask for the
                // permission first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    showOptionsDialog(requireContext())
                } else {
                    TrackingManager.trackEventProperties(
                        "Media Permission Pop-up Shown",
                        mapOf("Source" to "e-Paper Section"),
                        EpaperAnalytics.trackingOptions
                    )
                    permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        }
        // Always falls through to super, even for the download item, so the return value does not
        // mark the item as consumed.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Both file names use the current millisecond timestamp, so saves made in separate calls get
     * distinct names. Nothing is saved when croppedBitmap is null.
     */
    fun saveCroppedImage(type: FileType) {
        val fileName = if (type == FileType.PDF) {
            FileNameUtils.pdfFileName("DB_Epaper_${System.currentTimeMillis()}")
        } else {
            FileNameUtils.imageFileName("DB_Epaper_${System.currentTimeMillis()}")
        }

        croppedBitmap?.let { bitmap ->
            viewLifecycleOwner.lifecycle.coroutineScope.launch {
                fileSaver.saveFile(fileName, bitmap, type)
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

        // Each emitted image replaces croppedBitmap without recycling the old one, and it hides
        // the spinner that the crop button shows.
        cropFlowViewModel.epaperImage.observe(viewLifecycleOwner) { epdData ->
            binding.progressBar.visibility = View.GONE
            binding.ivEpaper.visibility = View.VISIBLE
            binding.ivEpaper.setImageBitmap(epdData.bitmap)
            croppedBitmap = epdData.bitmap
            downloadMenuItem?.isVisible = true
        }

        cropViewModel.uiEvent.observe(viewLifecycleOwner, EventDispatchObserver(this, 2))

        cropFlowViewModel.loadEpaperDetail(
            fromBundle.editionId, fromBundle.publishedDatetime,
            fromBundle.pageNumber, fromBundle.contentType,
            fromBundle.pageId
        )

        // Shows the spinner and hides the image after cropping. The next epaperImage emission
        // reverses both.
        binding.setCropCompleteButton.setOnClickListener {
            binding.ivEpaper.setImageBitmap(binding.ivEpaper.cropImage())
            binding.progressBar.visibility = View.VISIBLE
            binding.ivEpaper.visibility = View.GONE
        }

        binding.cancelCropButton.setOnClickListener {
            binding.ivEpaper.cancelCrop()
        }

        // Content type 2 is a magazine, anything else an e-paper
        val contentType = fromBundle.contentType
        TrackingManager.trackEventProperties(
            if (contentType == 2) "Magazine Crop Flow Opened" else "e-Paper Crop Flow Opened",
            mapOf(
                "Source" to "e-Paper Section",
                "Content Type" to if (contentType == 2) "Magazine" else "e-Paper",
                "Content Title" to fromBundle.contentTitle,
                "Page Number" to fromBundle.pageNumber,
                "Published Datetime" to fromBundle.publishedDatetime
            ),
            EpaperAnalytics.trackingOptions
        )
    }

    override fun onDestroyView() {
        downloadMenuItem = null
        // Recycled here because the bitmap belongs to this view instance. Any save coroutine is
        // cancelled at the same point by viewLifecycleOwner.
        croppedBitmap?.recycle()
        croppedBitmap = null
        // The dialog reference is cleared only when it was showing. A dismissed dialog's reference
        // is kept until it is replaced.
        if (optionsDialog?.isShowing == true) {
            optionsDialog?.dismiss()
            optionsDialog = null
        }
        super.onDestroyView()
    }
}

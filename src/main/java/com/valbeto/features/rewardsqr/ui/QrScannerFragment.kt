/*
 * Runs a QR-code camera scanner screen with a permission prompt, a torch toggle and view-model
 * observers. onCreate builds the screen's analytics info and runs Dagger injection. onViewCreated
 * configures the scanner once per view, wires up the toolbar, permission button and back handling,
 * and registers three observers. It then reports the current camera permission to the view model.
 * Pause and resume pass lifecycle and permission state to the view model. A "QrResultDismissed"
 * flag, set by the result sheet on this screen's back stack entry, is observed here.
 */
package com.valbeto.features.rewardsqr.ui

import analytics.MixpanelApiProbe
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.factory.QrScannerBackPressedCallback
import com.valbeto.features.rewardsqr.R
import com.valbeto.libraries.actions.data.QrScannerDeeplinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import app.injection.DaggerQrScannerFragmentComponent
import app.registry3.BundleLazy as DeeplinkDataLazy
import app.di15.ScreenModule
import app.nav.util.NavHelpers
import app.factory.ScannerState
import app.factory.QrScanObserver
import app.factory.QrScannerCallbacks
import app.factory.QrScannerClickListener
import app.factory.ScannerPermissionState
import app.factory.RewardsQrViewModel
import app.factory.QrScannerBarcodeCallback
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import com.valbeto.features.rewardsqr.databinding.FragmentQrScannerBinding

class QrScannerFragment : BaseFragment(), DecoratedBarcodeView.TorchListener {

    var binding: FragmentQrScannerBinding? = null

    lateinit var screenInfo: ScreenInfo
    lateinit var tracker: MixpanelApiProbe

    val deeplinkArgs: QrScannerDeeplinkData by DeeplinkDataLazy(
        QrScannerDeeplinkData::class,
        { requireArguments() }
    )
    /**
     * Acts as a guard so that initScanner configures the scanner only once per view. It is cleared
     * in onDestroyView.
     */
    var barcodeScanner: DecoratedBarcodeView? = null

    /**
     * Restricts the decoder to QR codes, so other barcode types are ignored.
     */
    val barcodeFormats = listOf(BarcodeFormat.QR_CODE)

    /**
     * While this is true, onResume does not pass the permission result to the view model.
     */
    var permissionRequested = false

    /**
     * The factory lambda runs on first access, so viewModelFactory must be assigned before then.
     * It is not set directly in this class.
     */
    val viewModel: RewardsQrViewModel by viewModels { viewModelFactory }

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Kept in sync by the torch callbacks, which are registered only on devices with a camera
     * flash.
     */
    var torchEnabled = false

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        QrScannerCallbacks(this)
    )

    val barcodeScanCallback = QrScannerBarcodeCallback(this)

    fun hasCameraPermission(): Boolean {
        // requireContext throws if the fragment is not attached.
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun initScanner() {
        // A second call on the same view returns without reconfiguring the scanner or starting a
        // second decode loop.
        if (barcodeScanner == null) {
            val scanner = binding!!.barcodeView
            barcodeScanner = scanner
            scanner.apply {
                barcodeView.decoderFactory = DefaultDecoderFactory(barcodeFormats)
                // An empty Intent carries no extras, so no scan options are read from it.
                initializeFromIntent(Intent())
                // Continuous mode delivers every decoded code to the callback instead of stopping
                // after the first one.
                decodeContinuous(barcodeScanCallback)
            }
        }
    }

    fun showCameraPermissionView() {
        binding!!.groupQrScanner.visibility = View.GONE
        binding!!.groupCameraPerm.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenInfo = ScreenInfo(
            deeplinkArgs.source,
            "QR Scan Screen",
            NavHelpers.getSourceSection(this)
        )
        tracker = MixpanelApiProbe(requireActivity())

        // Runs after screenInfo is built, because ScreenModule is constructed from it.
        DaggerQrScannerFragmentComponent.builder()
            .setCoreComponent((requireContext().applicationContext as BaseApplication).coreComponent())
            .setScreenModule(ScreenModule(requireContext().applicationContext, screenInfo))
            .build()
            .injectQrScannerFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQrScannerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared so that the next view gets a newly configured scanner. binding is cleared after
        // super so teardown can still reach it.
        barcodeScanner = null
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        // Marks the scanner as paused and signals a refresh for when it comes back
        val scannerViewModel = viewModel
        // Without camera permission nothing is recorded, and the view model state is left as it
        // was.
        if (hasCameraPermission()) {
            scannerViewModel.lifecycleState = ScannerState.PAUSED
            scannerViewModel.permissionState.value = ScannerPermissionState.REFRESH
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!permissionRequested) {
            viewModel.onScreenResumed(hasCameraPermission())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initScanner()

        binding!!.apply {
            appBar.bringToFront()
            toolbar.apply {
                inflateMenu(R.menu.rewards_overview_menu)
                setNavigationOnClickListener(QrScannerClickListener(this@QrScannerFragment, 1))
                setOnMenuItemClickListener(QrScannerCallbacks(this@QrScannerFragment))
            }
            // Without a camera flash, the flash item stays hidden and no torch listener is
            // attached.
            if(requireContext().applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                toolbar.menu.findItem(R.id.toolbar_icon_flash).isVisible = true
                barcodeView.setTorchListener(this@QrScannerFragment)
            } else {
                toolbar.menu.findItem(R.id.toolbar_icon_flash).isVisible = false
            }
            permissionButton.setOnClickListener(QrScannerClickListener(this@QrScannerFragment, 0))
        }

        // One observer class handles all three sources, told apart by its index: 0 for permission
        // status, 1 for scan state, 2 for the dismissed flag.
        viewModel.permissionStatus.observe(viewLifecycleOwner, QrScanObserver(this, 0))

        viewModel.scanState.observe(viewLifecycleOwner, QrScanObserver(this, 1))

        // QrResultFragment writes this key on its previous back stack entry, which is this
        // screen's entry while the sheet is shown.
        val navBackStackEntry = findNavController().currentBackStackEntry
        val hasDismissedQrResult =
            navBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("QrResultDismissed")
        hasDismissedQrResult?.observe(viewLifecycleOwner, QrScanObserver(this, 2))

        // Pushes the current permission once per view creation.
        if (hasCameraPermission()) viewModel.updatePermissionState(true)
        else viewModel.updatePermissionState(false)

        val backPressedCallback = QrScannerBackPressedCallback(this)
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
    }

    override fun onTorchOn() {
        torchEnabled = true
    }

    override fun onTorchOff() {
        torchEnabled = false
    }

    companion object
}

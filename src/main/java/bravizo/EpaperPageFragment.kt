/*
 * Shows one e-paper page as a zoomable image and reports loading and zoom analytics for it.
 * onCreate reads the page arguments, builds the dependency graph that supplies the view model
 * factory, and starts the image download. onViewCreated observes the view model's status to switch
 * between the loading and error layouts and to hand the bitmap to the zoom view. Each resume
 * resets the per-visit timers and flags and observes connectivity to re-request the image after a
 * page change, and each pause reports zoom and download latency.
 */
package bravizo

import com.valbeto.R
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import com.valbeto.epaper.epaperedition.data.model.EditionInfo
import com.valbeto.libraries.androidcommons.imagezoom.ImageViewTouch
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.google.android.material.snackbar.Snackbar
import app.screen3.BaseFragment
import app.core.ConnectivityLiveData
import app.di5.EpaperViewModel2
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import epaper.support.EpaperAnalytics
import com.valbeto.libraries.androidcommons.imagezoom.DisplayType
import network.NetworkModule
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import timber.log.Timber

class EpaperPageFragment : BaseFragment() {
    lateinit var imageTouchView: ImageViewTouch
    /**
     * Time of the last scale gesture, or of the resume if the page was already zoomed; 0 means no
     * zoom has started this visit.
     */
    private var zoomTimerStartPoint: Long = 0
    /**
     * Limits the zoom event to one per visit; onResume clears it.
     */
    private var isZoomLogged = false
    /**
     * Limits the latency event to one per cycle; onResume clears it unless isReselected is set.
     */
    private var isLatencyLogged = false
    /**
     * Throttles the slow-network snackbar to at most one every 10 seconds.
     */
    private var lastNetworkSpeedMessageTime: Long = 0
    /**
     * Progress bounds sent with the latency event: 50 and 100 once the zoom view's bitmap changes,
     * and reset to 0 on resume and on connectivity reloads.
     */
    var startPercent = 0
    var endPercent = 0
    private lateinit var loadingLayout: LinearLayout
    private lateinit var errorLayout: LinearLayout
    private lateinit var errorText: TextView
    private lateinit var retryButton: TextView
    private var connectivityLiveData: ConnectivityLiveData? = null
    private var resumeJob: Job? = null
    lateinit var progressBar: ProgressBar
    /**
     * True until the connectivity observer has re-requested the image once; the retry button sets
     * it again.
     */
    private var isPageChanged = true
    private lateinit var name: String
    private lateinit var date: String
    /**
     * Start of the current visit, used to measure download latency.
     */
    private var loadStartTime: Long = 0
    /**
     * Must be assigned in onCreate before viewModel is first read, because the viewModels delegate
     * reads it lazily.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    var editionInfo: EditionInfo? = null
    private val viewModel: EpaperViewModel2 by viewModels { viewModelFactory }
    private var noOfPages = 0
    private var epaperCode = 0
    /**
     * While true, onResume keeps isLatencyLogged so that a return does not report latency again;
     * it is cleared 2 seconds after a resume if the view is not shown.
     */
    private var isReselected = false
    private var type = 0

    /** Set once the page's image is shown; saving, sharing and cropping wait for it. */
    var isPageLoaded = false

    /** The page's zoom view, once the view is made. */
    val zoomView: ImageViewTouch?
        get() = if (::imageTouchView.isInitialized) imageTouchView else null

    companion object

    /**
     * Portrait fits the whole page on screen, and landscape fits its width; the flag and the
     * layout request make the zoom view apply the new type. Both onResume and
     * onConfigurationChanged call this.
     */
    fun updateDisplayType() {
        if (Configuration.ORIENTATION_PORTRAIT == resources.configuration.orientation) {
            imageTouchView.setDisplayType(DisplayType.FIT_TO_SCREEN)
        } else {
            imageTouchView.setDisplayType(DisplayType.FIT_WIDTH)
        }

        imageTouchView.displayTypeChanged = true
        imageTouchView.requestLayout()
    }

    /**
     * Latency is the time from the last resume to this call. For example, a resume at 10 000 ms
     * and an image loaded at 10 850 ms report 850. A value of 100 ms or less, or a loadStartTime
     * of 0, sends nothing, but the call still counts as logged.
     */
    fun logDownloadLatency() {
        if (!isLatencyLogged) {
            val page = editionInfo?.page
            if (loadStartTime > 0) {
                val latency = System.currentTimeMillis() - loadStartTime
                if (latency > 100) {
                    TrackingManager.trackEvent(
                        "Loading Time",
                        mutableMapOf(
                            "Source" to "e-Paper Section",
                            "Content Type" to if (type == 2) "Magazine" else "e-Paper",
                            "Content Title" to name,
                            "Page Number" to page,
                            "e-Paper Open Time" to viewModel.epaperAppSessionProps.millis,
                            "Start Percent" to startPercent,
                            "End Percent" to endPercent,
                            "Latency" to latency
                        ),
                        options = TrackingOptions(false, false, false)
                    )
                    // Checking the tree count skips building the log message when no Timber tree
                    // is planted.
                    if (Timber.treeCount > 0) {
                        Timber.log(
                            Log.VERBOSE,
                            null as Throwable?,
                            "EPAPER: Latency tracking for download latency - done : $latency, page: $page"
                        )
                    }
                } else {
                    if (Timber.treeCount > 0) {
                        Timber.log(
                            Log.VERBOSE,
                            null as Throwable?,
                            "EPAPER: Latency tracking for download latency - not latency done : less $loadStartTime, page: $page"
                        )
                    }
                }
            } else {
                if (Timber.treeCount > 0) {
                    Timber.log(
                        Log.VERBOSE,
                        null as Throwable?,
                        "EPAPER: Latency tracking for download latency - not done : less $loadStartTime, page: $page"
                    )
                }
            }

            // The flag is set on every branch, so the onPause call does not report again after the
            // image-loaded callback has already run.
            isLatencyLogged = true
        }
    }

    private fun logZoomLatency() {
        if (!isZoomLogged) {
            // Zoom is reported only if it began more than 10 seconds before the pause. A zoom at 5
            // 000 ms with a pause at 16 000 ms is reported, but a pause at 14 000 ms is not.
            if (zoomTimerStartPoint > 0 && ((zoomTimerStartPoint + 10 * 1000) < System.currentTimeMillis())) {
                TrackingManager.trackEvent(
                    "e-Paper Zoomed",
                    mutableMapOf(
                        "Source" to "e-Paper Section",
                        "Content Type" to if (type == 2) "Magazine" else "e-Paper",
                        "Content Title" to name,
                        "Published Datetime" to date,
                        "Pages" to noOfPages,
                        "Page Number" to editionInfo?.page
                    ),
                    options = EpaperAnalytics.defaultOptions
                )
                isZoomLogged = true
            }
        }
    }

    fun showNetworkSpeedMessage(speed: Long) {
        if (Timber.treeCount > 0) {
            Timber.log(
                Log.DEBUG,
                null as Throwable?,
                "EPAPER: epaperImagePagerFragment : showNetworkSpeedMessage : speed: $speed"
            )
        }
        // The snackbar needs a speed under 100 and at least 10 seconds since the last message.
        // Because onResume sets the time to now, no snackbar appears in the first 10 seconds after
        // a resume.
        if (speed < 100 && (System.currentTimeMillis() > (lastNetworkSpeedMessageTime + 10 * 1000))) {
            // The message time is updated only when a view exists and the snackbar is actually
            // shown.
            if (view != null) {
                Snackbar.make(
                    requireView(),
                    getString(R.string.epaper_slow_network),
                    Snackbar.LENGTH_LONG
                ).show()
                lastNetworkSpeedMessageTime = System.currentTimeMillis()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateDisplayType()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        editionInfo = requireArguments().getParcelable("edition_info")
        type = requireArguments().getInt("type", 0)
        name = requireArguments().getString("epaper_name", "")
        date = requireArguments().getString("epaper_date", "")
        requireArguments().getInt("page_number", 0)
        noOfPages = requireArguments().getInt("no_of_pages", 0)
        epaperCode = requireArguments().getInt("epaper_code", 0)

        // The component is built here to set viewModelFactory, which has to happen before the
        // downloadEpaperImage call below touches viewModel.
        DaggerEpaperCoreComponent.builder()
            .appComponent((requireContext().applicationContext as BaseApplication).getCoreComponent())
            .networkModule(NetworkModule(requireContext().applicationContext))
            .epaperModule(EpaperModule(requireContext()))
            .build()
            .also { viewModelFactory = it.buildViewModelFactory() }

        connectivityLiveData = ConnectivityLiveData(requireContext())

        // A download starts only when the edition has a high-resolution image.
        val editionImage = editionInfo?.imgHigh
        if (editionImage != null) {
            viewModel.downloadEpaperImage(
                epaperCode,
                date,
                editionInfo?.page,
                type,
                editionImage
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate = inflater.inflate(R.layout.fragment_epaper_page, viewGroup, false)
        return inflate
    }

    override fun onPause() {
        // Observers are removed on pause because onResume adds a new one each time.
        connectivityLiveData?.removeObservers(viewLifecycleOwner)
        super.onPause()

        // Zoom is reported before download latency; each report is guarded by its own flag.
        logZoomLatency()

        logDownloadLatency()
    }

    override fun onResume() {
        super.onResume()

        lastNetworkSpeedMessageTime = System.currentTimeMillis()

        zoomTimerStartPoint = 0

        isZoomLogged = false

        loadStartTime = System.currentTimeMillis()

        startPercent = 0
        if (!isReselected) isLatencyLogged = false
        updateDisplayType()
        // If the page is still zoomed on return, the zoom timer restarts from the resume.
        if (imageTouchView.scale > imageTouchView.minScale) {
            zoomTimerStartPoint = System.currentTimeMillis()
        }

        // Only the first connectivity emission after creation or a retry reloads the image,
        // because the flag is cleared once that reload is requested.
        connectivityLiveData?.observe(viewLifecycleOwner) {
            if (isPageChanged) {
                val connectionType = getConnectionType()
                startPercent = 0
                endPercent = 0

                // The second value of the connection-type pair is passed as the speed.
                showNetworkSpeedMessage(connectionType!!.second!!)

                editionInfo?.imgHigh?.let { editionImage ->
                    viewModel.downloadEpaperImage(
                        epaperCode, date,
                        this.editionInfo?.page, this.type,
                        editionImage
                    )
                }
                isPageChanged = false
            }
        }
        // Any earlier delayed job is cancelled, so only one 2-second check is pending at a time.
        resumeJob?.cancel()
        resumeJob = viewLifecycleOwner.lifecycle.coroutineScope.launchWhenResumed {

            delay(2000)
            if (!requireView().isShown) {
                isReselected = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadingLayout = view.findViewById(R.id.layoutLoading)
        retryButton = view.findViewById(R.id.tvErrorRetry)
        errorText = view.findViewById(R.id.tvErrorText)
        errorLayout = view.findViewById(R.id.layoutError)
        progressBar = view.findViewById(R.id.progressBar)

        // Each status is a pair: the Status comes first, and the payload (the bitmap pair, or an
        // error message) comes second.
        viewModel.status.observe(viewLifecycleOwner) { pair ->
            pair.let {
                when (it.first) {
                    Status.LOADING -> {
                        loadingLayout.visibility = View.VISIBLE
                        errorLayout.visibility = View.GONE
                    }
                    Status.SUCCESS -> {
                        // Both callbacks are set before the bitmap is passed, so they apply to
                        // this load. The image-loaded callback is what reports download latency.
                        imageTouchView.setOnBitmapChanged {
                            startPercent = 50
                            endPercent = 100
                        }

                        imageTouchView.setOnImageLoaded {
                            logDownloadLatency()
                        }

                        (it.second as Pair<Bitmap, String?>?)?.let { bmp ->
                            imageTouchView.setImageBitmapAsync(bmp.first, bmp.second)
                            // isPageLoaded is set as soon as the bitmap is handed to the zoom
                            // view.
                            isPageLoaded = true
                        }

                        loadingLayout.visibility = View.GONE
                        errorLayout.visibility = View.GONE
                    }
                    Status.FALIURE -> {
                        loadingLayout.visibility = View.GONE
                        errorLayout.visibility = View.VISIBLE
                        // An empty message falls back to the default error string.
                        errorText.text = if (it.second != "") it.second as String? else requireContext()
                            .getString(R.string.error_default)
                    }
                }
            }
        }

        // Retry sets isPageChanged again so the next connectivity emission also reloads, then
        // shows loading and requests the image directly.
        retryButton.setOnClickListener {
            isPageChanged = true
            imageTouchView.showLoading()
            editionInfo?.imgHigh?.let { editionImage ->
                viewModel.downloadEpaperImage(
                    epaperCode, date, editionInfo?.page, type, editionImage
                )
            }
        }

        // imageTouchView is assigned last here. The status observer registered above is still not
        // called early, because LiveData delivers to viewLifecycleOwner only once it reaches
        // STARTED, which is after onViewCreated returns.
        imageTouchView = view.findViewById(R.id.imageViewTouch)
        // Each scale gesture restarts the 10-second zoom window.
        imageTouchView.setOnScaleListener {
            zoomTimerStartPoint = System.currentTimeMillis()
        }
    }

}
